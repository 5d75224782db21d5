/*
 * Shows a single image: initView is replaced so that "img" holds one URL and the pager stays on
 * its first page.
 */
package com.galbetor.huaandao.activity;

import com.galbetor.huaandao.adapter.ViewPage1Adapter;

/**
 * 查看团队头像：extra "img" 为单个图片地址（视图由 ImageLoad1Activity$$ViewBinder 绑定）
 */
public class ImageLoad2Activity extends ImageLoad1Activity {

    @Override
    public void initView() {
        list.add(getIntent().getStringExtra("img"));
        viewPager.setAdapter(new ViewPage1Adapter(this, list));
    }
}
