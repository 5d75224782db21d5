/*
 * Shows a list of people parsed from a JSON array in the launching intent, switching between the
 * list and an empty-state view. onCreate registers the activity with the application, binds views,
 * then runs initView, initEvent and initDatas in that order. The list field is filled once in
 * initView and handed to the adapter, which is given that same list instance. The back row
 * finishes the activity.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.GongshilistView_Adapter;
import com.galbetor.huaandao.bean.ZoneBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GongshilistActivity extends BaseActivity {

    String json;
    ListView list_view;
    View view_nodata;
    TextView tv_title;
    LinearLayout ll_back;
    GongshilistView_Adapter adapter;
    CApplication cApplication;
    List<ZoneBean.RecordsBean.RelPeopleBean> list= new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gongshilist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        // Registers this screen with the application through addActivity1; HomeActivity.initView
        // calls removeALLActivity1 on the same application object.
        cApplication.addActivity1(this);
        // Binding must come before initView, which reads tv_title, list_view and view_nodata.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        tv_title.setText("查看员工工时");

        if (intent != null) {

            json = intent.getStringExtra("json");

            // Entries are appended to the existing list instance rather than replacing it, so the
            // adapter created below sees them.
            list.addAll(JSON.parseArray(json, ZoneBean.RecordsBean.RelPeopleBean.class));
        }

        adapter = new GongshilistView_Adapter(this,list);
        list_view.setAdapter(adapter);
        // For example, an array of three people shows the list and hides the no-data view, while
        // an empty array or no intent shows only the no-data view.
        if (list.size() > 0) {
            view_nodata.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
        } else {
            view_nodata.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);

    }

    @Override
    public void initDatas() {
        inviteCode();
    }


    public void inviteCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", cApplication.getCId());//用户uid
        params.put("isAccessFilter", "true");//是否进行权限过滤
        params.put("isAccessOrgFilter", "true");//是否进行组织机构过滤


    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back://返回
                    finish();
                    break;

            }
        }
    };


}
