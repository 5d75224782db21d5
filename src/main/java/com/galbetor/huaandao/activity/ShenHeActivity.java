/*
 * Shows a paged, pull-to-refresh list of change requests fetched from Config.personalList and
 * opens a detail screen for the tapped entry. onResume resets page to 1 and reloads, so the list
 * is fetched again on first show and after returning from the detail screen. onRefresh and
 * onLoadMore change page and call loadRequests. Its callback replaces the list for page 1 or
 * appends for later pages, then updates the load-more switch, the empty view and the adapter. The
 * page field is shared between these callers and the asynchronous callbacks, which compare it with
 * the page each request captured.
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

public class ShenHeActivity extends BaseActivity implements XListView.IXListViewListener {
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
     * 1-based number of the last page requested. It moves forward in onLoadMore, goes back to 1 on
     * refresh or resume, and steps back by one when a later page fails.
     */
    int page=1;

    /**
     * The adapter is given this list and redrawn with notifyDataSetChanged after each change; the
     * code only ever changes it in place.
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
        // No load happens here: onResume, which runs after onCreate, does the first fetch.
        initEvent();
    }

    @Override
    public void initView() {
        tv_title.setText("动态变更申请");
        shenhelistView_adapter=new ShenhelistView_Adapter(this,list);
        shenhelistView_adapter.setType("3");
        xListView.setAdapter(shenhelistView_adapter);

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each request field is copied into a named extra for ZoneDetailShActivity; a null
                // field is passed on as a null extra.
                TeamMBean item = (TeamMBean) parent.getItemAtPosition(position);
                String verifyId=item.getId();
                String targetIssue=item.getTargetIssue();
                String verifyDesc=item.getVerifyDesc();
                String verifyStatu=item.getVerifyStatu();
                String sourceIssue=item.getSourceIssue();
                String verfiryComment=item.getVerfiryComment();
                String menuType=item.getMenuType();
                startActivity(new Intent(ShenHeActivity.this,ZoneDetailShActivity.class)
                        .putExtra("menuType",menuType)
                        .putExtra("verifyStatu",verifyStatu)
                        .putExtra("verfiryComment",verfiryComment)
                        .putExtra("verifyId",verifyId)
                        .putExtra("targetIssue",targetIssue)
                        .putExtra("sourceIssue",sourceIssue)
                        .putExtra("verifyDesc",verifyDesc));
            }
        });


        // Both pull directions are enabled up front; the first response turns load-more off if it
        // has fewer than 20 records.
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
        // current holds page as it was for this request, so the callbacks can tell whether page
        // changed while the request was in flight.
        final int current = page;
        OkHttp.get(Config.personalList)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // A response without a records key changes nothing: the list, the
                            // empty view and the load-more state stay as they were.
                            if (obj.has("records")) {
                                List<TeamMBean> newList = JSON.parseArray(obj.getString("records"), TeamMBean.class);
                                // A later page answered after a reload to page 1 is dropped.
                                if (current > 1 && page == 1) {
                                    return;
                                }
                                if (current == 1) {
                                    list.clear();
                                }
                                if (newList.size() > 0) {
                                    list.addAll(newList);
                                }
                                // 20 matches the size parameter. A full page of 20 keeps load-more
                                // on, while a short page, for example 7 records, means the end was
                                // reached and turns it off.
                                if (newList.size() < 20) {
                                    xListView.setPullLoadEnable(false);
                                } else {
                                    xListView.setPullLoadEnable(true);
                                }
                                // The empty view depends on the whole list, not the latest page,
                                // so an empty page 3 still leaves the earlier records visible.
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
                        // Only a toast is shown on failure; the list keeps its old contents, and a
                        // failed later page is asked for again by the next load-more.
                        showTextToast(msg);
                        // Example: with page at 2 after a load-more, a failure for current 2 sets
                        // page back to 1. If a refresh had already set page to 1, page differs
                        // from current and is left alone.
                        if (current > 1 && page == current) {
                            page--;
                        }
                    }
                });
    }


    public void clear() {
        Map<String, String> map = new HashMap<>();

    }


    public void onLoad() {
        // Stops both indicators, whichever one is running; it is called on a fixed delay, not from
        // the HTTP callbacks.
        xListView.stopLoadMore();
        xListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page=1;
        loadRequests();
        // The spinner is stopped after 1500 ms whether or not the response has arrived, so a slow
        // reply can land after the indicator is gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request. A failed load-more moves it back, so the
        // next load-more asks for the same page again.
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
