/*
 * Lists the user's team tasks by team, lets one team row be expanded at a time, and opens the
 * detail screen for a chosen inner task. onCreate binds the views, wires the adapter and
 * listeners, then loads the data. onResume loads again, so a fresh start fetches twice and a
 * return from the detail screen refetches. loadTeamTasks replaces the shared list with the
 * server's JSON array and reopens the row at index, which the row click handler keeps current.
 * Pull-to-refresh refetches and stops the spinner after a fixed delay, not when the response
 * arrives.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.TeamTeskListView_Adapter;
import com.galbetor.huaandao.bean.TeskCenterBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamTaskListActivity extends BaseActivity implements XListView.IXListViewListener {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_clear;

    TeamTeskListView_Adapter adapter;
    XListView xListView;
    int page = 1;
    /**
     * This is the position of the last tapped team row. After each reload the row at this position
     * is reopened, if the new list is long enough.
     */
    int index = 0;
    List<TeskCenterBean> list = new ArrayList<>();
    CApplication cApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) this.getApplication();
        cApplication.setIsShow();
        // Binding must come before initView, because initView uses the bound views and they are
        // null until this call.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teamtasklist;
    }

    @Override
    public void initView() {
        tv_title.setText("任务分配");
        // The adapter holds this same list instance, so the later clear and addAll calls followed
        // by notifyDataSetChanged are what update the display.
        adapter = new TeamTeskListView_Adapter(TeamTaskListActivity.this, list);
        adapter.setType("2");
        xListView.setAdapter(adapter);
        adapter.setClickListener(new TeamTeskListView_Adapter.setClick() {
            @Override
            public void onClick(int position) {
                index = position;
                // Tapping a closed row closes every row and then opens it; tapping an open row
                // just closes it. For example, with row 0 open, a tap on row 2 leaves only row 2
                // open, and a second tap on row 2 leaves none open.
                if (!list.get(position).isVis()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setVis(false);
                    }
                    list.get(position).setVis(true);
                } else {
                    list.get(position).setVis(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClick(int position, int inner) {
                // The team id and the inner task id are turned into strings. The detail screen
                // reads both with getStringExtra.
                String teamId = "" + list.get(position).getTeamId();
                String id = "" + list.get(position).getTaskList().get(inner).getId();

                startActivity(new Intent(TeamTaskListActivity.this, TeamTeskDetialListActivity.class)
                        .putExtra("id", id)
                        .putExtra("teamId", teamId));
            }
        });
        xListView.setXListViewListener(this);
        // Only pull-to-refresh is enabled. The list always comes back whole, so there is nothing
        // to page in.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_clear.setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        initDatas();
    }

    @Override
    public void initDatas() {
        loadTeamTasks();
    }


    public void loadTeamTasks() {
        HashMap<String, String> params = new HashMap<>();
        // The request sends no query parameters, only the authorization that CApplication
        // supplies.
        OkHttp.get(Config.teamtask)
                .add(params)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String responseObj) {
                        List<TeskCenterBean> tasks = JSON.parseArray(responseObj, TeskCenterBean.class);
                        // Clearing first makes each load replace the list rather than append to
                        // it.
                        list.clear();
                        if (tasks.size() > 0) {
                            list.addAll(tasks);
                            // The guard keeps a shrunken list from throwing. For example, index 3
                            // with only two teams returned leaves every row closed.
                            if(list.size()>index){
                                list.get(index).setVis(true);
                            }
                        } else {
                            xListView.setPullLoadEnable(false);
                        }
                        // The adapter is notified even when the result is empty, so the cleared
                        // list is shown.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String errorMsg) {
                        // On failure the old list stays on screen and only a toast is shown.
                        showTextToast(errorMsg);
                    }
                });
    }

    public void clear() {
        HashMap<String, String> params = new HashMap<>();
    }

    /**
     * A single listener handles the back and clear views, branching on the clicked view's id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_clear:
                    TeamTaskListActivity.this.clear();
                    break;
            }
        }
    };

    /**
     * Both indicators are stopped, so this one call ends either a refresh or a load-more.
     */
    public void onLoad() {
        xListView.stopLoadMore();
        xListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initDatas();
        // The indicator stops 1500 ms after the request is sent, whether or not the response has
        // come back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // page is only counted here. loadTeamTasks does not send it and replaces the whole list,
        // so load-more behaves like a refresh.
        page++;
        loadTeamTasks();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

}
