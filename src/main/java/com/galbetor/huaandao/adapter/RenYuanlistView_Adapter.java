/*
 * Binds team member beans to rows of adapter_renyuanlist, showing the name with a phone tail, the
 * avatar, a check icon from isChecked and, when the type is "1", an on/off switch set from the
 * role code. Rows are recycled through a Holder kept in the view tag, so each bind rewrites only
 * the views it touches. setType should be called before rows are drawn. setClickListener must be
 * called before any switch is toggled, because the switch callback calls the listener directly.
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

public class RenYuanlistView_Adapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference and read directly by getCount, so it must not be null.
     */
    List<TeamMBean.CircleTeamUsersBean> beans;
    String type;
    private RenYuanlistView_Adapter.setClick setClick;

    public RenYuanlistView_Adapter(Context context, List<TeamMBean.CircleTeamUsersBean> beans) {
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
        return position;
    }

    /**
     * Shared by all getView calls and only points at the Holder of the row being bound.
     */
    RenYuanlistView_Adapter.Holder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new RenYuanlistView_Adapter.Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_renyuanlist, null);
            holder.img_select = convertView.findViewById(R.id.img_select);
            holder.img_head = convertView.findViewById(R.id.img_head);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_bumen = convertView.findViewById(R.id.tv_bumen);
            holder.onOffView = convertView.findViewById(R.id.onOffView);
            convertView.setTag(holder);
        } else {
            holder = (RenYuanlistView_Adapter.Holder) convertView.getTag();
        }

        if (beans != null && beans.size() > 0) {

            if (beans.get(position).getName() != null) {
                String phone = beans.get(position).getPhone();
                String phoneTail = "-";
                // The last four characters are kept only when the phone is longer than four. For
                // example, "13812345678" shows as "Name(5678)". A phone of four or fewer
                // characters shows as "Name(-)", and a null phone shows the name alone.
                if (phone!= null&&phone.length()>4){
                    phoneTail = phone.substring(phone.length()-4,phone.length());
                }
                if (phone != null){
                    holder.tv_name.setText("" + beans.get(position).getName() + "(" + phoneTail + ")");
                }else{
                    holder.tv_name.setText("" + beans.get(position).getName());
                }

            }

            // Loading the placeholder when the avatar is null also replaces the image the recycled
            // row showed before.
            if (beans.get(position).getAvatar() != null) {
                Glide.with(context).load(beans.get(position).getAvatar()).into(holder.img_head);
            } else {
                Glide.with(context).load(R.mipmap.ic_zhanwei).into(holder.img_head);
            }
            if (beans.get(position).isChecked()) {
                holder.img_select.setImageResource(R.mipmap.btn_checked);
            } else {
                holder.img_select.setImageResource(R.mipmap.brn_check);
            }
            // Visibility is only ever set to VISIBLE here, so other types keep the layout's own
            // visibility. A null role code is handled like any code other than "1".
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

        // A new callback is attached on each bind so it captures this row's position. It passes on
        // the negation of the flag the switch reports.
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

    public void setClickListener(RenYuanlistView_Adapter.setClick clickListener) {
        this.setClick = clickListener;
    }

    public interface setClick {
        void onClick(int index, boolean isCheck);
    }

}
