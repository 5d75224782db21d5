/*
 * Wires the views of ZoneFragment's layout into its fields and clears them again. bind hands the
 * work to an InnerUnbinder. Its constructor looks up eleven views by id in source, casts each to
 * the type of its field and stores it on the target. unbind sets the same eleven fields to null
 * and forgets the target, so it can run once for each bind.
 */
package com.galbetor.huaandao.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.Mygridview;
import com.galbetor.huaandao.view.SmoothListView;

public class ZoneFragment$$ViewBinder<T extends com.galbetor.huaandao.fragment.ZoneFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder keeps the target, and calling unbind on it is what releases the view
    // references held by the fragment.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galbetor.huaandao.fragment.ZoneFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type makes the bind fail, and
      // the quoted field name goes into that error message.
      target.smoothListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", SmoothListView.class);
      target.rlBar = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'rlBar'", RelativeLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.img_jubao1 = finder.findRequiredViewAsType(source, R.id.img_jubao1, "field 'img_jubao1'", ImageView.class);
      target.ll_pinglun = finder.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
      target.et_pinglun = finder.findRequiredViewAsType(source, R.id.et_pinglun, "field 'et_pinglun'", EditText.class);
      target.tv_send = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
      target.img_up = finder.findRequiredViewAsType(source, R.id.img_up, "field 'img_up'", ImageView.class);
      target.gvImage = finder.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", Mygridview.class);
      target.img_back = finder.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind has already run for this binding, so a second call throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.smoothListView = null;
      target.rlBar = null;
      target.tv_title = null;
      target.ll_back = null;
      target.img_jubao1 = null;
      target.ll_pinglun = null;
      target.et_pinglun = null;
      target.tv_send = null;
      target.img_up = null;
      target.gvImage = null;
      target.img_back = null;

      // The target is dropped last, after its fields are cleared; this is what makes the next
      // unbind call fail at the check above.
      this.target = null;
    }
  }
}
