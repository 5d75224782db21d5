/*
 * Provides the editing grid for an issue's images, capped at maxImgCount cells. While there are
 * fewer images than the cap, one extra trailing cell shows an add button that calls openGallery;
 * at or above the cap, every cell is an image. Image cells show a thumbnail, a delete icon and a
 * description label, and their taps call previewImg, updateGvImgShow or addCom on the
 * FreshImgCallBack with the cell position. An image that has an id is loaded from sourceUrl as
 * given; one without an id treats sourceUrl as a local file path.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.callback.FreshImgCallBack;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

public class ImgGridAdapter extends BaseAdapter {

    private Context context;
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgList;
    private int maxImgCount;
    private FreshImgCallBack freshImgCallBack;

    public ImgGridAdapter(Context context, List<ZoneBean.RecordsBean.IssueImgsBean> imgList, int maxImgCount, FreshImgCallBack freshImgCallBack) {
        this.context = context;
        this.imgList = imgList;
        this.maxImgCount = maxImgCount;
        this.freshImgCallBack = freshImgCallBack;
    }

    @Override
    public int getCount() {
        // With a cap of 9: 3 images give 4 cells, the last being the add cell; 9 images give 9
        // cells; 12 images also give 9, so images past the cap are not shown.
        if ((imgList.size()) < maxImgCount) {
            return imgList.size() + 1;
        }
        return maxImgCount;
    }

    /**
     * The new cap is read by the next getCount and getView, so the grid picks it up on its next
     * refresh.
     */
    public void setMax(int max) {
        maxImgCount = max;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_gridview1, null);
            holder.sdvItemShowImg = convertView.findViewById(R.id.sdvItemShowImg);
            holder.ivDeleteImg = convertView.findViewById(R.id.ivDeleteImg);
            holder.ivItemAdd = convertView.findViewById(R.id.ivItemAdd);
            holder.tv_addcom = convertView.findViewById(R.id.tv_addcom);
            // This listener does not depend on position, so it is attached once at inflation
            // instead of on every bind.
            holder.ivItemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    freshImgCallBack.openGallery();
                }
            });
            holder.rlItemShow = convertView.findViewById(R.id.rlItemShow);
            convertView.setTag(holder);
        }
        /**
         * 设置 item 属性
         */
        holder.ivItemAdd.setVisibility(View.GONE);
        holder.rlItemShow.setVisibility(View.GONE);
        // As in getCount, the last cell is the add button while fewer than maxImgCount images are
        // shown.
        if (imgList.size() < maxImgCount) {
            if (position == getCount() - 1) {
                holder.ivItemAdd.setVisibility(View.VISIBLE);
            } else {
                if (getCount() > 1) {
                    showImg(position, holder);
                }
            }
        } else {
            showImg(position, holder);
        }
        /**
         * 添加图片描述
         */
        holder.tv_addcom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freshImgCallBack.addCom(position);
            }
        });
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
     *
     * @param position
     * @param holder
     */
    private void showImg(int position, ViewHolder holder) {
        holder.ivItemAdd.setVisibility(View.GONE);
        holder.rlItemShow.setVisibility(View.VISIBLE);
        // A non-empty description is shown as is; a null or empty one shows the prompt text
        // instead.
        if (imgList.get(position).getFileDesc() != null && imgList.get(position).getFileDesc().length() > 0) {
            holder.tv_addcom.setText(imgList.get(position).getFileDesc());
        } else {
            holder.tv_addcom.setText("添加图片描述");
        }
        // A non-null id marks an image already on the server, loaded from its URL; a null id marks
        // a newly picked image, loaded from the file at sourceUrl. Both are center-cropped into
        // the thumbnail.
        if (imgList.get(position).getId() != null) {
            Glide.with(context).load(imgList.get(position).getSourceUrl()).centerCrop().into(holder.sdvItemShowImg);
        } else {
            File file = new File(imgList.get(position).getSourceUrl());
            Glide.with(context).load(file).centerCrop().into(holder.sdvItemShowImg);
        }
    }

    class ViewHolder {
        public RoundedImageView sdvItemShowImg;
        public ImageView ivDeleteImg;
        public RelativeLayout ivItemAdd;
        public RelativeLayout rlItemShow;
        public TextView tv_addcom;
    }
}
