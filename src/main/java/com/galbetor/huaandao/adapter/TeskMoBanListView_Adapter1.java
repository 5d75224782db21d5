/*
 * Adapter for task template rows. Each bind fills the category name, description, start-to-end
 * period and team list from one TaskMoBanBean.RecordsBean, and styles a badge from the cycle type.
 * Only the tv_status view is clickable, and it reports the row position to the setClick listener,
 * which the caller registers and uses to look up the record. Row views are recycled through a
 * Holder stored in the view tag.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TaskMoBanBean;

import java.util.List;

/**
 * Task template rows: category, cycle badge, description, period, target teams and an "操作"
 * button that reports the row index.
 */
public class TeskMoBanListView_Adapter1 extends BaseAdapter {

    Context context;
    String type;
    List<TaskMoBanBean.RecordsBean> list;
    /**
     * Must be set through setClickListener before the 操作 button is pressed, because the click
     * handler calls it without a check.
     */
    private setClick setClick;

    public TeskMoBanListView_Adapter1(Context context, List<TaskMoBanBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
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
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_teskmobanlist, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_team = convertView.findViewById(R.id.tv_team);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TaskMoBanBean.RecordsBean bean = list.get(position);
        // Null text fields are shown as empty strings, so recycled rows don't keep stale text.
        holder.tv_name.setText(bean.getIssueCatName() == null ? "" : bean.getIssueCatName());
        holder.tv_content.setText(bean.getTaskDesc() == null ? "" : bean.getTaskDesc());
        holder.tv_time.setText(bean.getStartTime() + "至" + bean.getEndTime());
        // Only cycleType 1 is a daily task; every other value, 0 included, gets the staged-task
        // text, colour and background. Both branches set all three, so a recycled row is fully
        // restyled.
        if (bean.getCycleType() == 1) {
            holder.tv_type.setText("日任务");
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.red1));
            holder.tv_type.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_bg_redcolor11_10));
        } else {
            holder.tv_type.setText("阶段任务");
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.huang2));
            holder.tv_type.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_bg_huangcolor11_10));
        }
        // Puts 、 only between names: ["A", "B", "C"] becomes "A、B、C", and a null or empty array
        // leaves just the 团队： label.
        StringBuffer teams = new StringBuffer();
        if (bean.getTargetTeamsName() != null) {
            for (String name : bean.getTargetTeamsName()) {
                teams.append(teams.length() > 0 ? "、" : "").append(name);
            }
        }
        holder.tv_team.setText("团队：" + teams);
        // Attached to the button rather than the row, so tapping elsewhere on the row does not
        // fire it.
        holder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position);
            }
        });
        return convertView;
    }

    private class Holder {
        TextView tv_name, tv_type, tv_status, tv_content, tv_time, tv_team;
    }

    public void setClickListener(setClick clickListener) {
        this.setClick = clickListener;
    }

    public interface setClick {
        void onClick(int position);
    }
}
