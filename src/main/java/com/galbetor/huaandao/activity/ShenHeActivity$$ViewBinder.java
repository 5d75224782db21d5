/*
 * Binds the header, list and empty-state views of ShenHeActivity by id, and clears them on unbind.
 * The InnerUnbinder constructor fills each package-visible field from source at once, which is why
 * ShenHeActivity can use xListView and view_nodata directly after ButterKnife.bind. unbind nulls
 * them and may run only once.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.XListView;

public class ShenHeActivity$$ViewBinder<T extends ShenHeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShenHeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each quoted description only appears in the error message that a failed lookup produces.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
      target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
      // view_nodata is declared as a plain View, so it is looked up without a cast; the lookup
      // still fails if the id is missing from the layout.
      target.view_nodata = finder.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
      target.tv_nodata = finder.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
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
      target.tv_nodata = null;

      // Clearing target is what makes the check above catch a second unbind.
      this.target = null;
    }
  }
}
