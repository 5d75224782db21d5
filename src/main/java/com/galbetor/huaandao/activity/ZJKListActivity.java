/*
 * Shows a paged, searchable list of experts with pull-to-refresh and load-more, plus per-row
 * actions to open records, delete or edit. Every load goes through loadExperts, which sends the
 * shared page and item values with a fixed size of 20 and merges the parsed records into lists,
 * the list the adapter was built on. Search, refresh, resume and a finished delete reset page to
 * 1, and load-more advances it. Each response compares the page it asked for with the current page
 * to decide whether to clear, append or drop. onResume also fetches the total count shown in the
 * search hint.
 */
package com.galbetor.huaandao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ZJKListView_Adapter;
import com.galbetor.huaandao.bean.ZJKBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As the XListView listener, this activity receives pull-down as onRefresh and pull-up as
 * onLoadMore.
 */
public class ZJKListActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    CApplication cApplication;
    ZJKListView_Adapter adapter;
    /**
     * One-based page of the latest request; every reload sets it back to 1 first.
     */
    int page = 1;
    int index = 0;
    /**
     * Filled in place by loadExperts and handed to the adapter in initView.
     */
    List<ZJKBean.RecordsBean> lists = new ArrayList<ZJKBean.RecordsBean>();
    /**
     * Search text sent as the item parameter. It is empty until a search, and later pages and
     * refreshes reuse it until the next search replaces it.
     */
    String item = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.setIsShow();
        // Binding has to come before initView and initEvent, which use the bound views at once.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zjklist;
    }

    @Override
    public void initView() {
        tv_title.setText("专家库");
        adapter = new ZJKListView_Adapter(ZJKListActivity.this, lists);
        adapter.setType("2");
        xListView.setAdapter(adapter);
        adapter.setClickListener(new ZJKListView_Adapter.setClick() {
            @Override
            public void onClick(final int position) {
                DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.record, R.string.delete, R.string.edit},
                        new DialogUitl.StringArrayDialogCallback() {
                            @Override
                            public void onItemClick(String text, int pos) {
                                // The row is read from lists when a dialog entry is picked, using
                                // the position captured at the row click.
                                String expertId = lists.get(position).getId() + "";
                                if (pos == 0) {
                                    startActivity(new Intent(ZJKListActivity.this, ZJKRecordListActivity.class)
                                            .putExtra("id", expertId));
                                } else if (pos == 1) {

                                    // Deletion runs only if the dialog reports the confirm text as
                                    // its content.
                                    DialogUitl.showSimpleDialog(ZJKListActivity.this, "确定删除吗？", new DialogUitl.SimpleCallback() {
                                        @Override
                                        public void onConfirmClick(Dialog dialog, String content) {
                                            if (content.equals("确定")) {
                                                delete(expertId);
                                            }
                                        }
                                    });
                                } else if (pos == 2) {
                                    // Opens the same screen as img_add, but passes the row's id,
                                    // brief info, name and phone as extras.
                                    String id = lists.get(position).getId() + "";
                                    String briefInfo = lists.get(position).getBriefInfo();
                                    String name = lists.get(position).getName() + "";
                                    String phone = lists.get(position).getPhone() + "";
                                    startActivity(new Intent(ZJKListActivity.this, AddZjkActivity.class)
                                            .putExtra("id", id)
                                            .putExtra("content", briefInfo)
                                            .putExtra("name", name)
                                            .putExtra("phone", phone));
                                }
                            }
                        });
            }
        });
        // Both pulls start enabled; loadExperts later turns load-more on or off depending on
        // whether a page had records.
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);

    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_clear.setOnClickListener(listener);
        img_add.setOnClickListener(listener);
        tv_search.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.img_add:
                    startActivity(new Intent(ZJKListActivity.this, AddZjkActivity.class));
                    break;
                // A search restarts at page 1 and stores the text in item, so refreshes and later
                // pages keep the same filter.
                case R.id.tv_search:
                    page = 1;
                    item = et_search.getText().toString();
                    initDatas();
                    break;
            }

        }
    };

    /**
     * Sends a DELETE for one record, then reloads from page 1 whether or not the body was
     * "true"; only the toast depends on that value.
     */
    public void delete(final String id) {
        // The id travels in the path and the parameter map is empty. On error only a toast appears
        // and the list is left unchanged.
        HashMap hashMap = new HashMap();
        OkHttp.del(Config.expert + "/" + id).add(hashMap).
                add(cApplication.getAuthorization()).
                buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (result.equals("true")) {
                            showTextToast("删除成功");
                        }
                        page = 1;
                        initDatas();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    public void getCount() {
        HashMap<String, String> hashMap = new HashMap<>();
        OkHttp.get(Config.expertcount).add(hashMap).
                add(cApplication.getAuthorization()).
                buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String count) {
                        // The response body goes into the hint as-is, without being parsed as a
                        // number.
                        et_search.setHint("输入姓名或手机号在" + count + "个专家中搜索");
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 here reloads the list each time the screen comes back to the front,
        // for example after another screen adds or edits an expert.
        page = 1;
        initDatas();
        getCount();
    }

    @Override
    public void initDatas() {
        loadExperts();
    }

    public void loadExperts() {
        HashMap hashMap = new HashMap();
        hashMap.put("current", page + "");
        hashMap.put("size", "20");
        hashMap.put("item", item);
        // Snapshot of the page this request is for. The callbacks compare it with page, which
        // later actions may have changed before the response arrives.
        final int current = page;
        OkHttp.get(Config.expertpage).add(hashMap).add(cApplication.getAuthorization()).
                buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        ZJKBean bean = new Gson().fromJson(result, ZJKBean.class);
                        // Clearing happens in the response, not the request, so the old rows stay
                        // visible until new data arrives. A later page answered after a reload to
                        // page 1 is dropped.
                        if (current > 1 && page == 1) {
                            return;
                        }
                        // For a page-1 answer the old rows are removed just before the new ones
                        // are added. For example, after deleting one of 20 shown rows, the reload
                        // clears all 20 and adds the server's new first page.
                        if (current == 1) {
                            lists.clear();
                        }
                        // A null bean or an empty record list turns load-more off. For example, if
                        // page 3 returns no records, the list keeps its rows and pulls stop
                        // loading until a non-empty response turns it back on.
                        if (bean != null && bean.getRecords().size() > 0) {
                            lists.addAll(bean.getRecords());
                            xListView.setPullLoadEnable(true);
                        } else {
                            xListView.setPullLoadEnable(false);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                        // A failed later page is asked for again by the next load-more.
                        if (current > 1 && page == current) {
                            // For example, load-more moves page to 3 and that request fails while
                            // page is still 3, so page goes back to 2. If a refresh has already
                            // set page to 1, the check fails and page stays 1.
                            page--;
                        }
                    }
                });
    }

    public void clear() {
        new HashMap();
    }

    /**
     * Stops both the refresh and load-more indicators. It is called from a timer, not from the
     * response callbacks.
     */
    public void onLoad() {
        xListView.stopLoadMore();
        xListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initDatas();
        // The indicators stop after a fixed 1.5 s whether or not the response has arrived. The
        // Handler posts to the Looper of the thread that calls onRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request; if it fails the counter goes back, so the next
        // load-more asks for the same page again.
        page++;
        // Calls loadExperts directly, which is what initDatas does too.
        loadExperts();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }
}
