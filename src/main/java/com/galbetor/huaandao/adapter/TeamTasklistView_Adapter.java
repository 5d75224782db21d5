/*
 * Binds TeamMBean items to rows of adapter_renyuanlist, showing the name, the avatar, a check icon
 * from isChecked and, when the type is "1", an on/off switch set from the role code. Rows are
 * recycled through a Holder kept in the view tag. Toggling a row's switch reports its position and
 * the negated switch flag to the listener from setClickListener. That listener must be set before
 * any toggle.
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
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.view.OnOffView;

import java.util.List;

public class TeamTasklistView_Adapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference and read directly by getCount, so it must not be null.
     */
    List<TeamMBean> beans;
    String type;
    private setClick setClick;

    public TeamTasklistView_Adapter(Context context, List<TeamMBean> beans) {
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


    public void setType(String type) {
        this.type = type;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list is reordered.
        return position;
    }

    /**
     * Shared by all getView calls and only points at the Holder of the row being bound.
     */
    Holder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_renyuanlist, null);
            holder.img_select = convertView.findViewById(R.id.img_select);
            holder.img_head = convertView.findViewById(R.id.img_head);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_bumen = convertView.findViewById(R.id.tv_bumen);
            holder.onOffView = convertView.findViewById(R.id.onOffView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (beans != null && beans.size() > 0) {

            // Unlike the member list adapter, this shows the name alone, with no phone suffix.
            if (beans.get(position).getName() != null) {
                holder.tv_name.setText("" + beans.get(position).getName());
            }

            if (beans.get(position).getAvatar() != null) {
                Glide.with(context).load(beans.get(position).getAvatar()).into(holder.img_head);
            } else {
                Glide.with(context).load(R.mipmap.ic_zhanwei).into(holder.img_head);
            }
            // The icon is set in both branches, so a recycled row never keeps the previous item's
            // check state.
            if (beans.get(position).isChecked()) {
                holder.img_select.setImageResource(R.mipmap.btn_checked);
            } else {
                holder.img_select.setImageResource(R.mipmap.brn_check);
            }
            // This only ever shows the department text and switch. With other types, their
            // visibility stays as the layout set it.
            if (type != null && type.equals("1")) {
                holder.tv_bumen.setVisibility(View.VISIBLE);
                holder.onOffView.setVisibility(View.VISIBLE);
                if (beans.get(position).getRoleCode() != null && beans.get(position).getRoleCode().equals("1")) {
                    holder.onOffView.setDefOff(true);
                } else {
                    holder.onOffView.setDefOff(false);
                }
            }

        }

        // A new callback is attached on each bind so it captures this row's position rather than
        // the position the recycled view first showed.
        holder.onOffView.setCheckBoxCall(new OnOffView.CheckBoxCall() {
            @Override
            public void check(boolean isChecked) {
                //item切换开关状态
                setClick.onClick(position, !isChecked);
            }
        });
        return convertView;
    }


    private class Holder {

        TextView tv_name;

        TextView tv_bumen;

        ImageView img_head;

        OnOffView onOffView;

        ImageView img_select;

    }

    public void setClickListener(setClick clickListener) {
        this.setClick = clickListener;
    }

    public interface setClick {
        void onClick(int index, boolean isCheck);
    }

}
