/*
 * Binds the six views that SetGongshiActivity uses by id, and clears them again. bind creates an
 * InnerUnbinder. Its constructor looks up each required view in source and writes it straight into
 * the activity's fields, so those fields must stay non-private and keep these names. unbind sets
 * the same fields back to null and may be called only once.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class SetGongshiActivity$$ViewBinder<T extends SetGongshiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetGongshiActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
      // the view has another type, so the activity layout must contain all six ids.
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

      // Dropping the target marks the binder as used, which the check above depends on.
      this.target = null;
    }
  }
}
