/*
 * Shows an array of remote image URLs as a grid of thumbnails loaded with Glide, one cell per
 * entry. A row view is inflated once and reused through a Holder tag.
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

public class ImgGrid1_Adapter extends BaseAdapter {
    Context context;
    String[] urls;

    public ImgGrid1_Adapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    public int getCount() {

        // The count is the array length, so a null array cannot be passed to the constructor.
        return urls.length;
    }

    public Object getItem(int position) {
        return urls[position];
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
            holder = (ImgGrid1_Adapter.Holder) rowView.getTag();
        }
        if (urls != null && urls.length > 0) {
            // The appended query asks the image host to resize to 180 by 180, auto-orient, use
            // quality 90 and return JPEG, so the grid downloads small versions rather than full
            // images.
            Glide.with(context).load(urls[position] + "?x-oss-process=image/resize,w_180,h_180/auto-orient,1/quality,q_90/format,jpg").into(holder.img_logo);
        }
        return rowView;
    }

    private class Holder {
        ImageView img_logo, img_select;
        TextView tv_name, tv_content;
    }

}
