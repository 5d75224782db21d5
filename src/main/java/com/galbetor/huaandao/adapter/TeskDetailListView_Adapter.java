package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TeskDetaiBean;

import java.util.List;

/**
 * Sub-tasks of a task in the task centre: the row button ("发布", post for this sub-task) shows
 * only on sub-tasks the current user (uid) is responsible for.
 */
public class TeskDetailListView_Adapter extends TeamTeskDetailListView_Adapter {

    String uid;

    public TeskDetailListView_Adapter(Context context, List<TeskDetaiBean.SonTaskBean> list) {
        super(context, list);
    }

    /**
     * Must be set before rows are drawn. While it is null, no row shows the button.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        boolean mine = false;
        for (TeskDetaiBean.SonTaskBean.UserListBean user : list.get(position).getUserList()) {
            // The id is compared as text so that it can match the string uid.
            if (("" + user.getId()).equals(uid)) {
                mine = true;
            }
        }
        TextView tv_status = view.findViewById(R.id.tv_status);
        // Set on every call, overriding whatever text the parent's row put there.
        tv_status.setText("发布");
        tv_status.setVisibility(mine ? View.VISIBLE : View.GONE);
        return view;
    }
}
