/*
 * Shows an issue's images as a grid of thumbnails loaded with Glide from each bean's sourceUrl,
 * one cell per bean. A resize query is added so that only small versions are downloaded. A row
 * view is inflated once and reused through a Holder tag.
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
import com.galbetor.huaandao.bean.ZoneBean;

import java.util.List;

public class ImgGrid_Adapter extends BaseAdapter {
    Context context;
    List<ZoneBean.RecordsBean.IssueImgsBean> beans;

    public ImgGrid_Adapter(Context context, List<ZoneBean.RecordsBean.IssueImgsBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public int getCount() {

        // One cell per bean, so an empty list gives an empty grid and getView is never called.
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
        public void onClick(int i);
    }

    public void setClickListener(setClick clickListener) {
        this.setClick = clickListener;

    }

    public View getView(final int position, View rowView, ViewGroup parent) {
        Holder holder = null;
        if (rowView == null) {
            holder = new Holder();
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_img, null);
            holder.img_logo = rowView.findViewById(R.id.img_logo);
            rowView.setTag(holder);
        } else {
            holder = (ImgGrid_Adapter.Holder) rowView.getTag();
        }
        if (beans != null && beans.size() > 0) {
            ZoneBean.RecordsBean.IssueImgsBean bean = beans.get(position);
            // A bean without a URL skips the load, so the ImageView keeps whatever image the
            // recycled cell already had.
            if (bean.getSourceUrl() != null) {
                // The query asks the image host for a 180 by 180, auto-oriented, quality 90 JPEG,
                // which matches the size of the grid cells.
                Glide.with(context).load(bean.getSourceUrl() + "?x-oss-process=image/resize,w_180,h_180/auto-orient,1/quality,q_90/format,jpg").into(holder.img_logo);
            }
        }
        return rowView;
    }

    private class Holder {
        ImageView img_logo, img_select;
        TextView tv_name, tv_content;
    }

}
