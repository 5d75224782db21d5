/*
 * Binds each DongTaiBean to a row showing its category name and an OnOffView switch. Rows are
 * recycled through a Holder stored as the view tag, so every bind resets the switch state and
 * replaces its callback. Toggling the switch calls saveOrUpdate on the hosting DongTaiListActivity
 * with the bean's id, its name and the new status as a string.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.activity.DongTaiListActivity;
import com.galbetor.huaandao.bean.DongTaiBean;
import com.galbetor.huaandao.view.OnOffView;

import java.util.List;

/**
 * 动态分类列表：名称和启用开关（开关开 = statu 0 停用，关 = 1 启用，与 DongTaiDetailActivity 一致）
 */
public class DongtailistView_Adapter extends BaseAdapter {
    Context context;
    List<DongTaiBean> list;

    public DongtailistView_Adapter(Context context, List<DongTaiBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder h;
        if (convertView == null) {
            h = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dongtailist, null);
            h.tv_name = convertView.findViewById(R.id.tv_name);
            h.onOffView = convertView.findViewById(R.id.onOffView);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        final DongTaiBean bean = list.get(position);
        h.tv_name.setText(bean.getCategoryName());
        // Status 1 passes false to setDefOff and any other value, 0 included, passes true;
        // invalidate then redraws the recycled switch with that state.
        h.onOffView.setDefOff(bean.getStatu() != 1);
        h.onOffView.invalidate();
        // A new callback on each bind, so a recycled row never reports for the bean it showed
        // before. The context must be a DongTaiListActivity or the cast throws on toggle; isOff
        // true sends "1", false sends "0".
        h.onOffView.setCheckBoxCall(new OnOffView.CheckBoxCall() {
            @Override
            public void check(boolean isOff) {
                ((DongTaiListActivity) context).saveOrUpdate(bean.getId(), bean.getCategoryName(), isOff ? "1" : "0");
            }
        });
        return convertView;
    }

    private class Holder {
        TextView tv_name;
        OnOffView onOffView;
    }
}
