/*
 * Lists the attachments of the posts from Config.page, loading 20 posts per request with a lastId
 * cursor, and opens a tapped file's sourceUrl in WebX5Activity. onCreate binds the views and then
 * calls initView (list setup), initEvent (back button) and initDatas (first load) in that order.
 * Pull-to-refresh resets lastId and reloads from the start, while load-more reuses the current
 * cursor. A post with several files becomes several rows, so the page size counts posts, not rows.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.FilelistView_Adapter;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态文件：可见动态（Config.page，按 lastId 翻页）所带的附件，点击用 WebX5Activity 预览
 */
public class FileListActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.view_nodata)
    View view_nodata;
    CApplication cApplication;
    FilelistView_Adapter adapter;
    /**
     * One entry per file; posts.get(i) is the post that files.get(i) belongs to.
     */
    List<ZoneBean.RecordsBean.IssueFilesBean> files = new ArrayList<>();
    List<ZoneBean.RecordsBean> posts = new ArrayList<>();
    /**
     * Id of the last post on the most recently loaded page; null means the next getData is a
     * first-page load that replaces both lists.
     */
    String lastId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_filelist;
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
        adapter = new FilelistView_Adapter(this, files, posts);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ZoneBean.RecordsBean.IssueFilesBean file = (ZoneBean.RecordsBean.IssueFilesBean) parent.getItemAtPosition(position);
                startActivity(new Intent(FileListActivity.this, WebX5Activity.class).putExtra("url", file.getSourceUrl()));
            }
        });
        xListView.setXListViewListener(this);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        lastId = null;
        getData();
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("size", "20");
        // Captured as a final value when the request starts, so the callback knows whether to
        // clear the lists even if lastId changes before the response arrives.
        final boolean first = lastId == null;
        if (!first) {
            map.put("lastId", lastId);
        }
        OkHttp.get(Config.page).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String json) {
                onLoad();
                ZoneBean zoneBean = new Gson().fromJson(json, ZoneBean.class);
                // A null body or missing records leaves the lists, lastId and the visible views as
                // they were; onLoad has already stopped the spinners.
                if (zoneBean == null || zoneBean.getRecords() == null) {
                    return;
                }
                // The lists are cleared only once a first-page response has succeeded, so a failed
                // refresh keeps the old rows on screen.
                if (first) {
                    files.clear();
                    posts.clear();
                }
                // Posts without issueFiles add nothing, and a post with three files adds three
                // rows, each paired with that same post, which keeps files and posts the same
                // length.
                for (ZoneBean.RecordsBean post : zoneBean.getRecords()) {
                    if (post.getIssueFiles() != null) {
                        for (ZoneBean.RecordsBean.IssueFilesBean file : post.getIssueFiles()) {
                            files.add(file);
                            posts.add(post);
                        }
                    }
                }
                // The cursor moves only when the page had posts, so after an empty page the next
                // load-more asks from the same position.
                if (zoneBean.getRecords().size() > 0) {
                    lastId = zoneBean.getRecords().get(zoneBean.getRecords().size() - 1).getId();
                }
                // A page shorter than 20 posts is treated as the end. For example, 12 posts turns
                // load-more off, while 20 posts leaves it on even if the next page turns out
                // empty.
                xListView.setPullLoadEnable(zoneBean.getRecords().size() >= 20);
                if (files.size() > 0) {
                    view_nodata.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                } else {
                    view_nodata.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
                onLoad();
                showTextToast(msg);
            }
        });
    }

    /**
     * Runs on both success and error so the pull header and the footer stop spinning either way.
     */
    public void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        initDatas();
    }

    @Override
    public void onLoadMore() {
        getData();
    }
}
