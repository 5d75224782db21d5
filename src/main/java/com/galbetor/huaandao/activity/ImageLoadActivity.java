/*
 * Parses the image list, passes it to ViewPageAdapter and keeps the 1-based "n/total" counter in
 * step with the current page.
 */
package com.galbetor.huaandao.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ViewPageAdapter;
import com.galbetor.huaandao.bean.ZoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a post's images: extras "img" (JSON list of IssueImgsBean) and "possion"
 * (index of the image to open, as text).
 */
public class ImageLoadActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tv_num)
    TextView tv_num;
    List<ZoneBean.RecordsBean.IssueImgsBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_imageload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        List<ZoneBean.RecordsBean.IssueImgsBean> imgs = JSON.parseArray(getIntent().getStringExtra("img"), ZoneBean.RecordsBean.IssueImgsBean.class);
        // A null parse leaves the list empty, so the pager has no pages and a "possion" of "0"
        // shows "1/0".
        if (imgs != null) {
            list.addAll(imgs);
        }
        view_pager.setAdapter(new ViewPageAdapter(this, list));
        int position = Integer.parseInt(getIntent().getStringExtra("possion"));
        view_pager.setCurrentItem(position);
        // The counter is 1-based: a "possion" of "2" with five images shows "3/5".
        tv_num.setText((position + 1) + "/" + list.size());
    }

    @Override
    public void initEvent() {
        // Keeps the counter current after swipes. The first text is set in initView because
        // setCurrentItem runs before this listener is added.
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_num.setText((position + 1) + "/" + list.size());
            }
        });
    }

    @Override
    public void initDatas() {
    }
}
