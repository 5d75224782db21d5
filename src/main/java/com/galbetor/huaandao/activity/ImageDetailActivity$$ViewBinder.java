/*
 * Binds the comment detail screen's back row, title, image grid, rounded avatar, name, time and
 * content labels into ImageDetailActivity's fields, and nulls them on unbind.
 * findRequiredViewAsType casts the grid and avatar to Mygridview and RoundedImageView, so the
 * layout must declare those view classes under these ids. bind returns the InnerUnbinder, which
 * keeps the target until unbind.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.Mygridview;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImageDetailActivity$$ViewBinder<T extends ImageDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ImageDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.gvImage = finder.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", Mygridview.class);
      target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", RoundedImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbind may run only once; a cleared target makes a repeat call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.gvImage = null;
      target.img_head = null;
      target.tv_name = null;
      target.tv_time = null;
      target.tv_content = null;

      this.target = null;
    }
  }
}
