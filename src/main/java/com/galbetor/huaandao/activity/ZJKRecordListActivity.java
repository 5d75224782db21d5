/*
 * Shows one expert's records as a paged pull-to-refresh list, optionally filtered by a chosen
 * team, and routes row taps to a detail screen or to a delete/edit menu. onCreate binds the views,
 * wires the adapter and listeners, then loads. onResume, refresh, team selection and a successful
 * delete all reset page to 1 and reload, while load-more advances page. The fields page, lists and
 * teamId are shared by all of these paths. Each response checks the page it asked for against the
 * current page before it touches lists, and the adapter is then notified to redraw the same list
 * object.
 */
package com.galbetor.huaandao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ZJKRecordListView_Adapter;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.bean.ZJKRBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专家库录列表
 */
public class ZJKRecordListActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Supplies the authorization added to every request sent from this screen.
     */
    CApplication cApplication;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_clear)
    TextView tv_clear;

    @BindView(R.id.xListView)
    XListView xListView;
    /**
     * Built over the same lists object, so rows added to or cleared from lists show after
     * notifyDataSetChanged.
     */
    ZJKRecordListView_Adapter adapter;
    /**
     * One-based page number sent as "current". Resetting it to 1 makes the page-1 response
     * replace the list instead of appending to it.
     */
    int page = 1;
    int index = 0;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.tv_team)
    TextView tv_team;

    /**
     * Row positions from adapter callbacks index straight into this list, so it must match what
     * the adapter is showing.
     */
    List<ZJKRBean.RecordsBean> lists = new ArrayList<>();
    /**
     * Team filter sent as teamId. It becomes null when "全部" is chosen, and then the parameter is
     * left out of the request.
     */
    String teamId = "";
    /**
     * Read from the "id" extra in initView. It is sent with every page request and passed on to
     * the add, edit and detail screens.
     */
    String expertId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zjkrecordlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.setIsShow();
        // Must run before initView and initEvent, which dereference the bound view fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        tv_title.setText("专家库");
        // Read here, before initDatas, so the first request already carries the expert id.
        expertId = getIntent().getStringExtra("id");
        adapter = new ZJKRecordListView_Adapter(ZJKRecordListActivity.this, lists);
        adapter.setType("2");
        xListView.setAdapter(adapter);
        adapter.setClickListener(new ZJKRecordListView_Adapter.setClick() {
            @Override
            public void onClick(int position, String type) {
                // The adapter reports a type with each tap. "2" opens the read-only detail screen,
                // and any other value, including null, opens the delete/edit menu.
                if (type != null && type.equals("2")) {
                    // Every value goes through + "", so a null field reaches the next screen as
                    // the text "null", not as a missing extra.
                    String id = lists.get(position).getId() + "";
                    String recordTeamId = lists.get(position).getTeamId() + "";
                    String teamName = lists.get(position).getTeamName() + "";
                    String projectId = lists.get(position).getProjectId() + "";
                    String projectName = lists.get(position).getProjectName() + "";//项目名称
                    String serviceDays = lists.get(position).getServiceDays() + "";
                    String serviceStart = lists.get(position).getServiceStart() + "";
                    String serviceEnd = lists.get(position).getServiceEnd() + "";
                    String singleCost = lists.get(position).getSingleCost() + "";
                    String totalCost = lists.get(position).getTotalCost() + "";
                    String major = lists.get(position).getMajor() + "";
                    String scoreTechnology = lists.get(position).getScoreTechnology() + "";
                    String scoreEfficiency = lists.get(position).getScoreEfficiency() + "";
                    String scoreDepth = lists.get(position).getScoreDepth() + "";
                    String scoreConnect = lists.get(position).getScoreConnect() + "";
                    String scoreAttitude = lists.get(position).getScoreAttitude() + "";
                    String remake = lists.get(position).getRemake() + "";

                    // Passes the same extra keys as the edit path below, plus expertId, so both
                    // screens read one record layout.
                    startActivity(new Intent(ZJKRecordListActivity.this, ZJKRecordDetailActivity.class).putExtra("id", id).putExtra("teamId", recordTeamId)
                            .putExtra("teamName", teamName)
                            .putExtra("serviceDays", serviceDays)
                            .putExtra("serviceStart", serviceStart)
                            .putExtra("serviceEnd", serviceEnd)
                            .putExtra("totalCost", totalCost)
                            .putExtra("singleCost", singleCost)
                            .putExtra("major", major)
                            .putExtra("scoreTechnology", scoreTechnology)
                            .putExtra("scoreEfficiency", scoreEfficiency)
                            .putExtra("scoreDepth", scoreDepth)
                            .putExtra("scoreConnect", scoreConnect)
                            .putExtra("scoreAttitude", scoreAttitude)
                            .putExtra("remake", remake)
                            .putExtra("projectName", projectName)
                            .putExtra("projectId", projectId)
                            .putExtra("expertId", expertId)
                    );
                } else {
                    /**
                     * 修改删除
                     */
                    DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.delete, R.string.edit}, new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String text, int pos) {
                            //0删除    1编辑
                            String recordId = lists.get(position).getId() + "";
                            // The position matches the order of the string array passed in: index
                            // 0 is delete and index 1 is edit. recordId is read when the menu item
                            // is tapped, so the delete targets the row that was chosen then.
                            if (pos == 0) {
                                DialogUitl.showSimpleDialog(ZJKRecordListActivity.this, "确定删除吗？", new DialogUitl.SimpleCallback() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog, String contents) {
                                        // Only the confirm text "确定" leads to a delete. Any other
                                        // contents closes the dialog with no request.
                                        if (contents.equals("确定")) {
                                            delete(recordId);
                                        }
                                    }
                                });
                            } else if (pos == 1) {
                                String id = lists.get(position).getId() + "";
                                String recordTeamId = lists.get(position).getTeamId() + "";
                                String teamName = lists.get(position).getTeamName() + "";

                                String projectId = lists.get(position).getProjectId() + "";
                                String projectName = lists.get(position).getProjectName() + "";//项目名称
                                String serviceDays = lists.get(position).getServiceDays() + "";
                                String serviceStart = lists.get(position).getServiceStart() + "";
                                String serviceEnd = lists.get(position).getServiceEnd() + "";
                                String singleCost = lists.get(position).getSingleCost() + "";
                                String totalCost = lists.get(position).getTotalCost() + "";
                                String major = lists.get(position).getMajor() + "";
                                String scoreTechnology = lists.get(position).getScoreTechnology() + "";
                                String scoreEfficiency = lists.get(position).getScoreEfficiency() + "";
                                String scoreDepth = lists.get(position).getScoreDepth() + "";
                                String scoreConnect = lists.get(position).getScoreConnect() + "";
                                String scoreAttitude = lists.get(position).getScoreAttitude() + "";
                                String remake = lists.get(position).getRemake() + "";

                                // Opens the screen that img_add also uses for adding. Here it
                                // receives the record's id and fields, while the add path sends
                                // only expertId.
                                startActivity(new Intent(ZJKRecordListActivity.this, AddZJKRecordActivity.class).putExtra("id", id).putExtra("teamId", recordTeamId)
                                        .putExtra("teamName", teamName)
                                        .putExtra("serviceDays", serviceDays)
                                        .putExtra("serviceStart", serviceStart)
                                        .putExtra("serviceEnd", serviceEnd)
                                        .putExtra("totalCost", totalCost)
                                        .putExtra("singleCost", singleCost)
                                        .putExtra("major", major)
                                        .putExtra("scoreTechnology", scoreTechnology)
                                        .putExtra("scoreEfficiency", scoreEfficiency)
                                        .putExtra("scoreDepth", scoreDepth)
                                        .putExtra("scoreConnect", scoreConnect)
                                        .putExtra("scoreAttitude", scoreAttitude)
                                        .putExtra("remake", remake)
                                        .putExtra("projectName", projectName)
                                        .putExtra("projectId", projectId)
                                        .putExtra("expertId", expertId)
                                );
                            }
                        }
                    });
                }
            }
        });
        // This activity receives the list's onRefresh and onLoadMore callbacks.
        xListView.setXListViewListener(this);
        // Load-more starts enabled. loadRecords turns it off when a page returns no records and
        // back on when a page has rows.
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);

    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_clear.setOnClickListener(listener);
        img_add.setOnClickListener(listener);
        tv_team.setOnClickListener(listener);
    }

    /**
     * One listener serves every clickable header view and switches on the view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.img_add:
                    //添加专家库录
                    startActivity(new Intent(ZJKRecordListActivity.this, AddZJKRecordActivity.class).putExtra("expertId", expertId));
                    break;
                case R.id.tv_team:
                    //选择班组
                    startActivityForResult(new Intent(ZJKRecordListActivity.this, TeamTeskList1Activity.class).putExtra("type", "1"), 11);
                    break;
            }
        }
    };

    /**
     * 删除
     */
    public void delete(String id) {
        Map<String, String> params = new HashMap<>();
        // Sends a DELETE to the record URL with the id appended as a path segment; for id 42 the
        // path ends in "/42". The params map is empty.
        OkHttp.del(Config.expertrecord + "/" + id)
                .add(params)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // The success toast appears only for the literal body "true", but the list
                        // is reloaded from page 1 on any successful response.
                        if (result.equals("true")) {//返回true表示删除成功
                            showTextToast("删除成功");
                        }
                        // Resetting to page 1 makes the reload replace the rows, so a removed
                        // record disappears from view.
                        page = 1;
                        initDatas();
                    }

                    @Override
                    public void error(String error) {
                        showTextToast(error);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from the add, edit and detail screens, so changes made there show as
        // a fresh page 1.
        page = 1;
        initDatas();
    }

    @Override
    public void initDatas() {
        loadRecords();
    }

    public void loadRecords() {
        Map<String, String> params = new HashMap<>();
        // Requests 20 rows per page. With current 3 the response holds the third group of 20, rows
        // 41 to 60.
        params.put("current", page + "");
        params.put("size", "20");
        params.put("expertId", expertId);
        // A null teamId means no team filter, so the key is omitted rather than sent.
        if (teamId != null) {
            params.put("teamId", teamId);
        }
        // Captures the page this request is for, because page may be changed by refresh, load-more
        // or a new filter before the response arrives.
        final int current = page;
        OkHttp.get(Config.recordpage)
                .add(params)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // An empty or unparsable body that yields null skips adding rows and turns
                        // load-more off.
                        ZJKRBean bean = new Gson().fromJson(result, ZJKRBean.class);
                        // A later page answered after a reload to page 1 is dropped. The page the
                        // request asked for decides: a page-1 response wipes the current rows
                        // before adding its own.
                        if (current > 1 && page == 1) {
                            return;
                        }
                        // Example: after a refresh, page is 1 and a late page-2 answer was already
                        // dropped above. The page-1 answer clears the old rows first, so no
                        // duplicates remain.
                        if (current == 1) {
                            lists.clear();
                        }
                        // An empty page means there is nothing further to fetch. For example, if
                        // page 4 comes back with zero records, load-more is disabled until a later
                        // page has rows.
                        if (bean != null && bean.getRecords().size() > 0) {
                            lists.addAll(bean.getRecords());
                            xListView.setPullLoadEnable(true);
                        } else {
                            xListView.setPullLoadEnable(false);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String error) {
                        showTextToast(error);
                        // A failed later page is asked for again by the next load-more.
                        if (current > 1 && page == current) {
                            // Example: load-more moved page from 2 to 3, and the request for 3
                            // failed. page returns to 2, so the next load-more asks for 3 again.
                            page--;
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any returned intent that carries a "beans" extra applies the
        // selection.
        if (requestCode == 11 && data != null) {
            if (data.getStringExtra("beans") != null) {
                // The selection arrives as a JSON array of teams and is parsed with fastjson.
                List<TeamMBean> listSelect = JSON.parseArray(data.getStringExtra("beans"), TeamMBean.class);
                StringBuffer names = new StringBuffer();
                // Each entry overwrites teamId and the label, so the last entry in the array
                // decides the filter. A "全部" entry clears both.
                for (int i = 0; i < listSelect.size(); i++) {
                    names.append(listSelect.get(i).getName());
                    if (!listSelect.get(i).getName().equals("全部")) {
                        teamId = listSelect.get(i).getId();
                        tv_team.setText(listSelect.get(i).getName());
                    } else {
                        tv_team.setText("");
                        teamId = null;
                    }
                }
                // A new filter starts again from page 1, replacing the rows shown under the old
                // filter.
                page = 1;
                initDatas();
            }
        }
        // Called after the result is handled, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void clear() {
        Map<String, String> params = new HashMap<>();
    }

    /**
     * Hides both the refresh and the load-more indicators of the list.
     */
    public void onLoad() {

        xListView.stopLoadMore();
        xListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initDatas();
        // The indicators are stopped after a fixed 1500 ms, whether or not the request has
        // finished by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is made. If that request fails, the page goes
        // back, and the next load-more asks for it again.
        page++;
        // Calls loadRecords directly, the same method initDatas uses. It runs with the page number
        // already advanced.
        loadRecords();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);

    }

}
