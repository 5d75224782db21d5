/*
 * Shows teams from the team-list endpoint in a pull-to-refresh list, loading them on every resume
 * and on each pull. A row opens a different screen depending on the host activity: inside
 * TeamManagerActivity, the team detail with the team id; elsewhere, the member list with the
 * team's users as JSON plus the id. The list object is shared with the adapter and only refilled
 * in place. An empty result hides the list and shows the no-data view.
 */
package com.galbetor.huaandao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.BaseFragment;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.activity.RenYuanlist1Activity;
import com.galbetor.huaandao.activity.TeamManagerActivity;
import com.galbetor.huaandao.activity.TeamManagerDetailActivity;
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
 * 我的团队：点击团队进入人员列表；在团队管理中进入团队信息
 */
public class TeamListFragment extends BaseFragment implements XListView.IXListViewListener {
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.view_nodata)
    View view_nodata;
    ShenhelistView_Adapter adapter;
    List<TeamMBean> list = new ArrayList<>();
    CApplication cApplication;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_teamlist, container, false);
        // Kept for the Authorization value that every load sends.
        cApplication = (CApplication) getActivity().getApplication();
        // Binding has to come before initView(), which uses xListView.
        ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        adapter = new ShenhelistView_Adapter(getActivity(), list);
        adapter.setType("1");
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeamMBean item = (TeamMBean) parent.getItemAtPosition(position);
                if (getActivity() instanceof TeamManagerActivity) {
                    startActivity(new Intent(getActivity(), TeamManagerDetailActivity.class).putExtra("id", item.getId()));
                    return;
                }
                // The team's users travel as Gson JSON text, which the receiving screen must parse
                // back.
                startActivity(new Intent(getActivity(), RenYuanlist1Activity.class)
                        .putExtra("json", new Gson().toJson(item.getCircelTeamUsers()))
                        .putExtra("id", item.getId()));
            }
        });
        xListView.setXListViewListener(this);
        // Only pull-to-refresh is enabled, so the empty onLoadMore is never needed.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView does not load, so this call also covers the first display.
        initDatas();
    }

    @Override
    public void initDatas() {
        loadTeams();
    }

    public void loadTeams() {
        OkHttp.get(Config.teamlist)
                .add(new HashMap<String, String>())
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // When the envelope has no data, OkHttp delivers the text "null", which
                        // Gson parses to a null array; that case counts as no teams.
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
                        // The adapter holds this same list, so a notify after refilling it is
                        // enough.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String error) {
                        showTextToast(error);
                    }
                });
    }

    public void onLoad() {
        xListView.stopLoadMore();
        xListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        loadTeams();
        // The refresh indicator stops after a fixed 1.5 s, whether or not the request has
        // answered.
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
