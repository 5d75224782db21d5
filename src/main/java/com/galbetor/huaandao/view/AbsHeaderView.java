/*
 * Base for ListView header builders. fillView returns false and leaves the list alone for a null
 * entity or an empty List. Otherwise it keeps the entity in mEntity, calls the subclass's getView
 * and returns true.
 */
package com.galbetor.huaandao.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class AbsHeaderView<T> {

    protected Activity mActivity;
    protected LayoutInflater mInflate;
    protected T mEntity;

    public AbsHeaderView(Activity activity) {
        mActivity = activity;
        mInflate = LayoutInflater.from(activity);
    }

    public boolean fillView(T entity, ListView listView) {
        if (entity == null) {
            return false;
        }
        if (entity instanceof List && ((List) entity).size() == 0) {
            return false;
        }
        mEntity = entity;
        getView(entity, listView);
        return true;
    }

    protected abstract void getView(T entity, ListView listView);
}
