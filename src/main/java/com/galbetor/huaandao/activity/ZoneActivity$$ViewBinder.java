/*
 * Wires the ZoneActivity view fields to the layout and clears them again. bind passes the
 * activity, the Finder and the source object to a new InnerUnbinder, whose constructor looks up
 * each of the ten ids in the source and casts the view to its field's type. The returned Unbinder
 * holds the activity until unbind is called. unbind sets every bound field to null and drops the
 * activity. A second unbind finds no activity and throws, so each binding can be cleared only
 * once.
 */
package com.galbetor.huaandao.activity;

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

public class ZoneActivity$$ViewBinder<T extends ZoneActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Lookup happens during construction, so all fields are assigned before the Unbinder
        // reaches the caller.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ZoneActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the id is absent or has the wrong type. The quoted
            // field name goes into that error message.
            target.smoothListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", SmoothListView.class);
            target.rlBar = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'rlBar'", RelativeLayout.class);
            target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
            target.img_jubao1 = finder.findRequiredViewAsType(source, R.id.img_jubao1, "field 'img_jubao1'", ImageView.class);
            target.ll_pinglun = finder.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
            target.et_pinglun = finder.findRequiredViewAsType(source, R.id.et_pinglun, "field 'et_pinglun'", EditText.class);
            target.tv_send = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
            target.img_up = finder.findRequiredViewAsType(source, R.id.img_up, "field 'img_up'", ImageView.class);
            target.gvImage = finder.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", Mygridview.class);
            target.img_back = finder.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        }

        @Override
        public void unbind() {
            // A local copy is checked, because the field itself is nulled at the end of this
            // method.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.smoothListView = null;
            target.rlBar = null;
            target.ll_back = null;
            target.img_jubao1 = null;
            target.ll_pinglun = null;
            target.et_pinglun = null;
            target.tv_send = null;
            target.img_up = null;
            target.gvImage = null;
            target.img_back = null;

            // Clearing the activity reference here is what makes a repeated unbind throw instead
            // of running twice.
            this.target = null;
        }
    }
}
