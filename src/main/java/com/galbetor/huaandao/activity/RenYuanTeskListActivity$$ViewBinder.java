/*
 * Attaches the activity's view fields to the views found in its layout by resource id, and
 * detaches them again. bind hands the work to an InnerUnbinder: its constructor looks up all nine
 * views through the Finder and keeps the target, and unbind sets the same fields and the kept
 * target to null.
 */
package com.galbetor.huaandao.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class RenYuanTeskListActivity$$ViewBinder<T extends com.galbetor.huaandao.activity.RenYuanTeskListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galbetor.huaandao.activity.RenYuanTeskListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws instead of returning null when the id is not found in source
      // or the view is not of the given class, and the quoted field name appears in that error, so
      // a layout without ll_back stops binding at this line.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_submit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
      target.list_view = finder.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
      target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
      target.tv_search = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
      target.ll_search = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so each InnerUnbinder can be unbound only once
      // and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.ll_right = null;
      target.tv_step = null;
      target.tv_title = null;
      target.tv_submit = null;
      target.list_view = null;
      target.et_search = null;
      target.tv_search = null;
      target.ll_search = null;

      // Dropping the target reference last both releases the activity and arms the already-cleared
      // check above.
      this.target = null;
    }
  }
}
