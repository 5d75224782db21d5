/*
 * Connects JobTabActivity's ten view fields to the views of its layout and later clears them. bind
 * hands the work to InnerUnbinder, whose constructor looks up each view by id and class and stores
 * it on the target activity. The returned Unbinder keeps the target until unbind nulls every field
 * and then its own reference, so each bind allows exactly one unbind.
 */
package com.galbetor.huaandao.activity;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class JobTabActivity$$ViewBinder<T extends JobTabActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JobTabActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup here is required: ButterKnife's findRequiredViewAsType fails if the id is
     * missing from source or the view is not of the given class, and the quoted field name goes
     * into that failure message. So each of these ids must exist in the activity's layout.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", GridView.class);
      target.xListView1 = finder.findRequiredViewAsType(source, R.id.xListView1, "field 'xListView1'", GridView.class);
      target.xListView2 = finder.findRequiredViewAsType(source, R.id.xListView2, "field 'xListView2'", GridView.class);
      target.tv_nodata = finder.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
      target.tv_nodata1 = finder.findRequiredViewAsType(source, R.id.tv_nodata1, "field 'tv_nodata1'", TextView.class);
      target.tv_nodata2 = finder.findRequiredViewAsType(source, R.id.tv_nodata2, "field 'tv_nodata2'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.tv_step = null;
      target.ll_right = null;
      target.xListView = null;
      target.xListView1 = null;
      target.xListView2 = null;
      target.tv_nodata = null;
      target.tv_nodata1 = null;
      target.tv_nodata2 = null;

      this.target = null;
    }
  }
}
