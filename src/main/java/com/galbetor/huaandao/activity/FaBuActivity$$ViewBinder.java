/*
 * Copies twenty views from FaBuActivity's layout into the activity's fields, and later sets them
 * back to null. bind hands the work to InnerUnbinder. Its constructor resolves each id through the
 * Finder in the given source and casts the view to the field's type. It also keeps the activity so
 * that unbind can clear the same twenty fields. unbind works once, and a second call throws.
 */
package com.galbetor.huaandao.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.Mygridview;

/**
 * The type bound lets the same binder fill the fields of a subclass of the activity as well.
 */
public class FaBuActivity$$ViewBinder<T extends FaBuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup runs inside the constructor, so all fields are set by the time the Unbinder is
    // returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FaBuActivity> implements Unbinder {
    /**
     * Holds the activity while bindings are live. unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the exception that findRequiredViewAsType raises when
      // the id is absent or the view has another type. A layout change therefore fails here at
      // bind time rather than as a later null.
      target.gvImage = finder.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", Mygridview.class);
      target.ll_laiyuan = finder.findRequiredViewAsType(source, R.id.ll_laiyuan, "field 'll_laiyuan'", LinearLayout.class);
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.ll_right = finder.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
      target.ll_team = finder.findRequiredViewAsType(source, R.id.ll_team, "field 'll_team'", LinearLayout.class);
      target.ll_project = finder.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
      target.ll_type = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
      target.ll_gongshi = finder.findRequiredViewAsType(source, R.id.ll_gongshi, "field 'll_gongshi'", LinearLayout.class);
      target.ll_look = finder.findRequiredViewAsType(source, R.id.ll_look, "field 'll_look'", LinearLayout.class);
      target.tv_laiyuan = finder.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tv_laiyuan'", TextView.class);
      target.tv_team = finder.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
      target.tv_project = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_gongshi = finder.findRequiredViewAsType(source, R.id.tv_gongshi, "field 'tv_gongshi'", TextView.class);
      target.tv_look = finder.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
      target.ll_gongsi = finder.findRequiredViewAsType(source, R.id.ll_gongsi, "field 'll_gongsi'", LinearLayout.class);
      target.tv_gongsi = finder.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.ll_files = finder.findRequiredViewAsType(source, R.id.ll_files, "field 'll_files'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of touching an activity it no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each field assigned in the constructor is nulled here, so the two lists must be kept in
      // step when a view is added or removed.
      target.gvImage = null;
      target.ll_laiyuan = null;
      target.ll_back = null;
      target.ll_right = null;
      target.ll_team = null;
      target.ll_project = null;
      target.ll_type = null;
      target.ll_gongshi = null;
      target.ll_look = null;
      target.tv_laiyuan = null;
      target.tv_team = null;
      target.tv_project = null;
      target.tv_type = null;
      target.tv_gongshi = null;
      target.tv_look = null;
      target.ll_gongsi = null;
      target.tv_gongsi = null;
      target.et_content = null;
      target.tv_name = null;
      target.ll_files = null;

      // Releases the activity reference and marks the bindings as cleared.
      this.target = null;
    }
  }
}
