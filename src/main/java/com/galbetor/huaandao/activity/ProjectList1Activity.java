/*
 * Shows a team's project list in read-only form. The list is parsed with fastjson from the "json"
 * Intent extra into projectbeans, which the adapter displays directly. The back action sends the
 * whole current list back to the caller as result code 2 under "beans", encoded with Gson. A
 * dialog path behind tv_clear can append new projects to the same list. initView is where the
 * empty-state view or the list is chosen.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ProjectlistView_Adapter;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.dialog.DialogUitl;

import java.util.ArrayList;
import java.util.List;

public class ProjectList1Activity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.xListView)
    ListView xListView;
    @BindView(R.id.view_nodata)
    View view_nodata;

    CApplication cApplication;

    int page = 1;
    ProjectlistView_Adapter projectlistView_adapter;
    String json;
    /**
     * This is the same list instance that is handed to the adapter, so any change here appears
     * after notifyDataSetChanged.
     */
    List<TeamMBean.CircleTeamProjectsBean> projectbeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) this.getApplication();

        // BindView绑定
        ButterKnife.bind(this);

        initView();
        initEvent();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teamlist1;
    }


    @Override
    public void initView() {

        Intent intent = getIntent();
        // Without an Intent or a "json" extra, the list stays empty and the empty-state view is
        // shown.
        if (intent != null) {
            json = intent.getStringExtra("json");
            // Strings of length 0 or 1 are skipped. "[]" has length 2, so it is parsed and simply
            // adds nothing.
            if (json != null && json.length() > 1) {
                projectbeans.addAll(JSON.parseArray(json, TeamMBean.CircleTeamProjectsBean.class));
            }


        }

        tv_title.setText("项目维护");


        // The clear/add text is hidden on this screen, even though initEvent still attaches the
        // listener to it.
        tv_clear.setVisibility(View.GONE);

        projectlistView_adapter = new ProjectlistView_Adapter(ProjectList1Activity.this, projectbeans);
        // The adapter is given type "1" here; ProjectListActivity leaves the type unset.
        projectlistView_adapter.setType("1");
        // The row callback is empty, so clicks that the adapter reports on rows have no effect
        // here.
        projectlistView_adapter.setClickListener(new ProjectlistView_Adapter.setClick() {
            @Override
            public void onClick(int position, String text) {


            }
        });

        xListView.setAdapter(projectlistView_adapter);


        // The empty view or the list is chosen once, at setup; the add callback below only
        // notifies the adapter.
        if (projectbeans != null && projectbeans.size() > 0) {
            view_nodata.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);

        } else {
            view_nodata.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_clear.setOnClickListener(listener);

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    // The result holds the full list, including any rows added here, as Gson JSON
                    // under "beans" with result code 2.
                    Intent intent = new Intent();
                    intent.putExtra("beans", new Gson().toJson(projectbeans));
                    setResult(2, intent);

                    finish();
                    break;
                case R.id.tv_clear:
                    // A new project starts with an empty name and status 1; the pos argument of
                    // the callback is not used.
                    DialogUitl.showDialogProject(ProjectList1Activity.this,"",1, new DialogUitl.StringArrayDialogCallback1() {
                        @Override
                        public void onItemClick(String projectName,String Statu,int pos) {

                            TeamMBean.CircleTeamProjectsBean circleTeamProjectsBean = new TeamMBean.CircleTeamProjectsBean();
                            circleTeamProjectsBean.setStatu(Statu);
                            circleTeamProjectsBean.setProjectName(projectName);
                            projectbeans.add( circleTeamProjectsBean);
                            // 更新列表数据
                            projectlistView_adapter.notifyDataSetChanged();

                        }
                    });

                    break;
            }
        }
    };


    @Override
    protected void onResume() {

        super.onResume();
        // Every resume resets page to 1 and calls initDatas, which has an empty body here.
        page = 1;

        initDatas();
    }


}
