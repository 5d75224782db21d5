/*
 * Shows the about screen: a fixed title, the installed app's version name, and two entries that
 * open XieYiActivity with a type extra of "1" or "2". onCreate keeps the Application as
 * CApplication and binds the view fields. initView then sets the title and version, and initEvent
 * wires the clicks to one shared listener that dispatches by view id.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;

/**
 * 描述：关于我们
 */

public class AboutActivity extends BaseActivity{

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_clear;
    TextView tv_banben;
    TextView tv_xieyi;
    TextView tv_zhengce;


    CApplication cApplication;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        // Binding has to precede initView and initEvent, which dereference the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        tv_title.setText("关于我们");
        tv_banben.setText("当前版本："+"("+getCurrentVersion()+")");
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_xieyi.setOnClickListener(listener);
        tv_zhengce.setOnClickListener(listener);
    }
    private String getCurrentVersion() {
        PackageInfo pi;
        try {
            // Flag 0 asks for no extra package details, and only versionName is read; for example
            // "2.3.1" gives the label 当前版本：(2.3.1).
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "1.0";
        }
    }
    @Override
    public void initDatas() {
    }
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_xieyi:
                    startActivity(new Intent(AboutActivity.this,XieYiActivity.class).putExtra("type","1"));
                    break;
                case R.id.tv_zhengce:
                    startActivity(new Intent(AboutActivity.this,XieYiActivity.class).putExtra("type","2"));
                    break;
            }
        }
    };

}
