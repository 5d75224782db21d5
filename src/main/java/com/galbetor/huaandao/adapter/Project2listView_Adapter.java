/*
 * Shows project types as selectable rows with the project name and a checked or unchecked icon
 * taken from each bean's isChecked flag. The layout's OnOffView reports toggles through a
 * CheckBoxCall. getView routes each toggle to the setClickListener callback as the row position
 * plus the inverted flag. Rows reuse a Holder in the view tag, and setType stores a value getView
 * does not read.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TypeBean;
import com.galbetor.huaandao.view.OnOffView;

import java.util.List;

public class Project2listView_Adapter extends BaseAdapter {
    Context context;
    List<TypeBean> beans;
    String type;

    public Project2listView_Adapter(Context context, List<TypeBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder h;
        if (convertView == null) {
            h = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_renyuanlist, null);
            h.img_select = convertView.findViewById(R.id.img_select);
            h.img_head = convertView.findViewById(R.id.img_head);
            h.tv_name = convertView.findViewById(R.id.tv_name);
            h.tv_bumen = convertView.findViewById(R.id.tv_bumen);
            h.onOffView = convertView.findViewById(R.id.onOffView);

            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }

        if (beans != null && beans.size() > 0) {

            if (beans.get(position).getProjectName() != null) {
                h.tv_name.setText(beans.get(position).getProjectName());
            }
            // The avatar slot is hidden for every row in this adapter.
            h.img_head.setVisibility(View.GONE);

            // The icon is set in both branches so a recycled row always reflects the current
            // bean's flag.
            if (beans.get(position).isChecked()) {
                h.img_select.setImageResource(R.mipmap.btn_checked);
            } else {
                h.img_select.setImageResource(R.mipmap.brn_check);
            }
        }
        // The OnOffView callback is replaced on each bind so it carries this row's position. The
        // adapter passes !isCheck, so the listener receives the opposite of what OnOffView
        // reported.
        h.onOffView.setCheckBoxCall(new OnOffView.CheckBoxCall() {
            @Override
            public void check(boolean isCheck) {
                setClick.onClick(position, !isCheck);
            }
        });

        return convertView;
    }

    private class Holder {
        ImageView img_select;
        ImageView img_head;
        TextView tv_name;
        TextView tv_bumen;
        OnOffView onOffView;
    }

    public void setClickListener(setClick click) {
        this.setClick = click;

    }

    private setClick setClick;

    public interface setClick {
        void onClick(int position, boolean isCheck);
    }
}
