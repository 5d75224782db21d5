/*
 * Attaches the template list screen's five views to its fields by id and clears them again on
 * unbind. Every lookup is required, so a missing or wrongly typed view fails during bind, and
 * unbind throws if the target has already been dropped.
 */
package com.galbetor.huaandao.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.XListView;

public class TaskMoBanListActivity$$ViewBinder<T extends TaskMoBanListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TaskMoBanListActivity> implements Unbinder {
    protected T target;

    /**
     * The target is stored before the lookups so that unbind can later reach the same activity.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_clear1 = finder.findRequiredViewAsType(source, R.id.tv_clear1, "field 'tv_clear1'", TextView.class);
      target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
      target.img_add = finder.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.tv_clear1 = null;
      target.xListView = null;
      target.img_add = null;

      // Dropping the target is what makes a repeated unbind throw.
      this.target = null;
    }
  }
}
