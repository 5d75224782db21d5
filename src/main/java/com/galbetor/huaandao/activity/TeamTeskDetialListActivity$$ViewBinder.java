/*
 * Binds the twelve views of the task detail screen onto the activity's fields and clears them
 * again. These are the header, the summary texts, the progress views, the add button, the
 * empty-state view and the sub-task list. bind returns an InnerUnbinder whose constructor looks up
 * each view by id with ButterKnife's required lookups, which throw if a view is missing. unbind
 * nulls exactly the fields it set, and it is allowed only once.
 */
package com.galbetor.huaandao.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class TeamTeskDetialListActivity$$ViewBinder<T extends TeamTeskDetialListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TeamTeskDetialListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
      // The activity's field is a plain ListView, so the view is cast to ListView even though the
      // screen implements the XListView listener.
      target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", ListView.class);
      // findRequiredView does no cast, because the field is a plain View that is only shown or
      // hidden.
      target.view_nodata = finder.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
      target.img_add = finder.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
      target.tv_press = finder.findRequiredViewAsType(source, R.id.tv_press, "field 'tv_press'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.tv_clear = null;
      target.xListView = null;
      target.view_nodata = null;
      target.img_add = null;
      target.tv_name = null;
      target.tv_content = null;
      target.tv_type = null;
      target.tv_time = null;
      target.pb = null;
      target.tv_press = null;

      // Clearing the target releases the activity and makes any later unbind fail.
      this.target = null;
    }
  }
}
