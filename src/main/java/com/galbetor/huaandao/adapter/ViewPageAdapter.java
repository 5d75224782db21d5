/*
 * Pages through a record's issue images in a ViewPager. Each page inflates view_imageloader and
 * shows a placeholder while Glide fetches the source URL. It then swaps in the loaded drawable on
 * a ZoomImageView and shows the file description. The inflated page is both added to the container
 * and returned as the key, which isViewFromObject matches by identity and destroyItem removes.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewPageAdapter extends PagerAdapter {
    /**
     * The empty list is replaced by the constructor's argument, which must not be null since
     * getCount reads its size.
     */
    List<ZoneBean.RecordsBean.IssueImgsBean> list=new ArrayList<>();
    Context context;
    public ViewPageAdapter(Context context, List<ZoneBean.RecordsBean.IssueImgsBean> list){
        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount() {
        return list.size() ;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = LayoutInflater.from(context).inflate(R.layout.view_imageloader, null);
        final ZoomImageView iv = pageView.findViewById(R.id.img_load);
        final ImageView img_zw=pageView.findViewById(R.id.img_zw);
        // The placeholder starts visible and is hidden only in onResourceReady, so if the load
        // never delivers a drawable, the placeholder stays on screen.
        img_zw.setVisibility(View.VISIBLE);
        // A custom target is used so the load result can also hide the placeholder. For that
        // reason the drawable is set on the image view by hand rather than by Glide.
        Glide.with(context).load(list.get(position).getSourceUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                iv.setImageDrawable(resource);
                img_zw.setVisibility(View.GONE);
            }
        });
        TextView tv_comm=pageView.findViewById(R.id.tv_comm);
        // Each page is freshly inflated, so a null description simply leaves the text view as the
        // layout defines it.
        if (list.get(position).getFileDesc()!=null){
            tv_comm.setText(list.get(position).getFileDesc());
        }
        container.addView(pageView);
        return pageView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==(object);
    }
}
