/*
 * Connects the statistics screen's view fields to its layout and later releases them. bind creates
 * an InnerUnbinder, whose constructor looks up each view by id in the source and stores it in the
 * matching field of the target. unbind sets those same fields back to null and drops the target,
 * so it can run only once per bind.
 */
package com.galbetor.huaandao.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.Mylistview;

public class TJDaochueActivity$$ViewBinder<T extends TJDaochueActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity from bind until unbind; a null target means the bindings have already
   * been cleared.
   */
  protected static class InnerUnbinder<T extends TJDaochueActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type fails here, and the quoted
      // field name is used in that failure message.
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
      target.tv_team = finder.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
      target.tv_starttime = finder.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
      target.tv_endtime = finder.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
      target.list_view = finder.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", Mylistview.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_back = null;
      target.ll_right = null;
      target.tv_title = null;
      target.tv_step = null;
      target.tv_type = null;
      target.et_content = null;
      target.tv_team = null;
      target.tv_starttime = null;
      target.tv_endtime = null;
      target.list_view = null;

      this.target = null;
    }
  }
}
