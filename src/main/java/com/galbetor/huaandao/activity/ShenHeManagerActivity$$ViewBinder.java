/*
 * Fills the six bound fields of ShenHeManagerActivity from the activity_shenhelist layout, and
 * empties them again. The constructor does every lookup at once, so a missing or wrongly typed
 * view fails the whole bind. unbind resets the fields to null and must not run a second time.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.XListView;

public class ShenHeManagerActivity$$ViewBinder<T extends ShenHeManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShenHeManagerActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
      // xListView is the custom XListView, so the layout must declare that class for this id
      // rather than a plain ListView, or the typed lookup fails.
      target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
      // view_nodata needs no type because the field is a plain View; it is the panel that
      // loadRequests shows in place of the list.
      target.view_nodata = finder.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
      target.tv_nodata = finder.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.tv_clear = null;
      target.xListView = null;
      target.view_nodata = null;
      target.tv_nodata = null;

      // Nulling target makes any later unbind hit the guard above.
      this.target = null;
    }
  }
}
