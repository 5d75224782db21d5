/*
 * Lists the categories fetched from the server and shows an empty-state view when there are none.
 * Tapping a category opens DongTaiDetailActivity with that category's id, and the 新建 button opens
 * the same screen with no id. onCreate binds the views and then wires the adapter and click
 * handlers. The data load runs from onResume, so the list is fetched on first show and again each
 * time the user returns from the detail screen. loadCategories replaces the contents of the shared
 * list field and chooses whether the list or the empty-state view is visible.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.DongtailistView_Adapter;
import com.galbetor.huaandao.bean.DongTaiBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DongTaiListActivity extends BaseActivity implements XListView.IXListViewListener{

    int page = 1;
    DongtailistView_Adapter adapter;

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_clear;
    ListView xListView;

    View view_nodata;
    CApplication cApplication;
    /**
     * Backs the adapter. Loads change this list in place with clear and addAll and then call
     * notifyDataSetChanged, instead of assigning a new list.
     */
    List<DongTaiBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teamlist1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.setIsShow();
        // initView and initEvent use the bound view fields, so binding has to happen before them.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        tv_title.setText("管理动态分类");
        tv_clear.setVisibility(View.VISIBLE);
        tv_clear.setText("新建");
        adapter = new DongtailistView_Adapter(this, list);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row's bean is read from the adapter view by position, and its id is passed
                // as the "id" extra.
                DongTaiBean dongTaiBean = (DongTaiBean) adapterView.getItemAtPosition(i);
                startActivity(new Intent(DongTaiListActivity.this, DongTaiDetailActivity.class).putExtra("id", dongTaiBean.getId()));

            }
        });
    }


    /**
     * Sends id, categoryName and statu as a JSON body, with the authorization from CApplication.
     * On success it shows a toast and reloads the whole list from page 1; on error it shows the
     * error text.
     */
    public void saveOrUpdate(String id, String name, String statu) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("categoryName", name);
        map.put("statu", statu);
        OkHttp.post(Config.saveOrUpdate).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String s) {


                showTextToast("修改成功");
                page=1;
                initDatas();
            }

            @Override
            public void error(String error) {
                showTextToast(error);
            }


        });
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_clear.setOnClickListener(listener);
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
                case R.id.tv_clear://新建
                    startActivity(new Intent(DongTaiListActivity.this,
                            DongTaiDetailActivity.class));
                    break;
            }
        }
    };



    @Override
    protected void onResume() {
        super.onResume();
         // Android calls onResume right after onCreate as well, so this is where the first load
         // happens.
         page = 1;
                initDatas();

    }

    @Override
    public void initDatas() {

        loadCategories();
    }


    /**
     * @des:列表
     */
    public void loadCategories() {
        HashMap<String, String> map = new HashMap<>();
        OkHttp.get(Config.categorylist).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String s) {

                // A null parsed result (a "null" body) leaves the list empty.
                List<DongTaiBean> categories = JSON.parseArray(s, DongTaiBean.class);
                // The list is cleared before the check, so an empty or null result removes the old
                // rows and falls into the empty-state branch below.
                list.clear();
                if (categories != null && categories.size() > 0) {
                    list.addAll(categories);
                }
                if (list.size() > 0) {

                    view_nodata.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                } else {

                    view_nodata.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String error) {
                showTextToast(error);
            }

        });


    }


    public void clear() {
        HashMap<String, String> map = new HashMap<>();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Creates a Handler on the calling thread and runs the empty onLoad after 1500 ms; a
        // refresh sends no request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    public void onLoad() {
    }

    @Override
    public void onLoadMore() {
        // page is incremented, but loadCategories sends no page value and replaces the whole list,
        // so load-more has the same effect as a full reload.
        page++;
        loadCategories();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();

            }
        }, 1500);
    }
}
