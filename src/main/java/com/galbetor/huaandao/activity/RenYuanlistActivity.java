/*
 * Lets the user pick team members from a list, then either returns them to the caller or saves
 * them to a team on the server. initView seeds beans from the "json" extra and shows them through
 * RenYuanlistView_Adapter, and a tap toggles a person's checked flag. A search, from the keyboard
 * action or from tv_search, calls loadUsers, which keeps the checked people and appends any
 * results not already listed. Confirming gathers the checked beans into checkbeans. It then calls
 * editTeam when an "id" extra exists, and otherwise returns them as JSON with result code 1.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.RenYuanlistView_Adapter;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenYuanlistActivity extends BaseActivity {

    /**
     * Team id from the intent; when it is non-null, confirming posts to the server instead of
     * returning a result.
     */
    String id;
    String json;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged so that the ListView shows each change.
     */
    List<TeamMBean.CircleTeamUsersBean> beans = new ArrayList<>();


    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;

    CApplication cApplication;

    RenYuanlistView_Adapter adapter;

    /**
     * Rebuilt on each confirm from the beans whose checked flag is set.
     */
    List<TeamMBean.CircleTeamUsersBean> checkbeans = new ArrayList<>();

    /**
     * Last search text; it stays empty until a search runs.
     */
    String keyWords = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_renyuanlist1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.addActivity1(this);
        // Binding must come before initView and initEvent, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        ll_right.setVisibility(View.VISIBLE);
        tv_step.setText("确定");
        tv_title.setText("选择人员");
        if (intent != null) {
            json = intent.getStringExtra("json");
            id = intent.getStringExtra("id");

            // Skips a missing extra and one of a single character; any longer text goes to
            // fastjson as a JSON array.
            if (json != null && json.length() > 1) {
                beans.addAll(JSON.parseArray(json,TeamMBean.CircleTeamUsersBean.class));
            }
        }

        adapter = new RenYuanlistView_Adapter(this, beans);
        list_view.setAdapter(adapter);

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes beans directly because the adapter was built on this same list.
                beans.get(position).setChecked(!beans.get(position).isChecked());
                adapter.notifyDataSetChanged();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; returning false for other actions
                // leaves them to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    keyWords=et_search.getText().toString();
                    if(keyWords.isEmpty()){
                        showTextToast("请输入搜索内容");
                        return false;
                    }
                    initDatas();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
        tv_search.setOnClickListener(listener);
    }

    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:
                    checkbeans.clear();
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).isChecked()) {
                            // Every selected person gets role code "2" before being sent, on both
                            // the editTeam path and the result path.
                            beans.get(i).setRoleCode("2");
                            checkbeans.add(beans.get(i));
                        }
                    }
                    // For example, with three listed people and none checked, checkbeans stays
                    // empty, so a toast is shown and nothing is sent.
                    if (checkbeans.size() <= 0) {
                        showTextToast( "请至少选择一位");
                        return;
                    }
                    if(id!=null){
                        editTeam();
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("beans", new Gson().toJson(checkbeans));
                        // The chosen people go back in the "beans" extra as a Gson JSON array
                        // under result code 1.
                        setResult(1, intent);
                        finish();
                    }
                    break;
                case R.id.tv_search:
                    keyWords=et_search.getText().toString();
                    if(keyWords.isEmpty()){
                        showTextToast("请输入搜索内容");
                        return;
                    }
                    initDatas();
                    break;
            }
        }
    };

    @Override
    public void initDatas() {
        loadUsers();
    }

    public void editTeam() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // When this is reached from the confirm click, checkbeans is non-empty, so
        // "administrators" is always included.
        if (checkbeans != null && checkbeans.size() > 0)
            map.put("administrators", checkbeans);
        OkHttp.post(Config.edit).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                showTextToast("修改成功");
                // The screen closes only after the server accepts; on error it stays open with the
                // message shown.
                finish();
            }

            @Override
            public void error(String msg) {
                showTextToast(msg);
            }
        });
    }

    public void loadUsers() {
        HashMap<String, String> map = new HashMap<>();
        if(keyWords!=null)
            map.put("keyword",keyWords);
        OkHttp.get(Config.list).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                // A very short body, such as an empty JSON array, only adds the toast. Parsing and
                // the merge below still run, so the checked people are kept.
                if(response!=null&&response.length()<5){
                    showTextToast("暂无相关人员");
                }
                List<TeamMBean.CircleTeamUsersBean> results= JSON.parseArray(response,TeamMBean.CircleTeamUsersBean.class);

                // keep only the checked people before merging the search result
                for (int i = 0; i < beans.size(); i++) {
                    // The i-- after a removal rechecks the element that shifted into slot i. For
                    // example, [A checked, B, C] loses B, steps back, then loses C, leaving [A].
                    if (!beans.get(i).isChecked()) {
                        beans.remove(beans.get(i));
                        i--;
                    }
                }
                if(results!=null&&results.size()>0){
                    for (int i = 0; i <results.size() ; i++) {
                        boolean listed=false;
                        for (int j = 0; j < beans.size(); j++) {
                            // Matching is by userId, so a checked person who comes back in the
                            // results is not added twice. For example, checked [A] merged with
                            // results [A, D] gives [A, D].
                            if(results.get(i).getUserId().equals(beans.get(j).getUserId())){
                                listed=true;
                                break;
                            }
                        }
                        if(!listed){
                            beans.add(results.get(i));
                        }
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

}
