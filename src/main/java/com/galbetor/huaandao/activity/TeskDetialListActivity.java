/*
 * Shows one task's details and its list of sub-tasks for a team. initView reads the task id, team
 * name and team id from the intent and attaches the list adapter. onResume resets page and reloads
 * through initDatas, which calls loadTaskDetail. The detail response fills the header views, the
 * sub-task list and the shared fields issueCatName, issue_cat, scopeType and needWorkPower.
 * Tapping a sub-task passes those fields, with that sub-task's id, on to FaBuActivity.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.TeskDetailListView_Adapter;
import com.galbetor.huaandao.bean.TeskDetaiBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeskDetialListActivity extends BaseActivity implements XListView.IXListViewListener{
    CApplication cApplication;
    LinearLayout ll_back;

    TextView tv_title;
    TextView tv_clear;
    ListView xListView;
    View view_nodata;
    TextView tv_name;
    TextView tv_content;
    TextView tv_time;
    TextView tv_type;
    ProgressBar pb;
    TextView tv_press;


    TeskDetailListView_Adapter adapter;
    int page = 1;

    /**
     * The adapter shares this list. loadTaskDetail refills it in place and then notifies the
     * adapter.
     */
    List<TeskDetaiBean.SonTaskBean> list = new ArrayList<>();

    /**
     * loadTaskDetail fills these fields, and they are only forwarded when a sub-task is tapped.
     * They stay null until the first load succeeds.
     */
    String issueCatName;
    String issue_cat;
    String scopeType;
    String needWorkPower;
    String teamname;
    String teamid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.setIsShow();
        ButterKnife.bind(this);
        initView();
        // No data is loaded here: onResume follows onCreate and makes the first request.
        initEvent();
    }

    @Override
    public void initView() {
        tv_title.setText("任务详情");
        Intent intent = getIntent();
        if (intent != null) {
            // id names the task whose detail is loaded, and the first request in onResume needs
            // it.
            id = intent.getStringExtra("id");
            teamname = intent.getStringExtra("teamname");
            teamid = intent.getStringExtra("teamid");


        }




        adapter = new TeskDetailListView_Adapter(this, list);
        adapter.setUid(cApplication.getCId());

        adapter.setClickListener(new TeskDetailListView_Adapter.setClick() {
            @Override
            public void onClick(final int i) {
                // The tapped row's id goes out as taskid, along with the parent task's fields from
                // the last successful load.
                String taskid = list.get(i).getId() + "";
                startActivity(new Intent(TeskDetialListActivity.this, FaBuActivity.class)
                        .putExtra("teamname", teamname)
                        .putExtra("teamid", teamid)
                        .putExtra("needWorkPower", needWorkPower)
                        .putExtra("scopeType", scopeType)
                        .putExtra("taskid", taskid)
                        .putExtra("issue_cat", issue_cat)
                        .putExtra("issueCatName", issueCatName));

            }


        });
        xListView.setAdapter(adapter);

    }

    String id;



    /**
     * Sends id, categoryName and statu through buildByJson. On success it resets page and reloads
     * the detail, so the header and list show the change.
     */
    public void saveOrUpdate(String id,String name,String statu) {

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("categoryName", name);
        map.put("statu", statu);

        OkHttp.post(Config.saveOrUpdate).add(map).
                add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String json) {
                showTextToast("修改成功");
                page=1;
                initDatas();
            }

            @Override
            public void error(String msg) {
                showTextToast(msg);

            }
        });
    }




    @Override
    public void initEvent() {

        ll_back.setOnClickListener(listener);

        tv_clear.setOnClickListener(listener);


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the detail when the user comes back from a screen
        // started here.
        page=1;
        initDatas();
    }

    @Override
    public void initDatas() {
        loadTaskDetail();


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teskdetaillist;

    }



    public void loadTaskDetail() {

        Map<String, String> map = new HashMap<>();
        map.put("id",id);


        // The task id is sent both as the last path segment and in the parameter map.
        OkHttp.get(Config.centerdetail+"/"+id).
                add(map).add(cApplication.getAuthorization()).
                buildParm(new HttpCallBack<String>() {

            @Override
            public void success(String json) {
                // Gson returns null for an empty body, and the null check below covers that case.
                TeskDetaiBean detail = new Gson().fromJson(json, TeskDetaiBean.class);

                // The list is cleared before the null check, so a null detail leaves an empty
                // list.
                list.clear();
                if (detail!=null){
                    if (detail.getSonTask().size()>0){
                        list.addAll(detail.getSonTask());
                    }
                    if (detail.getIssueCatName()!=null){
                        tv_name.setText(detail.getIssueCatName());
                        issueCatName = detail.getIssueCatName();
                    }
                    // issue_cat is stored as text so it can go into the intent extra.
                    issue_cat=detail.getIssueCat()+"";
                    scopeType=detail.getScopeType();
                    needWorkPower=detail.getNeedWorkPower();

                        tv_content.setText(detail.getTaskDesc()+"");

                        tv_time.setText(detail.getStartTime()+"至"+detail.getEndTime());

                        // Only a positive total updates the bar and the percent. Otherwise both
                        // keep their earlier values.
                        if (detail.getTaskTotal()>0){
                            pb.setMax(detail.getTaskTotal());
                            pb.setProgress(detail.getTaskDone());
                            // The cast rounds down. For example, 3 done of 7 gives 42.857…, which
                            // shows as 42%.
                            int percent = (int)((float)detail.getTaskDone()/detail.getTaskTotal()*100);

                            tv_press.setText(percent+"%");
                        }


                    // cycleType 1 and 2 each set their own label, text colour and background. Any
                    // other value leaves tv_type unchanged.
                    if (detail.getCycleType()==1){
                        tv_type.setText("日任务");
                        tv_type.setTextColor(getResources().getColor(R.color.red1));
                        tv_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_bg_redcolor11_10));
                    }else if (detail.getCycleType()==2){

                        tv_type.setText("阶段任务");
                        tv_type.setTextColor(getResources().getColor(R.color.huang2));
                        tv_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_bg_huangcolor11_10));
                    }

                    // Exactly one of the list and the empty placeholder is visible.
                    if (list.size() > 0) {
                       view_nodata.setVisibility(View.GONE);
                        xListView.setVisibility(View.VISIBLE);
                    } else {
                        view_nodata.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.GONE);
                    }
                }

                    // The adapter is notified even when detail is null, so the emptied list is
                    // redrawn.
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
                showTextToast(msg);
            }
        });

    }
    public void clear() {
        Map<String, String> map = new HashMap<>();


    }




    public void onLoad() {

    }
    @Override
    public void onRefresh() {
        page = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                onLoad();
            }
        }, 1500);

    }

    @Override
    public void onLoadMore() {

        // page is raised before the reload, and onLoad is posted 1500 ms later on the thread that
        // created the Handler.
        page++;
        loadTaskDetail();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ll_back closes the screen. tv_clear opens DongTaiDetailActivity with no extras.
            switch (v.getId()) {

                case R.id.ll_back:

                    finish();
                    break;
                case R.id.tv_clear:

                    startActivity(new Intent(TeskDetialListActivity.this, DongTaiDetailActivity.class));
                    break;

            }
        }
    };
}
