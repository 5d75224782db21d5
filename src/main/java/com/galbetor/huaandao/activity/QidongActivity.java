/*
 * Shows a splash screen for 1500 ms, then opens MainActivity for a logged-in user or LoginActivity
 * otherwise, and finishes. While the splash waits, a logged-in user's token is refreshed. The new
 * "Bearer " authorization, refresh token and name are stored in CApplication. onCreate schedules
 * the navigation in initView before initDatas starts the refresh. The navigation does not wait for
 * the response, so it may arrive after the next screen has opened.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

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

public class QidongActivity extends BaseActivity {

    @BindView(R.id.img_bg)
    ImageView img_bg;


    CApplication cApplication;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) this.getApplication();

        // BindView绑定
        ButterKnife.bind(this);

        initView();
        initEvent();
        // Running initDatas last means the 1500 ms timer starts before any refresh request goes
        // out.
        initDatas();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qidong;
    }


    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

        // The message code 0 is not checked in handleMessage; only the delay matters.
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    public void initDatas() {

        if (cApplication.isLogin()) {
            setToken();
        }
    }


    public void setToken() {
        String today = Util.getTodayStamp();
        // The stored stamp limits the refresh to once per value from getTodayStamp; the
        // stamp is saved before the request, so a failed refresh is not retried until it changes.
        if (today.equals(cApplication.getData()))
            return;
        cApplication.setData(Util.getTodayStamp());


        refreshToken();

    }


    public void refreshToken() {
        // 请求方式和请求url

        HashMap<String, String> params = new HashMap<>();
        // These three form fields make an OAuth 2.0 refresh_token grant using the stored refresh
        // token.
        params.put("refresh_token", cApplication.getRefresh_Token());
        params.put("grant_type", "refresh_token");
        params.put("scope", "server");

        // Config.key is added next to the params, and buildParm sends them as request parameters
        // rather than as a JSON body.
        OkHttp.post(Config.token).add(params).add(Config.key)
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String json) {

                        // Example: an access token "abc" is stored as the authorization "Bearer
                        // abc", replacing the previous value.
                        LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                        cApplication.setAuthorization("Bearer " + loginBean.getAccess_token());
                        cApplication.setRefresh_Token(loginBean.getRefresh_token());
                        // String concatenation turns a null name into the text "null" rather than
                        // storing null.
                        cApplication.setName("" + loginBean.getName());

                    }

                    // Failures are ignored. Because the day stamp was already saved, no retry
                    // happens until the stamp changes.
                    @Override
                    public void error(String ex) {

                    }
                });

    }


    /**
     * This Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Login state is read when the delay ends, not when the splash opened.
            if (cApplication.isLogin()) {
                Intent intent = new Intent(QidongActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(QidongActivity.this, LoginActivity.class);
                startActivity(intent);
            }
            // Finishing removes the splash, so going back from the next screen does not return
            // here.
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early drops the pending message, so no next screen opens afterwards.
        handler.removeCallbacksAndMessages(null);
    }

}
