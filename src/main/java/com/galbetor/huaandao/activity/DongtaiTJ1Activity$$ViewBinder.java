/*
 * Copies the day-ranking screen's header, list and date views into the DongtaiTJ1Activity fields,
 * and clears them on unbind. bind creates an InnerUnbinder that looks up each view by id in
 * source. unbind nulls the same four fields and drops the target, so a second unbind throws.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class DongtaiTJ1Activity$$ViewBinder<T extends DongtaiTJ1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DongtaiTJ1Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      // The list_view field is filled from the view whose id is xListView; the field name and the
      // id differ.
      target.list_view = finder.findRequiredViewAsType(source, R.id.xListView, "field 'list_view'", ListView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ll_back = null;
      target.tv_title = null;
      target.list_view = null;
      target.tv_time = null;

      this.target = null;
    }
  }
}
