package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.galbetor.huaandao.adapter.TeamTasklistView_Adapter1;
import com.galbetor.huaandao.bean.TeamMBean;

import java.util.Collections;

/**
 * 选择班组: one tap picks one of the user's teams and returns it as a one-element "beans" list;
 * with extra type "1" a 全部 entry (id "0") comes first. Binds through TeamTeskListActivity's binder.
 */
public class TeamTeskList1Activity extends TeamTeskListActivity {

    /**
     * Replaces the parent's initView. The parent's onCreate still runs initEvent and initDatas
     * afterwards, so loaded teams are appended after anything added here.
     */
    @Override
    public void initView() {
        tv_title.setText("选择班组");
        // The 全部 entry is added before the load, so it stays at index 0.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            TeamMBean all = new TeamMBean();
            all.setName("全部");
            all.setId("0");
            list.add(all);
        }
        adapter = new TeamTasklistView_Adapter1(this, list);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Result code 1. A one-element list keeps the same "beans" shape as the
                // multi-select screen.
                setResult(1, new Intent().putExtra("beans", new Gson().toJson(Collections.singletonList(list.get(position)))));
                finish();
            }
        });
    }
}
