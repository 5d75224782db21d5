/*
 * Looks up six views of a ZJKRecordListActivity by resource id, stores them into its fields, and
 * clears them again on unbind. bind hands all the work to InnerUnbinder. Its constructor does
 * every lookup at once and keeps the target. unbind nulls the same six fields and drops the
 * target, so a second unbind throws.
 */
package com.galbetor.huaandao.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.XListView;

public class ZJKRecordListActivity$$ViewBinder<T extends ZJKRecordListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target,finder,source);
    }

    protected static class InnerUnbinder<T extends ZJKRecordListActivity> implements Unbinder {

        protected T target;

        /**
         * The target is kept before any lookup, so unbind can reach the activity later.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted text names the field in the error raised when a required view is absent
            // from source or has another type.
            target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
            target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
            target.img_add = finder.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
            target.tv_team = finder.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of unbind, so this check turns a repeated unbind
            // into an exception instead of a silent no-op.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ll_back = null;
            target.tv_title = null;
            target.tv_clear = null;
            target.xListView = null;
            target.img_add = null;
            target.tv_team = null;

            this.target = null;
        }
    }
}
