/*
 * Looks up the ten views of a TeamCreateActivity layout by resource id and assigns them to the
 * activity's fields, then sets those fields back to null on unbind. bind passes the finder, target
 * and source to InnerUnbinder, and its constructor does every lookup at once. The returned
 * Unbinder keeps the target until unbind is called, and unbind may run only once.
 */
package com.galbetor.huaandao.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.Mygridview;
import com.galbetor.huaandao.view.ZFlowLayout;

public class TeamCreateActivity$$ViewBinder<T extends TeamCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind call creates a new unbinder, so each bound activity has its own reference to clear
    // later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TeamCreateActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call fails when the view is absent or of another type, and the
     * quoted field text goes into the error. The lookups run in this order, so the first missing
     * view stops the remaining fields from being set.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
      target.my_grid = finder.findRequiredViewAsType(source, R.id.my_grid, "field 'my_grid'", Mygridview.class);
      target.tv_fuzeren = finder.findRequiredViewAsType(source, R.id.tv_fuzeren, "field 'tv_fuzeren'", TextView.class);
      target.history_fl = finder.findRequiredViewAsType(source, R.id.history_fl, "field 'history_fl'", ZFlowLayout.class);
      target.tv_project = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
      target.ll_head = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
      target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.ll_right = null;
      target.tv_step = null;
      target.my_grid = null;
      target.tv_fuzeren = null;
      target.history_fl = null;
      target.tv_project = null;
      target.ll_head = null;
      target.img_head = null;
      target.et_content = null;

      // Clearing the reference releases the activity and marks this unbinder as spent.
      this.target = null;
    }
  }
}
