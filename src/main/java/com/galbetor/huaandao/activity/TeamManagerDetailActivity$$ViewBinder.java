/*
 * Looks up fifteen views in the activity's layout by resource id and stores each one in the
 * matching field of a TeamManagerDetailActivity, then clears those fields again on request. bind
 * creates an InnerUnbinder, and its constructor does every lookup at once. The caller keeps the
 * returned Unbinder and calls unbind a single time when the views should be released.
 */
package com.galbetor.huaandao.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.Mygridview;
import com.galbetor.huaandao.view.OnOffView1;
import com.galbetor.huaandao.view.ZFlowLayout;

public class TeamManagerDetailActivity$$ViewBinder<T extends TeamManagerDetailActivity> implements ViewBinder<T> {
  /**
   * Returns a new unbinder on each call, and the lookups run inside its constructor, so the
   * target's fields are already filled when this method returns.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TeamManagerDetailActivity> implements Unbinder {
    /**
     * Held only until unbind runs. Null afterwards marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. A missing id, or a view of another type, makes the finder throw
      // with the quoted field name in the message, so layout ids and field types must match these
      // lines.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
      target.my_grid = finder.findRequiredViewAsType(source, R.id.my_grid, "field 'my_grid'", Mygridview.class);
      target.history_fl = finder.findRequiredViewAsType(source, R.id.history_fl, "field 'history_fl'", ZFlowLayout.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
      target.ll_renyuan = finder.findRequiredViewAsType(source, R.id.ll_renyuan, "field 'll_renyuan'", LinearLayout.class);
      target.ll_project = finder.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
      target.tv_out = finder.findRequiredViewAsType(source, R.id.tv_out, "field 'tv_out'", TextView.class);
      target.tv_project = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
      target.tv_renyuan = finder.findRequiredViewAsType(source, R.id.tv_renyuan, "field 'tv_renyuan'", TextView.class);
      target.ll_head = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
      target.onOffView = finder.findRequiredViewAsType(source, R.id.onOffView, "field 'onOffView'", OnOffView1.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field lets the views be collected while the activity object lives on, and any
      // later use of them sees null.
      target.ll_back = null;
      target.tv_title = null;
      target.ll_right = null;
      target.tv_step = null;
      target.my_grid = null;
      target.history_fl = null;
      target.tv_name = null;
      target.img_head = null;
      target.ll_renyuan = null;
      target.ll_project = null;
      target.tv_out = null;
      target.tv_project = null;
      target.tv_renyuan = null;
      target.ll_head = null;
      target.onOffView = null;

      this.target = null;
    }
  }
}
