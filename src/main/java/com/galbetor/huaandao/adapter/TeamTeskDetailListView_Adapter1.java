/*
 * Draws one row per item with the team name, a done/total count, a progress bar and a percentage,
 * reusing row views through a Holder in the view tag. Tapping anywhere on a row hands its position
 * to the setClick listener registered through setClickListener.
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
import com.galbetor.huaandao.bean.MoBanJinduBean;

import java.util.List;

/**
 * Progress of one task template per target team: team name, done/total and a bar.
 */
public class TeamTeskDetailListView_Adapter1 extends BaseAdapter {

    Context context;
    List<MoBanJinduBean.ItemsBean> list;
    /**
     * Listener for every row tap; it has to be registered before rows can be tapped, since onClick
     * calls it without a check.
     */
    private setClick setClick;

    public TeamTeskDetailListView_Adapter1(Context context, List<MoBanJinduBean.ItemsBean> list) {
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
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tesklistdetail1, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.pb = convertView.findViewById(R.id.pb);
            holder.tv_press = convertView.findViewById(R.id.tv_press);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MoBanJinduBean.ItemsBean bean = list.get(position);
        holder.tv_name.setText(bean.getTeamName() == null ? "" : bean.getTeamName());
        holder.tv_num.setText("（" + bean.getDone() + "/" + bean.getTotal() + "）");
        // A total of 0 still gives the bar a max of 1, so the bar stays empty rather than having a
        // zero range.
        holder.pb.setMax(Math.max(bean.getTotal(), 1));
        holder.pb.setProgress(bean.getDone());
        // Whole-number percentage, rounded down: done 3 of total 8 gives 300 / 8 = 37, shown as
        // "37%"; a zero total shows "0%" instead of dividing by zero.
        holder.tv_press.setText((bean.getTotal() > 0 ? bean.getDone() * 100 / bean.getTotal() : 0) + "%");
        // The listener is rebuilt on each bind, so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position);
            }
        });
        return convertView;
    }

    private class Holder {
        TextView tv_name, tv_num, tv_press;
        ProgressBar pb;
    }

    public void setClickListener(setClick clickListener) {
        this.setClick = clickListener;
    }

    public interface setClick {
        void onClick(int position);
    }
}
