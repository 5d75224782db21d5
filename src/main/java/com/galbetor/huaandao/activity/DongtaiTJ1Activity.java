/*
 * Shows a team ranking for one day, starting with today, and lets the user pick another date from
 * a dialog. initView stores today's date in time and shows it, and then onCreate calls initDatas.
 * initDatas fetches the ranking for time into the shared list behind the adapter. Confirming a
 * date in the picker updates time and the label, then fetches again. Tapping a row opens
 * TeamTjActivity with that team's id and name, the selected date and the whole current list
 * serialized as JSON.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.TjistView_Adapter;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 *
 *@description:团队排行
 */
public class DongtaiTJ1Activity extends BaseActivity {
    LinearLayout ll_back;
    TextView tv_title;
    ListView list_view;

    TextView tv_time;

    TjistView_Adapter adapter;


    CApplication cApplication;
    /**
     * Holds the selected date as shown in tv_time. The picker handler parses it with the
     * yyyy-MM-dd pattern, and the request strips its dashes, so both steps read it in that form.
     */
    String time;
    List<ZoneBean.RecordsBean.RelPeopleBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.addActivity1(DongtaiTJ1Activity.this);
        ButterKnife.bind(this);
        initView();
        initEvent();
        // initDatas reads time, which initView sets, so it has to run after initView; a null time
        // would fail at date.replace.
        initDatas();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dongtaitj1;
    }

    @Override
    public void initView() {
        tv_title.setText("");
        time = Util.getTodayDate();
        tv_time.setText(time);
        adapter = new TjistView_Adapter(this, list);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String teamid = list.get(i).getTeamId();
                // The whole list is serialized with Gson, not only the tapped row.
                String json = new Gson().toJson(list);
                String title = list.get(i).getTeamName();
                startActivity(new Intent(DongtaiTJ1Activity.this, TeamTjActivity.class)
                        .putExtra("title", title)
                        .putExtra("teamid", teamid)
                        .putExtra("time",time)
                        .putExtra("json",json));

            }
        });
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_time.setOnClickListener(listener);
    }

    /**
     * 点击事件
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back://返回
                    finish();
                    break;
                case R.id.tv_time:
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date parse = null;
                    try {
                        // If time cannot be parsed, the stack trace is printed and null is passed
                        // to the picker as its starting date.
                        parse = dateFormat.parse(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    DialogUitl.showDatePickerDialog(DongtaiTJ1Activity.this, parse, new DialogUitl.DataPickerCallback() {
                        @Override
                        public void onConfirmClick(String date) {
                            time = date;
                            tv_time.setText(time);
                            loadDayRank(time);
                        }
                    });
                    break;
            }
        }
    };



    @Override
    public void initDatas() {
        loadDayRank(time);
    }


    /**
     * @des:列表
     */
    public void loadDayRank(String date) {
        HashMap<String, String> map = new HashMap<>();
        // The path is Config.teamDayRank, a "/" and the date with every dash removed, so
        // yyyy-MM-dd becomes yyyyMMdd; the empty map adds no parameters.
        OkHttp.get(Config.teamDayRank + "/" + date.replace("-", "")).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String s) {
                List<ZoneBean.RecordsBean.RelPeopleBean> ranking = JSON.parseArray(s, ZoneBean.RecordsBean.RelPeopleBean.class);
                // Clearing first means an empty or null result leaves the list blank; this screen
                // has no empty-state view.
                list.clear();
                if (ranking != null && ranking.size() > 0) {
                    list.addAll(ranking);

                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void error(String error) {
                showTextToast(error);
            }

        });


    }
}
