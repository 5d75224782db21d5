/*
 * Binds ImageLoadActivity's pager and its "n/total" counter label by id, and clears both fields on
 * unbind so the activity no longer holds them.
 */
package com.galbetor.huaandao.activity;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class ImageLoadActivity$$ViewBinder<T extends ImageLoadActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ImageLoadActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.view_pager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
      target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target has been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.view_pager = null;
      target.tv_num = null;

      this.target = null;
    }
  }
}
