/*
 * Fills the view fields of an AboutActivity from its layout and later releases them. bind hands
 * the finder, target and source to InnerUnbinder. Its constructor looks up six views by id and
 * assigns them to the target's fields. unbind then nulls those same fields, so bind must come
 * first and unbind may run only once.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from the source or the view is not of the
      // given class. The quoted field name labels that failure.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
      target.tv_banben = finder.findRequiredViewAsType(source, R.id.tv_banben, "field 'tv_banben'", TextView.class);
      target.tv_xieyi = finder.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
      target.tv_zhengce = finder.findRequiredViewAsType(source, R.id.tv_zhengce, "field 'tv_zhengce'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.tv_clear = null;
      target.tv_banben = null;
      target.tv_xieyi = null;
      target.tv_zhengce = null;

      this.target = null;
    }
  }
}
