/*
 * Signs the user in with a password grant. The click handler checks that both fields are filled,
 * then login posts them to Config.token with Config.key added. A successful response stores the
 * tokens and profile in CApplication, and then MainActivity replaces this screen. A failure only
 * shows the returned message as a toast.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.MainActivity;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.LoginBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.Util;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_login)
    TextView tv_login;
    CApplication cApplication;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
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
    }

    @Override
    public void initEvent() {
        tv_login.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_login:
                    String phone = et_phone.getText().toString().trim();
                    // The phone is trimmed, but the password is sent exactly as typed, so leading
                    // or trailing spaces count.
                    String password = et_password.getText().toString();
                    // The checks run in order, so only the first empty field is reported and no
                    // request is sent.
                    if (phone.length() <= 0) {
                        showTextToast("请输入账号");
                        return;
                    }
                    if (password.length() <= 0) {
                        showTextToast("请输入密码");
                        return;
                    }
                    login(phone, password);
                    break;
            }
        }
    };

    public void login(String phone, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", password);
        map.put("grant_type", "password");
        map.put("scope", "server");
        // The form carries grant_type "password" and scope "server"; Config.key is added to the
        // request next to the form map.
        OkHttp.post(Config.token).add(map).add(Config.key)
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String json) {
                        LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                        cApplication.setLogin(true);
                        // The access token is stored with a "Bearer " prefix, which is the form an
                        // Authorization header expects.
                        cApplication.setAuthorization("Bearer " + loginBean.getAccess_token());
                        cApplication.setRefresh_Token(loginBean.getRefresh_token());
                        cApplication.setName(loginBean.getName());
                        cApplication.setCId(loginBean.getUserId());
                        cApplication.setHead(loginBean.getAvatar());
                        // 当天已取得token，启动页不再刷新
                        cApplication.setData(Util.getTodayStamp());
                        // finish removes the login screen, so Back from MainActivity does not
                        // return here.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }
}
