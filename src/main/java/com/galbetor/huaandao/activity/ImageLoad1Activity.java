/*
 * Full-screen pager over image URLs that arrive as a JSON string array in the extra "img". It
 * opens at the index given as text in the extra "possion". Subclasses reuse the pager and list by
 * overriding initView.
 */
package com.galbetor.huaandao.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ViewPage1Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：extra "img" 为图片地址的 JSON 数组，"possion" 为打开时的下标
 */
public class ImageLoad1Activity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_imageload1;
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
        list.addAll(JSON.parseArray(getIntent().getStringExtra("img"), String.class));
        viewPager.setAdapter(new ViewPage1Adapter(this, list));
        // Integer.parseInt throws if "possion" is missing or not a number. An index past the last
        // page is clamped by ViewPager.
        viewPager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("possion")));
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initDatas() {
    }
}
