/*
 * Binds MainActivity's tab-bar views by resource id and clears them again. bind returns an
 * InnerUnbinder whose constructor immediately looks up each view in source and assigns it to the
 * matching field of the target. unbind sets those fields back to null and drops the target
 * reference.
 */
package com.galbetor.huaandao;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails with an exception when a view is absent or of another type, and
     * the quoted string names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // ll_tab1 is a RelativeLayout while the other four tabs are LinearLayouts; each class must
      // match the layout, or the cast fails.
      target.ll_tab1 = finder.findRequiredViewAsType(source, R.id.ll_tab1, "field 'll_tab1'", RelativeLayout.class);
      target.ll_tab2 = finder.findRequiredViewAsType(source, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
      target.ll_tab3 = finder.findRequiredViewAsType(source, R.id.ll_tab3, "field 'll_tab3'", LinearLayout.class);
      target.ll_tab4 = finder.findRequiredViewAsType(source, R.id.ll_tab4, "field 'll_tab4'", LinearLayout.class);
      target.ll_tab5 = finder.findRequiredViewAsType(source, R.id.ll_tab5, "field 'll_tab5'", LinearLayout.class);
      target.tv_tab1 = finder.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
      target.tv_tab2 = finder.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
      target.tv_tab3 = finder.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
      target.tv_tab4 = finder.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tv_tab4'", TextView.class);
      target.tv_tab5 = finder.findRequiredViewAsType(source, R.id.tv_tab5, "field 'tv_tab5'", TextView.class);
      target.check_cai = finder.findRequiredViewAsType(source, R.id.check_cai, "field 'check_cai'", CheckBox.class);
      target.check_jie = finder.findRequiredViewAsType(source, R.id.check_jie, "field 'check_jie'", CheckBox.class);
      target.check_about = finder.findRequiredViewAsType(source, R.id.check_about, "field 'check_about'", CheckBox.class);
      target.check_game = finder.findRequiredViewAsType(source, R.id.check_game, "field 'check_game'", CheckBox.class);
      target.check_my = finder.findRequiredViewAsType(source, R.id.check_my, "field 'check_my'", CheckBox.class);
      target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_tab1 = null;
      target.ll_tab2 = null;
      target.ll_tab3 = null;
      target.ll_tab4 = null;
      target.ll_tab5 = null;
      target.tv_tab1 = null;
      target.tv_tab2 = null;
      target.tv_tab3 = null;
      target.tv_tab4 = null;
      target.tv_tab5 = null;
      target.check_cai = null;
      target.check_jie = null;
      target.check_about = null;
      target.check_game = null;
      target.check_my = null;
      target.tv_num = null;

      // Clearing the reference releases the activity and makes any later unbind call fail fast.
      this.target = null;
    }
  }
}
