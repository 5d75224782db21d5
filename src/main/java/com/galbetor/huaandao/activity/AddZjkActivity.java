/*
 * Lets a user add or edit an expert's name, phone and brief text, and posts them to Config.expert.
 * Intent extras prefill the form, and id decides between adding and editing. The submit tap checks
 * the name and then the phone, then hands the optional content to saveOrUpdate, which sends the
 * request and closes the screen on success.
 */
package com.galbetor.huaandao.activity;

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

public class AddZjkActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_content)
    EditText et_content;

    CApplication cApplication;
    /**
     * Set only when editing. saveOrUpdate sends it in that case, and the title and initDatas
     * depend on it.
     */
    String id;
    String phone;
    String name;
    String briefInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication= (CApplication) getApplication();
        ButterKnife.bind(this);

        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        ll_right.setVisibility(View.VISIBLE);
        tv_step.setText("提交");
        id = getIntent().getStringExtra("id");
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        // The content extra fills the brief text box, and absent extras leave their boxes empty.
        briefInfo = getIntent().getStringExtra("content");
        if (id != null) {
            tv_title.setText("编辑");
        } else {
            tv_title.setText("新增");
        }
        if (phone != null) {
            et_phone.setText(phone);
        }
        if (briefInfo != null) {
            et_content.setText(briefInfo);
        }
        if (name != null) {
            et_name.setText(name);
        }

    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:
                    // The name is checked before the phone, so with both empty only the name toast
                    // appears. The brief text may be empty.
                    name = et_name.getText().toString();
                    if (name.length() <= 0) {
                        showTextToast("请输入姓名");
                        return;
                    }
                    phone = et_phone.getText().toString();
                    if (phone.length() <= 0) {
                        showTextToast("请输入手机号");
                        return;
                    }
                    // The text is passed in rather than stored, so the briefInfo field keeps the
                    // value from the Intent.
                    saveOrUpdate(et_content.getText().toString());
                    break;

            }
        }
    };

    /**
     * 添加专家
     */
    public void saveOrUpdate(String briefInfo) {
        // The map uses the name and phone stored by the last submit tap, so this call must follow
        // those checks.
        HashMap<String, Object> prm = new HashMap<>();
        if (id != null) {
            prm.put("id", id);
        }
        prm.put("name", name);

        prm.put("phone", phone);
        prm.put("briefInfo", briefInfo);

        OkHttp.post(Config.expert).add(prm).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String show_msg) {
                // Any success reply closes the screen, whether it added or edited.
                showTextToast("新增成功");
                finish();
            }

            @Override
            public void error(String msg) {
                // On failure the screen stays open with its input intact.
                showTextToast(msg);
            }
        });
    }

    @Override
    public void initDatas() {
        if (id != null) {
            getCompanyClass();
        }

    }

    public void getCompanyClass() {

        HashMap<String, Object> prm = new HashMap<>();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addzjk;
    }
}
