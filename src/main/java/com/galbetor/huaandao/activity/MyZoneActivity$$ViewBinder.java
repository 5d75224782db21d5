/*
 * Wires the views of MyZoneActivity through Butter Knife. bind returns an InnerUnbinder whose
 * constructor fetches each required view by resource id and stores it in an activity field, and
 * whose unbind sets all those fields back to null. Fields must only be used between these two
 * calls, and a second unbind throws.
 */
package com.galbetor.huaandao.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.SmoothListView;

public class MyZoneActivity$$ViewBinder<T extends MyZoneActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target so that unbind nulls the same fields that the constructor set.
     */
    protected static class InnerUnbinder<T extends MyZoneActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The field names differ from the layout ids: smoothListView comes from R.id.listView,
            // and rlBar comes from R.id.ll_title.
            target.smoothListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", SmoothListView.class);
            target.rlBar = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'rlBar'", RelativeLayout.class);
            target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.img_jubao1 = finder.findRequiredViewAsType(source, R.id.img_jubao1, "field 'img_jubao1'", ImageView.class);
            target.ll_pinglun = finder.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
            target.img_back = finder.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means the bindings were already cleared, so a repeated unbind fails
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.smoothListView = null;
            target.rlBar = null;
            target.ll_back = null;
            target.tv_title = null;
            target.img_jubao1 = null;
            target.ll_pinglun = null;
            target.img_back = null;

            // Clearing the reference is what makes any later unbind throw.
            this.target = null;
        }
    }
}
