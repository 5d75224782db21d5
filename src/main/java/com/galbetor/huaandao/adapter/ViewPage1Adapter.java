/*
 * Pages through a list of image sources in a ViewPager, one zoomable image per page loaded by
 * Glide. Each page view is created in instantiateItem and returned as its own key object. Because
 * of that, isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galbetor.huaandao.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewPage1Adapter extends PagerAdapter {
    List<String> list=new ArrayList<>();
    Context context;
    public ViewPage1Adapter(Context context,List<String> list){
        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount() {
        return list.size() ;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built for every page and none are reused, so nothing from an earlier page
        // needs resetting.
        ZoomImageView zoomImageView = new ZoomImageView(container.getContext());
        Glide.with(context).load(list.get(position)).into(zoomImageView);
        container.addView(zoomImageView);
        return zoomImageView;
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
