/*
 * Binds GongshiTJActivity's back button, title, team and month labels, list and empty view, and
 * nulls all six fields on unbind. The list is found under R.id.xListView but is typed and stored
 * as a plain ListView in list_view.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class GongshiTJActivity$$ViewBinder<T extends GongshiTJActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GongshiTJActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_team = finder.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.list_view = finder.findRequiredViewAsType(source, R.id.xListView, "field 'list_view'", ListView.class);
      target.view_nodata = finder.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.tv_team = null;
      target.tv_time = null;
      target.list_view = null;
      target.view_nodata = null;

      this.target = null;
    }
  }
}
