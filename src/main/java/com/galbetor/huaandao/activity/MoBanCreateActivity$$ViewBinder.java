/*
 * Assigns MoBanCreateActivity's view fields from the layout when ButterKnife binds it, and clears
 * them again on unbind. bind builds an InnerUnbinder whose constructor finds each of the eleven
 * ids in source and stores the result in the matching field. The returned Unbinder keeps the
 * target only until unbind nulls those fields, so it works once.
 */
package com.galbetor.huaandao.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class MoBanCreateActivity$$ViewBinder<T extends MoBanCreateActivity> implements ViewBinder<T> {
  /**
   * All lookups happen right away, so the fields are set before this returns.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoBanCreateActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is a required one, so a missing id or a view of another type fails here instead
     * of leaving a null field. The quoted field name is used only in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_ri = finder.findRequiredViewAsType(source, R.id.tv_ri, "field 'tv_ri'", TextView.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
      target.tv_team = finder.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
      target.tv_jieduan = finder.findRequiredViewAsType(source, R.id.tv_jieduan, "field 'tv_jieduan'", TextView.class);
      target.tv_starttime = finder.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
      target.tv_endtime = finder.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
      target.tv_tishi = finder.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
    }

    @Override public void unbind() {
      // A null target marks an Unbinder that was already used, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      target.ll_back = null;
      target.ll_right = null;
      target.tv_step = null;
      target.tv_type = null;
      target.tv_ri = null;
      target.et_content = null;
      target.tv_team = null;
      target.tv_jieduan = null;
      target.tv_starttime = null;
      target.tv_endtime = null;
      target.tv_tishi = null;

      // Clearing the reference releases the activity and arms the check above.
      this.target = null;
    }
  }
}
