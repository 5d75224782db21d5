/*
 * ButterKnife binder for HeaderBannerView. bind creates an InnerUnbinder. Its constructor looks up
 * four views in the inflated layout and writes them into the target's package-private fields, and
 * unbind sets those fields back to null.
 */
package com.galbetor.huaandao.view;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HeaderBannerView$$ViewBinder<T extends HeaderBannerView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HeaderBannerView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view has another type. The quoted string
      // names the field in that message.
      target.llIndexContainer = finder.findRequiredViewAsType(source, R.id.ll_index_container, "field 'llIndexContainer'", LinearLayout.class);
      target.rlBanner = finder.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
      target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", RoundedImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, since the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llIndexContainer = null;
      target.rlBanner = null;
      target.img_head = null;
        target.tv_name = null;

      this.target = null;
    }
  }
}
