/*
 * Fills nine view fields of an AddTaskActivity from its layout and later clears them. bind creates
 * an InnerUnbinder, whose constructor stores the target and looks up each view by id with its
 * expected class. unbind nulls the same nine fields and drops the target, so the activity stops
 * holding those views after unbinding.
 */
package com.galbetor.huaandao.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class AddTaskActivity$$ViewBinder<T extends AddTaskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddTaskActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at bind time if its id is missing, rather than leaving a null field for
      // later code to trip over.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
      target.tv_zy = finder.findRequiredViewAsType(source, R.id.tv_zy, "field 'tv_zy'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      // btn_confirm is looked up as a TextView, so the view under that id must be a TextView or a
      // subclass of it.
      target.btn_confirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.ll_right = null;
      target.tv_step = null;
      target.tv_zy = null;
      target.tv_type = null;
      target.tv_name = null;
      target.btn_confirm = null;
      target.et_content = null;

      this.target = null;
    }
  }
}
