/*
 * Butter Knife binder that fills the thirteen view fields of WebX5Activity from its inflated
 * layout and clears them again later. bind creates an InnerUnbinder, whose constructor looks up
 * every view by resource id and assigns it to the target. The caller keeps the returned Unbinder
 * and calls unbind once, which nulls each field. A second unbind call throws.
 */
package com.galbetor.huaandao.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class WebX5Activity$$ViewBinder<T extends WebX5Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The lookups happen inside the unbinder's constructor, so binding and the handle that undoes
    // it come from one call.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target activity between binding and unbinding. A null target means unbind has
   * already run.
   */
  protected static class InnerUnbinder<T extends WebX5Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an exception naming the field if the id is absent from
      // the layout or the view has another type, so a layout edit that drops a view breaks binding
      // at once.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      // The field is named webview but its view comes from the wb_bridge id.
      target.webview = finder.findRequiredViewAsType(source, R.id.wb_bridge, "field 'webview'", WebView.class);
      target.img_search = finder.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
      target.img_right = finder.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
      target.rl_click = finder.findRequiredViewAsType(source, R.id.rl_click, "field 'rl_click'", RelativeLayout.class);
      target.tv_center = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
      // tv_wx and tv_wxpyq are looked up as LinearLayout, matching their declared field types.
      target.tv_wx = finder.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", LinearLayout.class);
      target.tv_wxpyq = finder.findRequiredViewAsType(source, R.id.tv_wxpyq, "field 'tv_wxpyq'", LinearLayout.class);
      target.ll_size = finder.findRequiredViewAsType(source, R.id.ll_size, "field 'll_size'", LinearLayout.class);
      target.tv_size1 = finder.findRequiredViewAsType(source, R.id.tv_size1, "field 'tv_size1'", TextView.class);
      target.tv_size2 = finder.findRequiredViewAsType(source, R.id.tv_size2, "field 'tv_size2'", TextView.class);
      target.tv_size3 = finder.findRequiredViewAsType(source, R.id.tv_size3, "field 'tv_size3'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind. Once target is cleared, calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.webview = null;
      target.img_search = null;
      target.img_right = null;
      target.rl_click = null;
      target.tv_center = null;
      target.tv_wx = null;
      target.tv_wxpyq = null;
      target.ll_size = null;
      target.tv_size1 = null;
      target.tv_size2 = null;
      target.tv_size3 = null;

      // Dropping the reference lets the activity be collected and arms the guard above.
      this.target = null;
    }
  }
}
