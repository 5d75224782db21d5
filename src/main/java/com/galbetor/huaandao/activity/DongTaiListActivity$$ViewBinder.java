/*
 * Copies the category-list screen's header, list and empty-state views into the
 * DongTaiListActivity fields, and clears them on unbind. bind creates an InnerUnbinder, whose
 * constructor looks up each view by id in source and assigns it to the target. unbind nulls the
 * same five fields and drops the target, so a second unbind throws.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class DongTaiListActivity$$ViewBinder<T extends DongTaiListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity until unbind; a null target means the bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends DongTaiListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
      target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", ListView.class);
      // view_nodata is looked up without a type, so the field accepts any view class under that
      // id.
      target.view_nodata = finder.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ll_back = null;
      target.tv_title = null;
      target.tv_clear = null;
      target.xListView = null;
      target.view_nodata = null;

      this.target = null;
    }
  }
}
