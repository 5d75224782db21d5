/*
 * Shows one team's monthly summary. The team id, year and month come from the launching intent,
 * and a GET request built from them fills two counters and a per-category list. onCreate binds the
 * views, then initView reads the extras and attaches the adapter, initEvent wires the back and
 * right buttons, and initDatas sends the request. The request needs the year, month and team id,
 * so initView must run before it. The right button opens a year-month picker; the chosen value
 * replaces year and month and sends the request again. laiyuan is a separate helper that loads
 * task categories into a chooser dialog.
 */
package com.galbetor.huaandao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.TjDCistView_Adapter;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.bean.TjDCBean;
import com.galbetor.huaandao.bean.TypeBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.Mylistview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 月度统计
 */
public class TJDaochueActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.list_view)
    Mylistview list_view;

    TjDCistView_Adapter adapter;
    CApplication cApplication;
    String cycleType = "1";
    String teamid;
    /**
     * Backs the list adapter. Each response clears it and refills it in place, and then the
     * adapter is notified, so this field is never reassigned.
     */
    List<TjDCBean.CatCalBean> list = new ArrayList<>();
    List<TeamMBean> beans = new ArrayList<>();
    String issueCat, startTime, endTime, id, teamName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before any request is sent, because both requests read the authorization
        // header from it.
        cApplication = (CApplication) getApplication();
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tjdaochu;
    }

    String year, month;

    @Override
    public void initView() {
        ll_right.setVisibility(View.VISIBLE);
        // year and month stay as the strings that were passed in; they become both the step label
        // and path segments of the summary URL.
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        teamid = getIntent().getStringExtra("teamid");
        teamName = getIntent().getStringExtra("teamName");
        tv_step.setTextColor(getResources().getColor(R.color.white));
        tv_title.setText(teamName);
        tv_step.setText(year + "-" + month);
        adapter = new TjDCistView_Adapter(this, list);
        list_view.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
        loadMonthSummary();

    }

    public void loadMonthSummary() {
        HashMap map = new HashMap();
        // The path is the summary endpoint followed by team id, year and month, each joined with a
        // slash; the query map is empty and only the authorization header is added.
        OkHttp.get(Config.monthSummary + "/" + teamid + "/" + year + "/" + month)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {

                    @Override
                    public void success(String data) {
                        TjDCBean tjDCBean = new Gson().fromJson(data, TjDCBean.class);
                        if (tjDCBean != null) {
                            // tv_type shows getDoneDays and tv_starttime shows getTotalDays minus
                            // it: with 30 total and 12 done, the labels read 12 and 18.
                            tv_type.setText(tjDCBean.getDoneDays() + "");
                            tv_starttime.setText((tjDCBean.getTotalDays() - tjDCBean.getDoneDays()) + "");
                            // Old rows are dropped only when the body parsed; a null result keeps
                            // the previous rows, but the adapter is still notified.
                            list.clear();
                            if (tjDCBean.getCatCal() != null) {
                                list.addAll(tjDCBean.getCatCal());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    public void laiyuan(TextView tv_view) {
        HashMap<String, String> map = new HashMap<>();
        OkHttp.get(Config.taskcategory)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        // A body of four characters or fewer gets the same handling as an empty
                        // list and only shows the no-content toast.
                        if (data != null && data.length() > 4) {
                            List<TypeBean> lists = JSON.parseArray(data, TypeBean.class);
                            if (lists != null && lists.size() > 0) {
                                DialogUitl.showTypeDialog(mContext, lists, new DialogUitl.StringArrayDialogCallback4() {
                                    @Override
                                    public void onItemClick(String str, int postion, String id, String scopeType, String scopeTypeName) {
                                        //来源
                                        tv_view.setText(str);
                                        // Stores the chosen row's index, not the id the callback
                                        // supplies: picking the third entry sets issueCat to "2".
                                        issueCat = postion + "";

                                    }
                                });
                            } else {
                                showTextToast("暂无内容");
                            }
                        } else {
                            showTextToast("暂无内容");
                        }
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:
                    // The picker starts at the first day of the current year and month; if that
                    // text does not parse, reDate stays null and is passed on as is.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date reDate = null;
                    try {
                        reDate = dateFormat.parse(year + "-" + month + "-01");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    DialogUitl.showDatePickerYearMonth(TJDaochueActivity.this,
                            reDate,
                            new DialogUitl.DataPickerCallback() {
                                @Override
                                public void onConfirmClick(String data) {
                                    String[] split = data.split("-");
                                    // Year and month change only when the chosen text splits on a
                                    // dash into at least two parts, but the label always shows the
                                    // raw text and the summary is always reloaded.
                                    if (split.length > 1) {
                                        year = split[0];
                                        month = split[1];
                                    }
                                    tv_step.setText(data);
                                    initDatas();
                                }
                            });

                    break;
            }

        }
    };
}
