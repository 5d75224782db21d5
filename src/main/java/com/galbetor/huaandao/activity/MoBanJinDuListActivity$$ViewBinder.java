/*
 * Wires the views of MoBanJinDuListActivity through Butter Knife. bind returns an InnerUnbinder
 * whose constructor looks up each required view in the given source by resource id and stores it
 * in the activity field of the same name. Its unbind sets every one of those fields back to null.
 * The activity may use these fields only between bind and unbind, and unbind may run only once,
 * because a second call finds the target cleared and throws.
 */
package com.galbetor.huaandao.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;

public class MoBanJinDuListActivity$$ViewBinder<T extends MoBanJinDuListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity so that unbind can reach the same fields the constructor filled; a
     * null target means unbind has already run.
     */
    protected static class InnerUnbinder<T extends MoBanJinDuListActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.tv_clear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
            target.xListView = finder.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", ListView.class);
            // The no-data view is looked up without a type, so it stays a plain View and only its
            // visibility is changed.
            target.view_nodata = finder.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
            target.img_add = finder.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
            target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
            target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
            target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
            target.tv_press = finder.findRequiredViewAsType(source, R.id.tv_press, "field 'tv_press'", TextView.class);
            target.tv_jindu = finder.findRequiredViewAsType(source, R.id.tv_jindu, "field 'tv_jindu'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already cleared and fails here instead of nulling
            // fields on an activity it no longer tracks.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ll_back = null;
            target.tv_title = null;
            target.tv_clear = null;
            target.xListView = null;
            target.view_nodata = null;
            target.img_add = null;
            target.tv_name = null;
            target.tv_content = null;
            target.tv_type = null;
            target.tv_time = null;
            target.pb = null;
            target.tv_press = null;
            target.tv_jindu = null;

            // Dropping the reference makes any later unbind throw the exception above.
            this.target = null;
        }
    }
}
