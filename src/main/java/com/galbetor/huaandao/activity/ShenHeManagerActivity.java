/*
 * Lists change requests for an administrator to review and opens ZoneDetailSh2Activity for the
 * tapped one. Loading is driven from onResume, onRefresh and onLoadMore, and each of them sets
 * page and calls loadRequests. Its callback replaces or extends list, decides whether more pages
 * can be pulled, and switches between the list and the empty view. Each request captures page as
 * current, and the callbacks compare the two to ignore or undo stale page changes.
 */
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

import com.alibaba.fastjson.JSON;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Admin review list. It pages the same way as ShenHeActivity but uses Config.verifyadminList and
 * ShenhelistView_Adapter.
 */
public class ShenHeManagerActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_clear)
    TextView tv_clear;

    @BindView(R.id.xListView)
    XListView xListView;

    @BindView(R.id.view_nodata)
    View view_nodata;

    @BindView(R.id.tv_nodata)
    TextView tv_nodata;


    ShenhelistView_Adapter shenhelistView_adapter;

    CApplication cApplication;

    /**
     * Page of the newest request, starting at 1. It resets to 1 on resume and refresh, advances on
     * load-more, and steps back when that advance fails.
     */
    int page=1;

    /**
     * Filled in place by the load callback and shown through the adapter built in initView.
     */
    List<TeamMBean> list=new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shenhelist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication= (CApplication) getApplication();
        cApplication.setIsShow();
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        tv_title.setText("动态变更审核");
        shenhelistView_adapter=new ShenhelistView_Adapter(this,list);
        // Type "3" is the same value the requester-side list passes to this adapter.
        shenhelistView_adapter.setType("3");
        xListView.setAdapter(shenhelistView_adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the requester screen, only the id, the issues, the description and the
                // menu type are passed; the status and the comment are not sent to the review
                // detail.
                TeamMBean item = (TeamMBean) parent.getItemAtPosition(position);
                String verifyId=item.getId();
                String targetIssue=item.getTargetIssue();
                String verifyDesc=item.getVerifyDesc();
                String sourceIssue=item.getSourceIssue();
                String menuType=item.getMenuType();
                startActivity(new Intent(ShenHeManagerActivity.this, ZoneDetailSh2Activity.class)
                        .putExtra("menuType",menuType)
                        .putExtra("verifyId",verifyId)
                        .putExtra("targetIssue",targetIssue)
                        .putExtra("sourceIssue",sourceIssue)
                        .putExtra("verifyDesc",verifyDesc));
            }
        });


        xListView.setXListViewListener(this);
         xListView.setPullLoadEnable(true);
         xListView.setPullRefreshEnable(true);

    }


    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_clear.setOnClickListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        // Resetting page before loading makes each return to this screen start again from the
        // first page, dropping any pages loaded before.
        initDatas();
    }

    @Override
    public void initDatas() {
        loadRequests();
    }

    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_clear:
                    clear();
                    break;
            }
        }
    };
    public void loadRequests() {
        Map<String, String> map = new HashMap<>();
        map.put("current", page + "");
        map.put("size", "20");
        // Captured before the call so the asynchronous callbacks see the page this request asked
        // for, not the value page holds when they run.
        final int current = page;
        OkHttp.get(Config.verifyadminList)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // Without a records key the response is ignored and the screen keeps
                            // its current rows.
                            if (obj.has("records")) {
                                List<TeamMBean> newList = JSON.parseArray(obj.getString("records"), TeamMBean.class);
                                // A later page answered after a reload to page 1 is dropped.
                                if (current > 1 && page == 1) {
                                    return;
                                }
                                // Page 1 replaces the contents. For example, a refresh that
                                // returns 5 records leaves exactly 5, while page 2 returning 20
                                // records grows 20 rows to 40.
                                if (current == 1) {
                                    list.clear();
                                }
                                if (newList.size() > 0) {
                                    list.addAll(newList);
                                }
                                // The limit 20 is the size sent above; fewer records than that
                                // means there is no further page, so pulling up is disabled.
                                if (newList.size() < 20) {
                                    xListView.setPullLoadEnable(false);
                                } else {
                                    xListView.setPullLoadEnable(true);
                                }
                                // Visibility follows the whole list, so the empty view appears
                                // only when page 1 returned nothing.
                                if (list.size() > 0) {
                                    view_nodata.setVisibility(View.GONE);
                                    xListView.setVisibility(View.VISIBLE);
                                } else {
                                    view_nodata.setVisibility(View.VISIBLE);
                                    xListView.setVisibility(View.GONE);
                                }
                                shenhelistView_adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                        // A failed later page is asked for again by the next load-more.
                        if (current > 1 && page == current) {
                            // Example: load-more sets page to 3 and the request fails, so page
                            // returns to 2 and the next load-more asks for page 3 again.
                            page--;
                        }
                    }
                });
    }


    public void clear() {
        Map<String, String> map = new HashMap<>();

    }


    public void onLoad() {
        // Called only from the delayed runnables below; it stops both the load-more and the
        // refresh indicator.
        xListView.stopLoadMore();
        xListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page=1;
        loadRequests();
        // The indicator is cleared on a 1500 ms timer, regardless of when or whether loadRequests
        // answers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // Incremented before fetching. A failed later page is rolled back in the error callback.
        page=page+1;
        loadRequests();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

}
