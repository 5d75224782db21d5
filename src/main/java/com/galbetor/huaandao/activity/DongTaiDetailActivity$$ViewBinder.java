/*
 * Binds the eight views of the category detail screen into the activity's fields by resource id
 * and releases them on unbind. bind delegates to InnerUnbinder. Its constructor looks up each
 * required view, casts it and assigns it to target. unbind sets the same fields and its own target
 * back to null.
 */
package com.galbetor.huaandao.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.OnOffView;

public class DongTaiDetailActivity$$ViewBinder<T extends DongTaiDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DongTaiDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
      // The EditText field et_content is filled from the view with id content, not from an id
      // matching the field name; the quoted field name only labels the error when that view is
      // missing.
      target.et_content = finder.findRequiredViewAsType(source, R.id.content, "field 'et_content'", EditText.class);
      target.tv_fanwei = finder.findRequiredViewAsType(source, R.id.tv_fanwei, "field 'tv_fanwei'", TextView.class);
      // Both switches are the project's OnOffView type; a view of another class under these ids
      // fails the type check.
      target.onOffView = finder.findRequiredViewAsType(source, R.id.onOffView, "field 'onOffView'", OnOffView.class);
      target.onOffView1 = finder.findRequiredViewAsType(source, R.id.onOffView1, "field 'onOffView1'", OnOffView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice throws, since the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.tv_title = null;
      target.ll_right = null;
      target.tv_step = null;
      target.et_content = null;
      target.tv_fanwei = null;
      target.onOffView = null;
      target.onOffView1 = null;

      this.target = null;
    }
  }
}
