/*
 * Shows a grid of function entries, one per JobTabBean, each with its name as text and an icon.
 * The icon is chosen by exact comparison of the name against ten fixed labels, each tied to its
 * own mipmap resource. A row view is inflated once and reused through a Holder tag. A setClick
 * listener taking an index and a flag can be stored through setClickListener.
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
import com.galbetor.huaandao.bean.JobTabBean;

import java.util.List;

public class JoBTabTeam_Adapter extends BaseAdapter {
    Context context;
    List<JobTabBean> beans;

    public JoBTabTeam_Adapter(Context context, List<JobTabBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public int getCount() {
        // One cell per bean, in list order; the order of the list sets the order of the grid.
        return beans.size();
    }

    public Object getItem(int position) {
        return beans.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private setClick setClick;

    public interface setClick {
        public void onClick(int i, boolean isCancle);
    }

    public void setClickListener(setClick clickListener) {
        this.setClick = clickListener;

    }

    public View getView(final int position, View rowView, ViewGroup parent) {
        Holder holder = null;
        if (rowView == null) {
            holder = new Holder();
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_jobtab, null);
            holder.tv_name = rowView.findViewById(R.id.tv_name);
            holder.img_logo = rowView.findViewById(R.id.img_logo);
            rowView.setTag(holder);
        } else {
            holder = (Holder) rowView.getTag();
        }

        if (beans != null && beans.size() > 0) {
            // A null name leaves the text the recycled cell had.
            if (beans.get(position).getName()!=null) {
                holder.tv_name.setText(beans.get(position).getName());
            }
            // Matching is exact and case-sensitive, so a label that differs by one character falls
            // through every branch. It then keeps the icon the recycled view or the layout already
            // had. A new entry needs its own branch here.
            if(beans.get(position).getName().equals("动态统计")){
                holder.img_logo.setImageResource(R.mipmap.icon_dttj);
            }else if(beans.get(position).getName().equals("任务模板")){
                holder.img_logo.setImageResource(R.mipmap.icon_rwmb);
            }else if(beans.get(position).getName().equals("任务分配")){
                holder.img_logo.setImageResource(R.mipmap.icon_rwfp);
            }else if(beans.get(position).getName().equals("工时统计")){
                holder.img_logo.setImageResource(R.mipmap.icon_gstj);
            }else if(beans.get(position).getName().equals("变更审批")){
                holder.img_logo.setImageResource(R.mipmap.icon_bgsp);
            }else if(beans.get(position).getName().equals("人员分布")){
                holder.img_logo.setImageResource(R.mipmap.icon_ryfb);
            }else if(beans.get(position).getName().equals("团队管理")){
                holder.img_logo.setImageResource(R.mipmap.icon_tdgl);
            }else if(beans.get(position).getName().equals("动态分类")){
                holder.img_logo.setImageResource(R.mipmap.icon_dtfl);
            }else if(beans.get(position).getName().equals("专家库")){
                holder.img_logo.setImageResource(R.mipmap.icon_zjk);
            }else if(beans.get(position).getName().equals("动态文件")){
                holder.img_logo.setImageResource(R.mipmap.icon_dtwj);
            }
        }

        return rowView;
    }

    /**
     * These are the two child views found at inflation and reused for every later bind of the same
     * cell.
     */
    private class Holder {
        ImageView img_logo;
        TextView tv_name;
    }

}
