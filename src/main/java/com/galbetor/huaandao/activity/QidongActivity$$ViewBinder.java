/*
 * Binds the single background ImageView of QidongActivity, then clears it and the stored target on
 * unbind. A second unbind throws.
 */
package com.galbetor.huaandao.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class QidongActivity$$ViewBinder<T extends QidongActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QidongActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.img_bg = finder.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means the binding was already released, so the call is rejected instead of
      // being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.img_bg = null;

      this.target = null;
    }
  }
}
