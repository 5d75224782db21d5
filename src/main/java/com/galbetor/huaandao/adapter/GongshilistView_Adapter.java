/*
 * Shows each related person's avatar, name and work time. Avatars load through Glide, with a
 * placeholder image when the URL is null, and the half-day count in workPower is turned into days
 * for display. Row views are recycled through a Holder in the view tag.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 员工工时列表：头像、姓名、工时（workPower 以半天计："1" 0.5天，"2" 1天，"25" 12.5天）
 */
public class GongshilistView_Adapter extends BaseAdapter {
    Context context;
    List<ZoneBean.RecordsBean.RelPeopleBean> list;

    public GongshilistView_Adapter(Context context, List<ZoneBean.RecordsBean.RelPeopleBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder h;
        if (convertView == null) {
            h = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gongshilist, null);
            h.img_head = convertView.findViewById(R.id.img_head);
            h.tv_name = convertView.findViewById(R.id.tv_name);
            h.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        ZoneBean.RecordsBean.RelPeopleBean bean = list.get(position);
        h.tv_name.setText(bean.getName());
        // Both branches load into the same ImageView, so a recycled row never keeps the previous
        // person's avatar.
        if (bean.getAvatar() != null) {
            Glide.with(context).load(bean.getAvatar()).into(h.img_head);
        } else {
            Glide.with(context).load(R.mipmap.ic_zhanwei).into(h.img_head);
        }
        // Null counts as 0; otherwise the text must be a whole number, since Integer.parseInt
        // throws on anything else, including decimals or an empty string.
        int halves = bean.getWorkPower() == null ? 0 : Integer.parseInt(bean.getWorkPower());
        // Dividing by 2.0 keeps the half: 3 gives 1.5 and "1.5天", 4 gives 2.0, which the 0.#
        // pattern prints as "2天", and 0 prints "0天".
        h.tv_time.setText(new DecimalFormat("0.#").format(halves / 2.0) + "天");
        return convertView;
    }

    private class Holder {
        ImageView img_head;
        TextView tv_name;
        TextView tv_time;
    }
}
