/*
 * Shows local image file paths as a grid of rounded thumbnails, one cell per path, each with a
 * delete icon. The add cell is hidden in every bind. A tap on a thumbnail calls previewImg with
 * the cell position, and a tap on delete calls updateGvImgShow with it. Both go through the
 * FreshImgCallBack given to the constructor. The adapter never changes imgList itself.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.callback.FreshImgCallBack;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class ImgGrid1Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> imgList;
    private FreshImgCallBack freshImgCallBack;

    public ImgGrid1Adapter(Context context, ArrayList<String> imgList, FreshImgCallBack freshImgCallBack) {
        this.context = context;
        this.imgList = imgList;
        this.freshImgCallBack = freshImgCallBack;
    }

    @Override
    public int getCount() {
        // One cell per path; unlike ImgGridAdapter, no extra add cell is counted.
        return imgList.size();
    }

    @Override
    public Object getItem(int item) {
        return imgList.get(item);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_gridview, null);
            holder.sdvItemShowImg = convertView.findViewById(R.id.sdvItemShowImg);
            holder.ivDeleteImg = convertView.findViewById(R.id.ivDeleteImg);
            holder.ivItemAdd = convertView.findViewById(R.id.ivItemAdd);
            holder.rlItemShow = convertView.findViewById(R.id.rlItemShow);
            convertView.setTag(holder);
        }
        /**
         * 设置 item 属性
         */
        holder.ivItemAdd.setVisibility(View.GONE);
        holder.rlItemShow.setVisibility(View.GONE);
        // With an empty list getCount is 0, so this guard only matters if the list shrinks between
        // the count and the bind.
        if(imgList.size()>0) {
            showImg(position,holder);
        }

        /**
         * 图片点击,预览
         */
        holder.sdvItemShowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freshImgCallBack.previewImg(position);
            }
        });
        /**
         * 删除图片
         */
        holder.ivDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                freshImgCallBack.updateGvImgShow(position);

            }
        });

        return convertView;
    }

    /**
     * 显示图片
     * @param position
     * @param holder
     */
    private void showImg(int position, ViewHolder holder) {
        holder.ivItemAdd.setVisibility(View.GONE);
        holder.rlItemShow.setVisibility(View.VISIBLE);
        holder.sdvItemShowImg.setImageURI(Uri.parse("file://" + imgList.get(position)));

    }

    class ViewHolder {
        public RoundedImageView sdvItemShowImg;
        public ImageView ivDeleteImg;
        public ImageView ivItemAdd;
        public RelativeLayout rlItemShow;
    }
}
