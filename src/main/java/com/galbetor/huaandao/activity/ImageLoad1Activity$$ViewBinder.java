/*
 * Binds the single ViewPager of ImageLoad1Activity by id, and clears it on unbind. Subclasses such
 * as ImageLoad2Activity use the same pager field.
 */
package com.galbetor.huaandao.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class ImageLoad1Activity$$ViewBinder<T extends ImageLoad1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ImageLoad1Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target has been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;

      this.target = null;
    }
  }
}
