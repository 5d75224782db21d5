package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ShenhelistView_Adapter;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 团队管理：团队及负责人列表，点击进入团队信息，新建团队
 */
public class TeamManagerActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.view_nodata)
    View view_nodata;
    ShenhelistView_Adapter adapter;
    List<TeamMBean> list = new ArrayList<>();
    CApplication cApplication;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teammanager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.setIsShow();
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        tv_title.setText("团队管理");
        ll_right.setVisibility(View.VISIBLE);
        tv_step.setText("新建");
        adapter = new ShenhelistView_Adapter(this, list);
        adapter.setType("1");
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeamMBean item = (TeamMBean) parent.getItemAtPosition(position);
                startActivity(new Intent(TeamManagerActivity.this, TeamManagerDetailActivity.class).putExtra("id", item.getId()));
            }
        });
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDatas();
    }

    @Override
    public void initDatas() {
        getCompanyClass();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:
                    startActivity(new Intent(TeamManagerActivity.this, TeamCreateActivity.class));
                    break;
            }
        }
    };

    public void getCompanyClass() {
        OkHttp.get(Config.teamlist)
                .add(new HashMap<String, String>())
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        TeamMBean[] teams = new Gson().fromJson(result, TeamMBean[].class);
                        list.clear();
                        if (teams != null) {
                            list.addAll(Arrays.asList(teams));
                        }
                        if (list.size() > 0) {
                            view_nodata.setVisibility(View.GONE);
                            xListView.setVisibility(View.VISIBLE);
                        } else {
                            view_nodata.setVisibility(View.VISIBLE);
                            xListView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    public void onLoad() {
        xListView.stopLoadMore();
        xListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        getCompanyClass();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
    }
}
