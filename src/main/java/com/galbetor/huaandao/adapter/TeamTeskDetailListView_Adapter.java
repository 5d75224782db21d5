/*
 * Binds sub-task beans to rows of adapter_tesklistdetail, numbering each row from one and showing
 * its description and the names of its users. Each row's status text works as a button: a click
 * reports the row position to the listener from setClickListener. Rows are recycled through a
 * Holder kept in the view tag. The status text and background are reset on every bind.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TeskDetaiBean;

import java.util.List;

public class TeamTeskDetailListView_Adapter extends BaseAdapter {

    Context context;
    /**
     * Read directly by getCount, so it must not be null.
     */
    List<TeskDetaiBean.SonTaskBean> list;
    String type;
    private TeamTeskDetailListView_Adapter.setClick setClick;

    public TeamTeskDetailListView_Adapter(Context context, List<TeskDetaiBean.SonTaskBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared by all getView calls and only points at the Holder of the row being bound.
     */
    TeamTeskDetailListView_Adapter.Holder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new TeamTeskDetailListView_Adapter.Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tesklistdetail, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            holder.tv_ren = convertView.findViewById(R.id.tv_ren);
            convertView.setTag(holder);
        } else {
            holder = (TeamTeskDetailListView_Adapter.Holder) convertView.getTag();
        }


        // This is reset before binding so every row, new or recycled, shows the same status text
        // and background.
        holder.tv_status.setText("操作");
        holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.circle_bg_huang1_10));
        if (list != null && list.size() > 0) {
            // Numbering is one-based from the list position: position 0 shows suffix 1, and
            // position 4 shows suffix 5.
            holder.tv_name.setText("子任务" + (position + 1));
            // A null description clears the text, so a recycled row does not keep the earlier one.
            if (list.get(position).getTaskDesc() != null) {
                holder.tv_content.setText(list.get(position).getTaskDesc());
            } else {
                holder.tv_content.setText("");
            }
            StringBuffer stringBuffer = new StringBuffer();
            // Throws if getUserList() is null. Names are joined with "、", and the final separator
            // is dropped below.
            for (int i = 0; i < list.get(position).getUserList().size(); i++) {
                stringBuffer.append(list.get(position).getUserList().get(i).getName() + "、");
            }
            // With no users, tv_ren is cleared of the recycled row's earlier text.
            if (stringBuffer.length() > 0) {
                // For example, users A and B build "A、B、" and the row shows "A、B".
                holder.tv_ren.setText("负责人：" + stringBuffer.substring(0, stringBuffer.length() - 1));
            } else {
                holder.tv_ren.setText("");
            }


        }


        // A new listener is attached on each bind so the click reports this row's position. The
        // listener set through setClickListener must exist before any click, because it is called
        // directly.
        holder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClick.onClick(position);
            }
        });
        return convertView;
    }


    private class Holder {

        TextView tv_name;

        TextView tv_content;

        TextView tv_time;

        TextView tv_status;

        TextView tv_ren;
    }

    public void setClickListener(TeamTeskDetailListView_Adapter.setClick clickListener) {
        this.setClick = clickListener;
    }

    public interface setClick {
        void onClick(int position);
    }

}
