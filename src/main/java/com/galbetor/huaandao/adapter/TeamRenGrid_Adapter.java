/*
 * Binds team member beans to grid cells of adapter_tikulist, showing the name, the avatar and a
 * role badge. Role codes "2" and "1" each select a badge image, and any other or null code hides
 * the badge. Cells are recycled through a Holder kept in the view tag, so each bind rewrites only
 * the views it touches.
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

import java.util.List;

public class TeamRenGrid_Adapter extends BaseAdapter {

    Context context;
    /**
     * Read directly by getCount, so it must not be null.
     */
    List<TeamMBean.CircleTeamUsersBean> beans;
    /**
     * Shared by all getView calls and reassigned to the Holder of the cell being bound.
     */
    TeamRenGrid_Adapter.Holder holder;
    private TeamRenGrid_Adapter.setClick setClick;

    public TeamRenGrid_Adapter(Context context, List<TeamMBean.CircleTeamUsersBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            holder = new TeamRenGrid_Adapter.Holder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_tikulist, null);
            holder.img_select = view.findViewById(R.id.img_select);
            holder.img_logo = view.findViewById(R.id.img_logo);
            holder.tv_name = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (TeamRenGrid_Adapter.Holder) view.getTag();
        }

        if (beans != null && beans.size() > 0) {

            TeamMBean.CircleTeamUsersBean bean = beans.get(position);

            // A null name leaves a recycled cell's earlier text in place.
            if (bean.getName() != null) {
                holder.tv_name.setText(bean.getName());
            }

            // Loading the placeholder for a null avatar also replaces whatever image the recycled
            // cell showed.
            if (bean.getAvatar() != null) {
                Glide.with(context).load(bean.getAvatar()).into(holder.img_logo);
            } else {
                Glide.with(context).load(R.mipmap.ic_zhanwei).into(holder.img_logo);
            }

            // The badge is made visible before the role check because an earlier member with no
            // badge may have hidden it in this recycled cell. Each case below then either sets the
            // image or hides it again.
            holder.img_select.setVisibility(View.VISIBLE);
            if (bean.getRoleCode() != null) {
                if (bean.getRoleCode().equals("2")) {
                    holder.img_select.setImageResource(R.mipmap.icon_gly);
                } else if (bean.getRoleCode().equals("1")) {
                    holder.img_select.setImageResource(R.mipmap.icon_gldt);
                } else {
                    holder.img_select.setVisibility(View.GONE);
                }
            } else {
                holder.img_select.setVisibility(View.GONE);
            }

        }

        return view;
    }


    private class Holder {

        TextView tv_name;

        TextView tv_content;

        ImageView img_logo;

        ImageView img_select;

    }

    public void setClickListener(TeamRenGrid_Adapter.setClick clickListener) {
        this.setClick = clickListener;
    }

    public interface setClick {
        void onClick(int position);
    }
}
