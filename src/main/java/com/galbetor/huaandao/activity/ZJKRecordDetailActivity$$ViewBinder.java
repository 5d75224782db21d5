/*
 * Butter Knife view binder for ZJKRecordDetailActivity. The InnerUnbinder constructor looks up
 * sixteen views by id in the source, the back layout and fifteen text views, and assigns each to
 * the activity field of the same name, throwing if a view is absent or has another type. unbind
 * clears the same sixteen fields and then its own target reference, so the activity no longer
 * holds the views.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class ZJKRecordDetailActivity$$ViewBinder<T extends ZJKRecordDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A fresh unbinder per bind call, so each binding is cleared on its own.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZJKRecordDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Lookups run in field order; the first missing id throws and leaves the later fields unset.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_team = finder.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_zy = finder.findRequiredViewAsType(source, R.id.tv_zy, "field 'tv_zy'", TextView.class);
      target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
      target.tv_starttime = finder.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
      target.tv_endtime = finder.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
      target.tv_day = finder.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
      target.tv_price1 = finder.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
      target.tv_1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
      target.tv_2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
      target.tv_3 = finder.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
      target.tv_4 = finder.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
      target.tv_5 = finder.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
      target.tv_pingjia = finder.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tv_pingjia'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind: target is set to null at the end, so a repeated call fails
      // here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.tv_team = null;
      target.tv_type = null;
      target.tv_zy = null;
      target.tv_price = null;
      target.tv_starttime = null;
      target.tv_endtime = null;
      target.tv_day = null;
      target.tv_price1 = null;
      target.tv_1 = null;
      target.tv_2 = null;
      target.tv_3 = null;
      target.tv_4 = null;
      target.tv_5 = null;
      target.tv_pingjia = null;

      // Clearing the target last lets the guard above detect a repeated call.
      this.target = null;
    }
  }
}
