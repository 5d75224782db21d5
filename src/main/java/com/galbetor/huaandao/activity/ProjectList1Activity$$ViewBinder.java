/*
 * Binds five views from the layout into the fields of a ProjectList1Activity and clears them again
 * on unbind. Four lookups are typed casts; view_nodata is fetched as a plain View. After unbind
 * the target reference is dropped, and any further unbind call throws.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class ProjectList1Activity$$ViewBinder<T extends ProjectList1Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectList1Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
      target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", ListView.class);
      // The field is declared as a plain View, so the untyped lookup is used and no cast check is
      // made.
      target.view_nodata = finder.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
    }

    @Override public void unbind() {
      T target = this.target;
      // A cleared target shows that unbind already ran once; calling it again is treated as an
      // error.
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
