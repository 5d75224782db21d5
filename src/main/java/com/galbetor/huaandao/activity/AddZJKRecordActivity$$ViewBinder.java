/*
 * Fills the view fields of an AddZJKRecordActivity and later clears them. bind wraps the target in
 * an InnerUnbinder, whose constructor looks up each view by its resource id and stores it straight
 * into the matching field. unbind sets those same fields back to null. The unbinder's only state
 * is the target reference, and unbind works once per bind.
 */
package com.galbetor.huaandao.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class AddZJKRecordActivity$$ViewBinder<T extends AddZJKRecordActivity> implements ViewBinder<T> {
  /**
   * Returns a new unbinder on each call, so every bind has its own target reference and its own
   * single unbind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddZJKRecordActivity> implements Unbinder {
    /**
     * Becomes null once unbind has run, and that null is what makes a second unbind throw.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType looks the id up in source and casts the view to the given class.
      // The quoted field name is what the finder reports if the view is absent or of another type,
      // so the layout must hold every one of these ids with these types.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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
      target.et_day = finder.findRequiredViewAsType(source, R.id.et_day, "field 'et_day'", EditText.class);
      target.et_price = finder.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
      target.et_price1 = finder.findRequiredViewAsType(source, R.id.et_price1, "field 'et_price1'", EditText.class);
      target.et_zy = finder.findRequiredViewAsType(source, R.id.et_zy, "field 'et_zy'", EditText.class);
      target.et_pingjia = finder.findRequiredViewAsType(source, R.id.et_pingjia, "field 'et_pingjia'", EditText.class);
      target.et_1 = finder.findRequiredViewAsType(source, R.id.et_1, "field 'et_1'", EditText.class);
      target.et_2 = finder.findRequiredViewAsType(source, R.id.et_2, "field 'et_2'", EditText.class);
      target.et_3 = finder.findRequiredViewAsType(source, R.id.et_3, "field 'et_3'", EditText.class);
      target.et_4 = finder.findRequiredViewAsType(source, R.id.et_4, "field 'et_4'", EditText.class);
      target.et_5 = finder.findRequiredViewAsType(source, R.id.et_5, "field 'et_5'", EditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call finds target null and throws rather than returning quietly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping each reference lets the views be released even if the activity object stays
      // reachable. Any use of these fields after this point sees null.
      target.ll_back = null;
      target.tv_title = null;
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
      target.et_day = null;
      target.et_price = null;
      target.et_price1 = null;
      target.et_zy = null;
      target.et_pingjia = null;
      target.et_1 = null;
      target.et_2 = null;
      target.et_3 = null;
      target.et_4 = null;
      target.et_5 = null;

      // Cleared last, after the fields, so the guard above trips on any later call.
      this.target = null;
    }
  }
}
