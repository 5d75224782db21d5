/*
 * Binds one team's tasks to rows inside the home list. Each row shows a category name, a
 * done/total count, a description, a start-to-end date range, a progress bar with a whole-number
 * percentage, a badge chosen by cycle type, and a dot that is visible only for joined tasks. Views
 * are inflated once per row and cached in a Holder through the view tag, and all fields are
 * rewritten on each bind.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TaskHomeBean;

import java.util.List;

/**
 * Used as the nested adapter for each expanded team row of HomeListView_Adapter, which creates a
 * new instance per bind.
 */
public class HomeListView_Adapter1 extends BaseAdapter {
    Context context;
    String type;
    List<TaskHomeBean.TaskListBeanX.TaskListBean> list;

    public HomeListView_Adapter1(Context context, List<TaskHomeBean.TaskListBeanX.TaskListBean> list) {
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

    private setClick setClick;

    public interface setClick {
        public void onClick(int i);
    }

    public void setClickListener(setClick clickListener) {
        this.setClick = clickListener;

    }

    /**
     * The Holder caches the child lookups, so findViewById runs only when a row is first inflated.
     */
    public View getView(int position, View rowView, ViewGroup parent) {
        Holder holder = null;
        if (rowView == null) {
            holder = new Holder();
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_homelist1, null);
            holder.tv_name = rowView.findViewById(R.id.tv_name);
            holder.tv_dian = rowView.findViewById(R.id.tv_dian);
            holder.tv_content = rowView.findViewById(R.id.tv_content);
            holder.tv_time = rowView.findViewById(R.id.tv_time);
            holder.tv_status = rowView.findViewById(R.id.tv_status);
            holder.tv_num = rowView.findViewById(R.id.tv_num);
            holder.tv_type = rowView.findViewById(R.id.tv_type);
            holder.pb = rowView.findViewById(R.id.pb);
            holder.tv_gress = rowView.findViewById(R.id.tv_gress);
            rowView.setTag(holder);
        } else {
            holder = (HomeListView_Adapter1.Holder) rowView.getTag();
        }
        if (list != null && list.size() > 0) {
            if (list.get(position).getIssueCatName() != null)
            holder.tv_name.setText(list.get(position).getIssueCatName());
            // The count label joins done and total with a slash inside full-width parentheses; for
            // example, done 3 and total 5 give "（3/5）" after the label text.
            holder.tv_num.setText("任务进度：（" + list.get(position).getTaskDone() + "/" + list.get(position).getTaskTotal() + "）");
            // Concatenating with "" turns a null description into the text "null" instead of
            // passing null to setText.
            holder.tv_content.setText(list.get(position).getTaskDesc()+"");

            // The start and end values are joined around the character 至 exactly as the bean
            // returns them, with no date formatting applied.
            holder.tv_time.setText(list.get(position).getStartTime() + "至" + list.get(position).getEndTime());
            // The check skips the division when the total is zero, which avoids dividing by zero;
            // the bar and percentage then go back to 0.
            if (list.get(position).getTaskTotal() > 0) {
                holder.pb.setMax(list.get(position).getTaskTotal());
                holder.pb.setProgress(list.get(position).getTaskDone());
                // The float cast keeps the fraction before scaling, and the int cast truncates
                // toward zero; for example, done 3 and total 8 give 0.375 × 100 = 37.5, which
                // shows as "37%".
                int percent = (int) ((list.get(position).getTaskDone() / (float) list.get(position).getTaskTotal()) * 100);
                holder.tv_gress.setText(percent + "%");
            } else {
                holder.pb.setProgress(0);
                holder.tv_gress.setText("0%");
            }
            // Only cycle types 1 and 2 set the badge text, color and background; any other value
            // leaves the badge as the recycled view last showed it.
            if (list.get(position).getCycleType() == 1) {
                holder.tv_type.setText("日任务");
                holder.tv_type.setTextColor(context.getResources().getColor(R.color.red1));
                holder.tv_type.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_bg_redcolor11_10));
            } else if (list.get(position).getCycleType() == 2) {
                holder.tv_type.setText("阶段任务");
                holder.tv_type.setTextColor(context.getResources().getColor(R.color.huang2));
                holder.tv_type.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_bg_huangcolor11_10));
            }
            // The dot is shown only when isJoin is true and hidden otherwise, so recycled rows are
            // always reset.
            if (!list.get(position).isJoin()) {
                holder.tv_dian.setVisibility(View.GONE);
            } else {
                holder.tv_dian.setVisibility(View.VISIBLE);
            }
        }
        return rowView;
    }

    /**
     * These are the child views found at inflation and reused by every later bind of the same row
     * view.
     */
    private class Holder {
        TextView tv_name, tv_content, tv_time, tv_status,tv_dian,tv_num,tv_type,tv_gress;
        ProgressBar pb;
    }

}
