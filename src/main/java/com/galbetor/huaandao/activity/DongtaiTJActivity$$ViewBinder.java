/*
 * Copies the statistics screen's header, filter button, summary list and cell container into the
 * DongtaiTJActivity fields, and clears them on unbind. bind creates an InnerUnbinder that looks up
 * each view by id in source. unbind nulls the same five fields and drops the target, so a second
 * unbind throws.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.Mylistview;

public class DongtaiTJActivity$$ViewBinder<T extends DongtaiTJActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DongtaiTJActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_clear1 = finder.findRequiredViewAsType(source, R.id.tv_clear1, "field 'tv_clear1'", TextView.class);
      // xListView is bound as the project's Mylistview type, so the view under that id has to be
      // of that class.
      target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", Mylistview.class);
      // ll_view is the container into which loadSums inflates one row of cells per record.
      target.ll_view = finder.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ll_back = null;
      target.tv_title = null;
      target.tv_clear1 = null;
      target.xListView = null;
      target.ll_view = null;

      this.target = null;
    }
  }
}
