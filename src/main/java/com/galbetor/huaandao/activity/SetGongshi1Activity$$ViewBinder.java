/*
 * Attaches six views of a SetGongshi1Activity layout to its fields and releases them. bind builds
 * an InnerUnbinder that fills the fields through the Finder. Its unbind nulls the same fields and
 * drops the target, and it throws if called a second time.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class SetGongshi1Activity$$ViewBinder<T extends SetGongshi1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetGongshi1Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if its id is absent from source or has a different view class, so the
      // layout must provide all six.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.ll_view = finder.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
      target.tv_add = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.ll_view = null;
      target.tv_add = null;
      target.ll_right = null;
      target.tv_step = null;

      // Clearing target is what makes a repeated unbind throw, and it stops this object from
      // holding on to the activity.
      this.target = null;
    }
  }
}
