/*
 * Looks up the home screen's three menu rows, avatar image, name label and logout label in the
 * given source and stores them in HomeActivity's fields; unbind reverses this. Each lookup is a
 * required one, so a layout missing one of these ids makes the Finder throw during bind rather
 * than leave a null field.
 */
package com.galbetor.huaandao.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_mydongtai = finder.findRequiredViewAsType(source, R.id.ll_mydongtai, "field 'll_mydongtai'", LinearLayout.class);
      target.ll_team = finder.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
      target.ll_manager = finder.findRequiredViewAsType(source, R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
      target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_out = finder.findRequiredViewAsType(source, R.id.tv_out, "field 'tv_out'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // This guard makes unbind single-use: after the fields and the stored target are nulled, any
      // later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_mydongtai = null;
      target.ll_team = null;
      target.ll_manager = null;
      target.img_head = null;
      target.tv_name = null;
      target.tv_out = null;

      this.target = null;
    }
  }
}
