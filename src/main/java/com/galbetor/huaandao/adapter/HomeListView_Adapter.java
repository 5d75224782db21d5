/*
 * Renders a two-level list of teams, where each row shows a team name and an arrow icon and embeds
 * a Mylistview filled by a new HomeListView_Adapter1 over that team's tasks. Whether a row is open
 * is read from the item's isVis flag: when set, the nested list is visible and the arrow is turned
 * 90 degrees, otherwise the list is gone and the arrow sits at 0. Clicks are sent to one setClick
 * listener. A header tap calls onClick(team), and a tap on a nested task calls onClick(team,
 * task). The listener must be set through setClickListener before the user taps, because both
 * handlers call it directly.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TaskHomeBean;
import com.galbetor.huaandao.view.Mylistview;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeListView_Adapter extends BaseAdapter {
    Context context;
    String type;
    List<TaskHomeBean.TaskListBeanX> list;

    public HomeListView_Adapter(Context context, List<TaskHomeBean.TaskListBeanX> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The single receiver for both click kinds; it is shared by every row and replaced on each
     * setClickListener call.
     */
    private setClick setClick;

    public interface setClick {
        public void onClick(int i);

        public void onClick(int i, int j);
    }

    public void setClickListener(setClick clickListener) {
        this.setClick = clickListener;

    }

    /**
     * Inflates a row only when no recycled view is passed and caches its children in a Holder
     * stored as the view tag. It then rebinds every child on each call.
     */
    public View getView(final int position, View rowView, ViewGroup parent) {
        Holder holder = null;
        if (rowView == null) {
            holder = new Holder();
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_homelist, null);
            holder.tv_name = rowView.findViewById(R.id.tv_name);
            holder.img_logo = rowView.findViewById(R.id.img_logo);
            holder.list_view = rowView.findViewById(R.id.list_view);
            holder.ll_click = rowView.findViewById(R.id.ll_click);
            rowView.setTag(holder);
        } else {
            holder = (HomeListView_Adapter.Holder) rowView.getTag();
        }
        if (list != null && list.size() > 0) {
            if (list.get(position).getTeamName() != null)
                holder.tv_name.setText(list.get(position).getTeamName());
            else
                holder.tv_name.setText("");
            // A fresh nested adapter is built on every bind, so a recycled row never shows the
            // previous team's tasks.
            HomeListView_Adapter1 taskAdapter = new HomeListView_Adapter1(context, list.get(position).getTaskList());
            holder.list_view.setAdapter(taskAdapter);
            // The listener is recreated on each bind and captures the final position, so a
            // recycled row reports its current team index together with the nested row index.
            holder.list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int innerPosition, long id) {
                    setClick.onClick(position, innerPosition);
                }
            });
            holder.tv_name.setMaxLines(1);
            // Both branches set visibility and rotation together, so a recycled view never keeps
            // the other state of a different team.
            if (list.get(position).isVis()) {
                holder.list_view.setVisibility(View.VISIBLE);
                holder.img_logo.setRotation(90);
            } else {
                holder.list_view.setVisibility(View.GONE);
                holder.img_logo.setRotation(0);
            }
            // The whole header area is the tap target; it reports only the team index, and the
            // listener decides what to do with it, such as flipping isVis.
            holder.ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setClick.onClick(position);
                }
            });

        }
        return rowView;
    }

    private class Holder {
        TextView tv_name, tv_content, tv_time;
        RoundedImageView img_logo;
        Mylistview list_view;
        LinearLayout ll_click;
    }

}
