/*
 * Binds the back row, title, list and empty-state view from the layout into GongshilistActivity's
 * fields, and clears them again on unbind. bind creates an InnerUnbinder whose constructor does
 * every lookup at once. The returned unbinder holds the activity until unbind nulls each field and
 * then its own reference.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class GongshilistActivity$$ViewBinder<T extends GongshilistActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GongshilistActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      // The list_view field is looked up under the xListView id, so the layout must give the
      // ListView that id.
      target.list_view = finder.findRequiredViewAsType(source, R.id.xListView, "field 'list_view'", ListView.class);
      target.view_nodata = finder.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and fails here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.list_view = null;
      target.view_nodata = null;

      this.target = null;
    }
  }
}
