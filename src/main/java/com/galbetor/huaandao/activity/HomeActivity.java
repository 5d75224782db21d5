/*
 * Home screen that shows the signed-in user's name and avatar, reveals navigation rows according
 * to the menu keys returned by the server, and handles logout. initView first shows values cached
 * on CApplication. getData then refreshes them from the user-detail endpoint on creation and on
 * every resume, writing the results back to the application. loadMenus runs once; the three rows
 * start hidden in initEvent and become visible only when their key is in the response, so a failed
 * request leaves them hidden.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.MeanBean;
import com.galbetor.huaandao.bean.UserBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.ImgLoader;

import java.util.HashMap;

//主页
public class HomeActivity extends BaseActivity {
    LinearLayout ll_mydongtai, ll_team,ll_manager;
    ImageView img_head;
    TextView tv_name, tv_out;
    CApplication cApplication;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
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
        // Runs on each creation of this screen, before the cached profile is shown;
        // GongshilistActivity registers itself with the application through addActivity1.
        cApplication.removeALLActivity1();


        // Cached values let the name and avatar appear before getData's response arrives; a null
        // or empty name keeps the layout's default text.
        if (cApplication.getName() != null && cApplication.getName().length() > 0) {
            tv_name.setText(cApplication.getName());
        }
        if (cApplication.getHead() != null && cApplication.getHead().length() > 0) {
            //头像
            ImgLoader.display(HomeActivity.this, cApplication.getHead(), img_head);

        }
    }

    @Override
    public void initEvent() {
        ll_mydongtai.setOnClickListener(listener);
        ll_team.setOnClickListener(listener);
        ll_manager.setOnClickListener(listener);
        tv_out.setOnClickListener(listener);

        // The rows are hidden right after their listeners are attached, so only rows that
        // loadMenus later makes visible can be tapped.
        ll_mydongtai.setVisibility(View.GONE);
        ll_team.setVisibility(View.GONE);
        ll_manager.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        loadMenus();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start getData is requested twice:
        // once from initDatas and once here.
        getData();
    }

    //获取用户信息
    public void getData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The builder gets an empty parameter map and the value of getAuthorization; the callback
        // parses the response with Gson into UserBean.
        OkHttp.get(Config.userDetail).add(params).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {

            @Override
            public void success(String json) {
                UserBean userBean = new Gson().fromJson(json, UserBean.class);

                if (userBean != null) {
                    // The avatar is cached and shown only when non-empty, but the name is applied
                    // whenever it is non-null. An empty name from the server therefore clears both
                    // the label and the cached name.
                    if (userBean.getAvatar() != null && userBean.getAvatar().length() > 0) {
                        cApplication.setHead(userBean.getAvatar());
                        //头像
                        ImgLoader.display(HomeActivity.this, userBean.getAvatar(), img_head);
                    }
                    if (userBean.getName() != null) {
                        tv_name.setText(userBean.getName());
                        cApplication.setName(userBean.getName());
                    }

                }
            }

            @Override
            public void error(String errorMsg) {
                showTextToast(errorMsg);
            }

        });

    }

    //权限 按钮控制
    public void loadMenus() {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttp.get(Config.menu).add(params).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {

            @Override
            public void success(String json) {
                MeanBean menuBean = new Gson().fromJson(json, MeanBean.class);

                // Each key is matched with contains on the menus collection. For example, menus
                // holding menu_team and menu_admin show ll_team and ll_manager and leave
                // ll_mydongtai hidden.
                if (menuBean != null && menuBean.getMenus() != null) {

                    if (menuBean.getMenus().contains("menu_issue")) {
                        //工作报告
                    }

                    if (menuBean.getMenus().contains("menu_my_issue")) {
                        ll_mydongtai.setVisibility(View.VISIBLE);
                        //我的日报
                    }

                    if (menuBean.getMenus().contains("menu_team")) {
                        ll_team.setVisibility(View.VISIBLE);
                        //团队
                    }

                    if (menuBean.getMenus().contains("menu_files")) {
                        //文件管理
                    }

                    if (menuBean.getMenus().contains("menu_admin")) {
                        ll_manager.setVisibility(View.VISIBLE);
                        //管理中心
                    }
                }
            }

            @Override
            public void error(String errorMsg) {
                showTextToast(errorMsg);
            }

        });


    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back://返回
                    finish();
                    break;
                case R.id.ll_mydongtai://动态
                    startActivity(new Intent(HomeActivity.this, MyZoneActivity.class));
                    break;
                case R.id.ll_team://团队
                    startActivity(new Intent(HomeActivity.this, TeamListActivity.class));
                    break;
                case R.id.ll_manager://管理中心
                    startActivity(new Intent(HomeActivity.this, TeamManagerActivity.class).putExtra("type",
                            "1"));
                    break;
                case R.id.tv_out://退出
                    // Every cached profile and session value, including the authorization, is
                    // reset to false or an empty string. Then removeALLActivity_ runs and the
                    // login screen starts, and finish closes this screen too.
                    cApplication.setLogin(false);
                    cApplication.setHead("");
                    cApplication.setName("");
                    cApplication.setSex("");
                    cApplication.setData1("");
                    cApplication.setHomeNew("");
                    cApplication.setHomeNew1("");
                    cApplication.setHomeNew2("");
                    cApplication.setAuthorization("");
                    cApplication.removeALLActivity_();
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                    finish();
                    break;
            }
        }
    };


}
