/*
 * Collects a sub-task description and a set of owners, then creates or updates the sub-task on the
 * server. initView reads ids, a preselected owner list in JSON, the description and type labels
 * from the launching intent. Tapping tv_zy sends the current owners to RenYuanTeskListActivity,
 * and onActivityResult replaces them with the returned list. Submitting from btn_confirm or
 * ll_right validates text and owners before saveOrUpdate sends them. The beans list is the state
 * all these steps share, and a non-null id turns creation into an update.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @content 新增子任务
 */

public class AddTaskActivity extends BaseActivity {

    LinearLayout ll_back;
    TextView tv_title;
    LinearLayout ll_right;
    TextView tv_step;
    TextView tv_zy;
    TextView tv_type;
    TextView tv_name;
    TextView btn_confirm;
    EditText et_content;

    String teamId;//圈子ID
    /**
     * A non-null id marks edit mode: saveOrUpdate then sends it and uses PUT instead of POST.
     */
    String id;//子任务ID
    String templateTaskId;//大任务ID
    String cycleType;//任务类型
    String desk;//描述
    String issueCatName;//任务类型
    CApplication cApplication;
    String json;
    /**
     * Currently selected owners, filled from the intent or from the picker result and turned into
     * userIds on submit.
     */
    List<TeamMBean.CircleTeamUsersBean> beans=new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addtask;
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
        tv_title.setText("新增子任务");
        ll_right.setVisibility(View.VISIBLE);
        tv_step.setText("提交");
        teamId=getIntent().getStringExtra("teamId");
        id=getIntent().getStringExtra("id");
        templateTaskId=getIntent().getStringExtra("templateTaskId");
        cycleType=getIntent().getStringExtra("cycleType");
        desk=getIntent().getStringExtra("desk");
        json=getIntent().getStringExtra("json");
        //已选负责人
        if(json!=null&&json.length()>1){
            beans.clear();
            beans.addAll(JSON.parseArray(json, TeamMBean.CircleTeamUsersBean.class));
            StringBuffer sb=new StringBuffer();
            for(int i=0;i<beans.size();i++){
                sb.append(beans.get(i).getName()+",");
            }
            // Each name is followed by a comma, so the last one is cut off: names A and B give
            // "A,B," and then "A,B".
            if(sb.length()>1){
                tv_zy.setText(sb.toString().substring(0,sb.toString().length()-1));
            }
        }
        if(desk!=null){
            et_content.setText(desk);
        }
        if(cycleType!=null){
            // "1" shows 日任务 (daily task) and "2" shows 阶段任务 (stage task); any other value leaves
            // tv_type unchanged.
            if(cycleType.equals("1")){
                tv_type.setText("日任务");
            }else if(cycleType.equals("2")){
                tv_type.setText("阶段任务");
            }
        }
        issueCatName=getIntent().getStringExtra("issueCatName");
        if(issueCatName!=null){
            tv_name.setText(issueCatName);
        }
    }
    public void onLoad(){
    }
    /**
     * Builds the JSON body from the fields set in initView plus the given description. userList
     * carries only each owner's userId and is omitted when no owner is selected.
     */
    public void saveOrUpdate(String taskDesc){
        Map<String, Object> param = new HashMap<>();
        if(id!=null){
            param.put("id",id);
        }
        param.put("teamId",teamId);
        param.put("taskDesc",taskDesc);
        param.put("templateTaskId",templateTaskId);
        List<String> userlist=new ArrayList<>();
        for(int i=0;i<beans.size();i++){
            userlist.add(beans.get(i).getUserId());
        }
        if(userlist.size()>0){
            param.put("userList",userlist);
        }
        // Both branches hit Config.sonTask with the same body and authorization. On success the
        // activity closes; on error the server message is toasted and the screen stays open.
        if(id!=null){
            OkHttp.put(Config.sonTask)
                    .add(param)
                    .add(cApplication.getAuthorization())
                    .buildByJson(new HttpCallBack<String>() {
                        @Override
                        public void success(String s) {
                            showTextToast("修改成功");
                            finish();
                        }

                        @Override
                        public void error(String msg) {
                            showTextToast(msg);
                        }
                    });
        }else{
            OkHttp.post(Config.sonTask)
                    .add(param)
                    .add(cApplication.getAuthorization())
                    .buildByJson(new HttpCallBack<String>() {
                        @Override
                        public void success(String s) {
                            showTextToast("新增成功");
                            finish();
                        }

                        @Override
                        public void error(String msg) {
                            showTextToast(msg);
                        }
                    });
        }

    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
        tv_zy.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
        // initDatas runs after initView, so id already holds the intent extra here.
        if(id!=null){
            getCompanyClass();
        }
    }
    public void getCompanyClass(){
        Map<String, Object> param = new HashMap<>();
    }

    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_back:
                    finish();
                    break;
                // Both the button and the title-bar action fall through to one submit path.
                case R.id.btn_confirm:
                case R.id.ll_right:
                    String desc=et_content.getText().toString();
                    // Only an empty string is rejected, so whitespace-only text passes. The owner
                    // check runs second, so its toast appears only once text is present.
                    if(desc.length()>0){
                        if(beans!=null&&beans.size()>0){
                            saveOrUpdate(desc);
                        }else{
                            showTextToast("请选择负责人");
                        }
                    }else{
                        showTextToast("请输入描述");
                    }
                    break;
                case R.id.tv_zy:
                    // With no owners an empty string is sent rather than "[]". The team id travels
                    // under the key "id", and 11 is the request code that onActivityResult
                    // matches.
                    String staff="";
                    if(beans.size()>0){
                        staff=new Gson().toJson(beans);
                    }
                    startActivityForResult(new Intent(AddTaskActivity.this,RenYuanTeskListActivity.class).putExtra("json",staff).putExtra("id",teamId),11);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            switch (requestCode) {
                case 11:
                    // The picker's choice arrives as a JSON array under "beans"; a result without
                    // that extra leaves the current owners untouched.
                    if(data.getStringExtra("beans")!=null){
                        List<TeamMBean.CircleTeamUsersBean> circleTeamUsersBeans = JSON.parseArray(data.getStringExtra("beans"), TeamMBean.CircleTeamUsersBean.class);
                        // The old selection is cleared before the empty check, so returning an
                        // empty list clears the owners and the names shown in tv_zy.
                        beans.clear();
                        tv_zy.setText("");
                        if(circleTeamUsersBeans!=null&&circleTeamUsersBeans.size()>0){
                            beans.addAll(circleTeamUsersBeans);
                            StringBuffer sb=new StringBuffer();
                            for(int i=0;i<beans.size();i++){
                                sb.append(beans.get(i).getName()+",");
                            }
                            if(sb.length()>1){
                                tv_zy.setText(sb.toString().substring(0,sb.toString().length()-1));
                            }
                        }
                    }
                    break;
            }
        }
    }
    public void laiyuan(){
        Map<String, Object> param = new HashMap<>();
    }
}
