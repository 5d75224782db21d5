/*
 * Binds the views of a RenYuanlist1Activity into its fields and later clears them. bind returns an
 * InnerUnbinder, and its constructor looks up each view by resource id in source and stores it in
 * the matching target field. The activity's fields are therefore usable only after bind has run.
 * unbind nulls those same fields and drops the target, and it may run only once per binding.
 */
package com.galbetor.huaandao.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class RenYuanlist1Activity$$ViewBinder<T extends com.galbetor.huaandao.activity.RenYuanlist1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder keeps the target until its unbind releases the view references.
    return new com.galbetor.huaandao.activity.RenYuanlist1Activity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galbetor.huaandao.activity.RenYuanlist1Activity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null here means the bindings are already
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required one, so a missing view or a view of another class fails at bind
      // time, and the quoted field name appears in that failure's message.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
      target.list_view = finder.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
      target.tv_search = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
      target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
      target.tv_nan = finder.findRequiredViewAsType(source, R.id.tv_nan, "field 'tv_nan'", TextView.class);
      target.tv_nv = finder.findRequiredViewAsType(source, R.id.tv_nv, "field 'tv_nv'", TextView.class);
      target.tv_add = finder.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
      target.ll_view = finder.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", RelativeLayout.class);
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here rather than clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field assigned in the constructor is nulled so the activity no longer holds the
      // views once the layout is gone.
      target.ll_back = null;
      target.ll_right = null;
      target.tv_step = null;
      target.tv_title = null;
      target.tv_submit = null;
      target.list_view = null;
      target.tv_search = null;
      target.et_search = null;
      target.tv_nan = null;
      target.tv_nv = null;
      target.tv_add = null;
      target.ll_view = null;
      target.et_name = null;
      target.et_phone = null;

      this.target = null;
    }
  }
}
