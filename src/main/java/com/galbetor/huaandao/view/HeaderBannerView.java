/*
 * Builds a banner header for a ListView from a list of strings. getView inflates the layout, binds
 * its views through ButterKnife, sets the banner height from the screen width, fills ivList with
 * one ImageView per entry and then adds the layout as a header. setName_Head and
 * addIndicatorImageViews use the bound views, so they need getView to have run first.
 */
package com.galbetor.huaandao.view;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.util.Util;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HeaderBannerView extends AbsHeaderView<List<String>> {


    /**
     * 轮播图控件
     */
    private List<ImageView> ivList = new ArrayList<>();
    /**
     * 轮播图高度
     */
    private int bannerHeight;
    /**
     * 轮播图数量
     */
    private int bannerCount;
    LinearLayout llIndexContainer;
    RelativeLayout rlBanner;
    RoundedImageView img_head;
    TextView tv_name;

    public HeaderBannerView(Activity activity) {
        super(activity);
        // Banner height is 10/14 of the window width in integer math: a 1080 px wide window gives
        // 10800 / 14 = 771 px.
        bannerHeight = Util.getWindowWidth(mActivity) * 10 / 14;
    }

    @Override
    protected void getView(List<String> entity, ListView listView) {
        View rootView = mInflate.inflate(R.layout.header_banner_layout, listView, false);
        // Binding must come before dealWithTheView, which reads rlBanner.
        ButterKnife.bind(this, rootView);
        dealWithTheView(entity);
        listView.addHeaderView(rootView);
    }

    private void dealWithTheView(List<String> bannerList) {
        ivList.clear();
        bannerCount = bannerList.size();
        // Two entries are doubled in place, so [a, b] becomes [a, b, a, b] and four ImageViews are
        // made, while bannerCount stays 2. This changes the caller's list, which is also mEntity.
        if (bannerCount == 2) {
            bannerList.addAll(bannerList);
        }
        // The cast needs rlBanner's params to be AbsListView.LayoutParams.
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) rlBanner.getLayoutParams();
        lp.height = bannerHeight;
        rlBanner.setLayoutParams(lp);
        // 3.2 轮播图
        createImageViews(bannerList);
    }

    private void createImageViews(List<String> bannerList) {
        for (int j = 0; j < bannerList.size(); j++) {
            ImageView iv = new ImageView(mActivity);
            //2.2 设置图片参数
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //2.3 图片控件加到容器中
            ivList.add(iv);
        }
    }

    public void setName_Head(String name,String head){
        tv_name.setText(name);
        Glide.with(mActivity).load(head).into(img_head);
    }

    /**
     * 底部圆点，指示当前banner位置
     */
    private void addIndicatorImageViews() {
        llIndexContainer.removeAllViews();
        // The container is always cleared, but with fewer than two banners no dots are added.
        if (bannerCount < 2) {
            return;
        }
        for (int i = 0; i < bannerCount; i++) {
            ImageView indicatorImageView = new ImageView(mActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.dip2px(mActivity, 5), Util.dip2px(mActivity, 5));
            // Dots are 5 dp square and 7 dp apart. Only the first starts enabled, marking the
            // current banner.
            layoutParams.leftMargin = Util.dip2px(mActivity, i == 0 ? 0 : 7);
            indicatorImageView.setLayoutParams(layoutParams);
            indicatorImageView.setBackgroundResource(R.drawable.xml_round_orange_grey_sel);
            if (i == 0) {
                indicatorImageView.setEnabled(true);
            } else {
                indicatorImageView.setEnabled(false);
            }
            llIndexContainer.addView(indicatorImageView);
        }
    }
}
