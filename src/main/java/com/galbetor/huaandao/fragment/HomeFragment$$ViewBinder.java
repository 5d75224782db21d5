/*
 * Binds HomeFragment's view fields to views found by resource id, and clears them again. bind
 * hands the work to InnerUnbinder, whose constructor looks up each view through the Finder and
 * assigns it into the matching field of the target. Its unbind later sets those same fields to
 * null. The Unbinder that bind returns is the only handle for that clearing step, and it can be
 * used once.
 */
package com.galbetor.huaandao.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

/**
 * T is bounded by HomeFragment so that the constructor below can write that fragment's
 * package-private view fields directly, since both classes share a package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // source is the object the Finder searches, and every lookup in the constructor is made within
    // it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: when the id is missing from source, or the view there is not of
      // the given class, the Finder fails and names the field using the description string. A
      // layout lacking any of these ids therefore fails at bind time rather than leaving a null
      // field.
      target.ll_fenlei = finder.findRequiredViewAsType(source, R.id.ll_fenlei, "field 'll_fenlei'", LinearLayout.class);
      target.ll_mydongtai = finder.findRequiredViewAsType(source, R.id.ll_mydongtai, "field 'll_mydongtai'", LinearLayout.class);
      target.ll_team = finder.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
      target.ll_manager = finder.findRequiredViewAsType(source, R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
      target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_out = finder.findRequiredViewAsType(source, R.id.tv_out, "field 'tv_out'", TextView.class);
      target.ll_shenhe = finder.findRequiredViewAsType(source, R.id.ll_shenhe, "field 'll_shenhe'", LinearLayout.class);
      target.ll_shenhemanager = finder.findRequiredViewAsType(source, R.id.ll_shenhemanager, "field 'll_shenhemanager'", LinearLayout.class);
      target.ll_tj = finder.findRequiredViewAsType(source, R.id.ll_tj, "field 'll_tj'", LinearLayout.class);
      target.ll_about = finder.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
      target.ll_amap = finder.findRequiredViewAsType(source, R.id.ll_amap, "field 'll_amap'", LinearLayout.class);
      target.ll_teamtask = finder.findRequiredViewAsType(source, R.id.ll_teamtask, "field 'll_teamtask'", LinearLayout.class);
      target.ll_taskmoban = finder.findRequiredViewAsType(source, R.id.ll_taskmoban, "field 'll_taskmoban'", LinearLayout.class);
      // rl_xx is the one RelativeLayout and img_head the one ImageView here, and the class
      // argument must match each field's declared type.
      target.rl_xx = finder.findRequiredViewAsType(source, R.id.rl_xx, "field 'rl_xx'", RelativeLayout.class);
      target.ll_gongshitj = finder.findRequiredViewAsType(source, R.id.ll_gongshitj, "field 'll_gongshitj'", LinearLayout.class);
      target.ll_gzt = finder.findRequiredViewAsType(source, R.id.ll_gzt, "field 'll_gzt'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the cleared flag: it is null only after an earlier unbind, so a second
      // call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the fragment's references to the view tree, so fragment code must
      // not touch these fields again until it is bound anew.
      target.ll_fenlei = null;
      target.ll_mydongtai = null;
      target.ll_team = null;
      target.ll_manager = null;
      target.img_head = null;
      target.tv_name = null;
      target.tv_out = null;
      target.ll_shenhe = null;
      target.ll_shenhemanager = null;
      target.ll_tj = null;
      target.ll_about = null;
      target.ll_amap = null;
      target.ll_teamtask = null;
      target.ll_taskmoban = null;
      target.rl_xx = null;
      target.ll_gongshitj = null;
      target.ll_gzt = null;

      // Cleared after the fields so that the guard above rejects any later call.
      this.target = null;
    }
  }
}
