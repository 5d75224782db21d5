/*
 * Shows per-person work-time totals for one team in one month. initView fills year and month from
 * today's date, and initDatas loads the user's teams. The first team is then picked automatically,
 * and that triggers the first list request. Tapping the team or month label opens a picker, and
 * each choice updates teamId or year/month and reloads through getList, whose URL path is built
 * from those three fields. show switches between the list and the empty view.
 */
package com.galbetor.huaandao.activity;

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
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 工时统计: each person's work days in one team over one month.
 */
public class GongshiTJActivity extends BaseActivity {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_team;
    TextView tv_time;
    ListView list_view;
    View view_nodata;

    GongshilistView_Adapter adapter;
    CApplication cApplication;
    /**
     * Path parts for getList. year and month are the strings split from "yyyy-MM" text, so month
     * keeps its two-digit form with a leading zero, such as "03".
     */
    String teamId, year, month;
    List<TeamMBean> teams = new ArrayList<>();
    List<ZoneBean.RecordsBean.RelPeopleBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gongshitj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        tv_title.setText("工时统计");
        String time = new SimpleDateFormat("yyyy-MM").format(new Date());
        tv_time.setText(time);
        year = time.split("-")[0];
        month = time.split("-")[1];
        adapter = new GongshilistView_Adapter(this, list);
        list_view.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_team.setOnClickListener(listener);
        tv_time.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
        getTeams();
    }

    /**
     * A single listener serves all three clickable views and picks the action by view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_team:
                    DialogUitl.showTeamDialog(mContext, teams, new DialogUitl.StringArrayDialogCallback4() {
                        @Override
                        public void onItemClick(String text, int index, String id, String s4, String s5) {
                            teamId = id;
                            tv_team.setText(text);
                            getList();
                        }
                    });
                    break;
                case R.id.tv_time:
                    // Rebuilds the first day of the selected month so the picker opens there. If
                    // parsing fails, the exception is only printed and date stays null when it is
                    // passed to the picker.
                    Date date = null;
                    try {
                        date = new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-01");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    DialogUitl.showDatePickerYearMonth(GongshiTJActivity.this, date, new DialogUitl.DataPickerCallback() {
                        @Override
                        public void onConfirmClick(String data) {
                            // The first two "-" separated parts of the picked text become year and
                            // month, and the text itself is shown unchanged on the label.
                            String[] split = data.split("-");
                            year = split[0];
                            month = split[1];
                            tv_time.setText(data);
                            getList();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 获取班组信息, the first team is shown straight away.
     */
    public void getTeams() {
        // The map is empty, so the request carries only the authorization.
        HashMap<String, String> map = new HashMap<>();
        OkHttp.get(Config.userWorkTeams).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                List<TeamMBean> workTeams = JSON.parseArray(response, TeamMBean.class);
                teams.clear();
                if (workTeams != null) {
                    teams.addAll(workTeams);
                }
                // With no teams, teamId stays unset, getList is not called, and show displays the
                // empty view.
                if (teams.size() > 0) {
                    teamId = teams.get(0).getId();
                    tv_team.setText(teams.get(0).getName());
                    getList();
                } else {
                    show();
                }
            }

            @Override
            public void error(String msg) {
                showTextToast(msg);
            }
        });
    }

    /**
     * 人员工时: GET workTimeSum/teamId/year/month.
     */
    public void getList() {
        HashMap<String, String> map = new HashMap<>();
        // Precondition: teamId must already be set. In this class getList is called only after
        // getTeams or the team dialog has assigned it.
        OkHttp.get(Config.workTimeSum + "/" + teamId + "/" + year + "/" + month).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                // A null parse result leaves the list empty, so show falls back to the empty view.
                List<ZoneBean.RecordsBean.RelPeopleBean> people = JSON.parseArray(response, ZoneBean.RecordsBean.RelPeopleBean.class);
                list.clear();
                if (people != null) {
                    list.addAll(people);
                }
                show();
            }

            @Override
            public void error(String msg) {
                showTextToast(msg);
            }
        });
    }

    /**
     * Notifies the adapter first, then shows the list only when it has rows and the empty view
     * otherwise.
     */
    private void show() {
        adapter.notifyDataSetChanged();
        view_nodata.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        list_view.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
