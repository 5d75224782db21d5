package com.galbetor.huaandao.adapter;

import android.content.Context;

import com.galbetor.huaandao.bean.TeskCenterBean;

import java.util.Collections;
import java.util.List;

/**
 * Team → tasks groups of the task assignment screen, shown exactly as the task centre shows them.
 * The list is handed on as a live read-only view, so the caller's changes show on notify.
 */
public class TeamTeskListView_Adapter extends HomeListView_Adapter {

    public TeamTeskListView_Adapter(Context context, List<TeskCenterBean> list) {
        // Writes through the adapter throw UnsupportedOperationException. The caller changes the
        // list and notifies.
        super(context, Collections.unmodifiableList(list));
    }
}
