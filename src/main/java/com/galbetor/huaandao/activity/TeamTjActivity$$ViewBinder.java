/*
 * Binds the nine view fields of a TeamTjActivity to views found by resource id in a given source,
 * and later clears them. bind hands the work to InnerUnbinder: its constructor fills each field
 * through the Finder and keeps the target, and unbind nulls the same fields and drops the target.
 * A binding can therefore be cleared only once.
 */
package com.galbetor.huaandao.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.calendar.MaterialCalendarView;
import com.galbetor.huaandao.view.SportProgressView;

public class TeamTjActivity$$ViewBinder<T extends TeamTjActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a fresh unbinder that holds this target. All the lookups happen inside
        // its constructor.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends TeamTjActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required and is cast to the class passed in. If the id is not found
            // or the view has the wrong type, the Finder fails and reports the quoted field name
            // instead of leaving the field null.
            target.tv_step = finder.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
            target.tv_ls = finder.findRequiredViewAsType(source, R.id.tv_ls, "field 'tv_ls'", TextView.class);
            target.tv_day = finder.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
            target.tv_month = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
            target.calendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
            target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.sportview = finder.findRequiredViewAsType(source, R.id.sportview, "field 'sportview'", SportProgressView.class);
            target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // These are the same nine fields the constructor filled, so no bound view stays
                // referenced after unbind.
                target.tv_step = null;
                target.tv_ls = null;
                target.tv_day = null;
                target.tv_month = null;
                target.calendarView = null;
                target.ll_back = null;
                target.tv_title = null;
                target.sportview = null;
                target.tv_num = null;
                // Clearing target last marks this binding as spent.
                this.target = null;
            }
        }
    }
}
