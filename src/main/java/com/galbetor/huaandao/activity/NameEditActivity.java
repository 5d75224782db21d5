/*
 * Lets the user rename a team. The team id and current name come from the launching Intent, and
 * the name fills the text field. The header action "确定" posts the id and the edited name with the
 * app's authorization, then closes the screen on success. The screen always sets up in the same
 * order: registration with CApplication, view binding, initView, then initEvent. Back closes
 * without sending anything.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.util.HashMap;

public class NameEditActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout  ll_back;
    @BindView(R.id.ll_right)
    LinearLayout  ll_right;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText et_search;

    CApplication cApplication;
    /**
     * Both values are set once in initView from the Intent extras and are null when the extras are
     * absent.
     */
    String id,name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) this.getApplication();
        cApplication.addActivity1(this);
        // BindView绑定
        ButterKnife.bind(this);

        // initView and initEvent write to bound fields, so they must run after ButterKnife.bind.
        initView();
        initEvent();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nameedit;
    }


    @Override
    public void initView() {
        Intent intent = getIntent();
        id=intent.getStringExtra("id");
        name=intent.getStringExtra("name");

        // A null name extra leaves the field empty, because TextView treats null text as empty.
        et_search.setText(name);

        // The right-hand header slot is hidden by default in this layout, so it is shown here and
        // labelled as the confirm action.
        ll_right.setVisibility(View.VISIBLE);
        tv_step.setText("确定");
        tv_title.setText("团队名称");

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);

    }

    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:
                    // This local name hides the field name, which keeps the value from the Intent.
                    String name=et_search.getText().toString();
                    // Only an empty string is rejected: text made only of spaces has a length
                    // above zero and is sent unchanged.
                    if(name.length()<=0){
                        showTextToast("请输入姓名");
                        return;
                    }

                    editTeam(name);


                    break;
            }
        }
    };



    /**
     * The id is always sent, even when null; the name is added only when it is not null.
     */
    public void editTeam(String name){
        // 请求方式和请求url
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        // On the click path name is never null, since toString always returns a string; the check
        // only matters for other callers.
        if(name!=null)
        params.put("name",name);
        // The request body is the params map plus the authorization value held by CApplication;
        // the outcome arrives in the HttpCallBack below.
        OkHttp.post(Config.edit).add(params)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String s) {
                        showTextToast("修改成功");
                        // The screen closes only on success and sets no result, so the caller does
                        // not get the new name back from here.
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        // On error the message is shown and the screen stays open, so the user can
                        // edit the name and confirm again.
                        showTextToast(msg);
                    }
                });

    }








}
