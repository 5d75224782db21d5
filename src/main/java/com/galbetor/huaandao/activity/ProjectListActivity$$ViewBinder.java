/*
 * Binds seven views from the layout into the fields of a ProjectListActivity and releases them on
 * unbind. The constructor fills every field through a required lookup. Six of the lookups are
 * typed casts; view_nodata is fetched as a plain View. After unbind both the fields and the stored
 * target are null, and a repeat call throws.
 */
package com.galbetor.huaandao.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class ProjectListActivity$$ViewBinder<T extends ProjectListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", ListView.class);
      // The untyped lookup matches the field's plain View type, so no cast check is made for it.
      target.view_nodata = finder.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
      // img_add is bound even though it is hidden until initView makes it visible.
      target.img_add = finder.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A cleared target shows that the bindings were already released, so a second unbind is
      // rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.tv_step = null;
      target.ll_right = null;
      target.xListView = null;
      target.view_nodata = null;
      target.img_add = null;

      this.target = null;
    }
  }
}
