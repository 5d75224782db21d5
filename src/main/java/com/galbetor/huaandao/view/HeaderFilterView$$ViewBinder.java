/*
 * ButterKnife binder for HeaderFilterView. The InnerUnbinder constructor looks up two required
 * views in the inflated layout and stores them in the target's fields, and unbind clears them
 * again.
 */
package com.galbetor.huaandao.view;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class HeaderFilterView$$ViewBinder<T extends HeaderFilterView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HeaderFilterView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // fakeFilterView is taken from the ll_photo id; a missing or wrongly typed view makes the
      // lookup throw.
      target.fakeFilterView = finder.findRequiredViewAsType(source, R.id.ll_photo, "field 'fakeFilterView'", LinearLayout.class);
      target.img_logo = finder.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fakeFilterView = null;
      target.img_logo = null;

      this.target = null;
    }
  }
}
