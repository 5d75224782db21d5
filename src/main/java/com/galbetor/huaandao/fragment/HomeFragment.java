/*
 * Shows a home screen of menu entries for the signed-in user and routes taps on them to other
 * activities. onCreateView inflates the layout and binds the views; initView then fills the name
 * and avatar from values held in CApplication, and initEvent wires one shared click listener and
 * hides some entries. Each onResume calls initDatas, which requests the menu endpoint with the
 * stored authorization and shows the ll_gzt entry when the returned roles include either admin
 * role. The logout entry resets the session values in CApplication before opening LoginActivity.
 */
package com.galbetor.huaandao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.galbetor.huaandao.BaseFragment;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.activity.AboutActivity;
import com.galbetor.huaandao.activity.AmapActivity;
import com.galbetor.huaandao.activity.DongTaiListActivity;
import com.galbetor.huaandao.activity.DongtaiTJ1Activity;
import com.galbetor.huaandao.activity.GongshiTJActivity;
import com.galbetor.huaandao.activity.JobTabActivity;
import com.galbetor.huaandao.activity.LoginActivity;
import com.galbetor.huaandao.activity.MyZoneActivity;
import com.galbetor.huaandao.activity.ShenHeActivity;
import com.galbetor.huaandao.activity.ShenHeManagerActivity;
import com.galbetor.huaandao.activity.TaskMoBanListActivity;
import com.galbetor.huaandao.activity.TeamListActivity;
import com.galbetor.huaandao.activity.TeamTaskListActivity;
import com.galbetor.huaandao.activity.XXlistActivity;
import com.galbetor.huaandao.bean.MeanBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.ImgLoader;

import java.util.HashMap;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.ll_fenlei)
    LinearLayout ll_fenlei;
    @BindView(R.id.ll_mydongtai)
    LinearLayout ll_mydongtai;
    @BindView(R.id.ll_team)
    LinearLayout ll_team;
    @BindView(R.id.ll_manager)
    LinearLayout ll_manager;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_out)
    TextView tv_out;
    @BindView(R.id.ll_shenhe)
    LinearLayout ll_shenhe;
    @BindView(R.id.ll_shenhemanager)
    LinearLayout ll_shenhemanager;
    @BindView(R.id.ll_tj)
    LinearLayout ll_tj;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.ll_amap)
    LinearLayout ll_amap;
    @BindView(R.id.ll_teamtask)
    LinearLayout ll_teamtask;
    @BindView(R.id.ll_taskmoban)
    LinearLayout ll_taskmoban;
    @BindView(R.id.rl_xx)
    RelativeLayout rl_xx;
    @BindView(R.id.ll_gongshitj)
    LinearLayout ll_gongshitj;
    @BindView(R.id.ll_gzt)
    LinearLayout ll_gzt;
    /**
     * Set in onCreateView before initView runs; initView, the listener and loadMenus all read
     * session values from it, so none of them may run before onCreateView.
     */
    CApplication cApplication;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_home, container, false);
        // Fetched first because initView, called below, reads the name and avatar from it.
        cApplication=(CApplication) getActivity().getApplication();
        cApplication.setIsShow();
        StatusBarUtil.setLightMode(getActivity());
        // Binding must come before initView and initEvent, since both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        cApplication.removeALLActivity1();
        // Name and avatar are applied only when non-null and non-empty; otherwise whatever the
        // layout shows stays, e.g. an empty name leaves tv_name untouched.
        if(cApplication.getName()!=null&&cApplication.getName().length()>0){
            tv_name.setText(cApplication.getName());
        }
        if(cApplication.getHead()!=null&&cApplication.getHead().length()>0){
            ImgLoader.display(getActivity(), cApplication.getHead(), img_head);
        }
    }

    @Override
    public void initEvent() {
        ll_fenlei.setOnClickListener(listener);
        ll_mydongtai.setOnClickListener(listener);
        ll_team.setOnClickListener(listener);
        ll_manager.setOnClickListener(listener);
        tv_out.setOnClickListener(listener);
        ll_shenhe.setOnClickListener(listener);


        //隐藏
        ll_fenlei.setVisibility(View.GONE);
        // ll_fenlei, rl_xx and ll_manager still get the shared listener, but while they are GONE
        // their cases in the listener cannot be reached by a tap.
        rl_xx.setVisibility(View.GONE);
        ll_manager.setVisibility(View.GONE);

        ll_shenhemanager.setOnClickListener(listener);
        ll_tj.setOnClickListener(listener);
        ll_about.setOnClickListener(listener);
        ll_amap.setOnClickListener(listener);
        ll_teamtask.setOnClickListener(listener);
        ll_taskmoban.setOnClickListener(listener);
        rl_xx.setOnClickListener(listener);
        ll_gongshitj.setOnClickListener(listener);
        // ll_gzt's visibility is not set in this method; the only place that changes it is
        // loadMenus, which only ever sets it to VISIBLE.
        ll_gzt.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
        loadMenus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Menus are requested again on every resume, so the role check reruns each time the user
        // returns to this screen.
        initDatas();
    }

    /**
     * One listener serves every entry and dispatches on the tapped view's id; an id with no case
     * does nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_xx:
                    startActivity(new Intent(getActivity(), XXlistActivity.class));
                    break;
                case R.id.ll_fenlei:
                    startActivity(new Intent(getActivity(), DongTaiListActivity.class));
                    break;
                case R.id.ll_mydongtai:
                    startActivity(new Intent(getActivity(), MyZoneActivity.class));
                    break;
                case R.id.ll_team:
                    //人力管理
                    startActivity(new Intent(getActivity(), TeamListActivity.class));
                    break;
                case R.id.tv_out:
                    // Logout resets each stored session value: the login flag becomes false, the
                    // string values become empty, and the fabu value becomes null. Only after that
                    // does it clear the activity stack, open LoginActivity and finish the host.
                    cApplication.setLogin(false);
                    cApplication.setHead("");
                    cApplication.setName("");
                    cApplication.setSex("");
                    cApplication.setData1("");
                    cApplication.setHomeNew("");
                    cApplication.setHomeNew1("");
                    cApplication.setHomeNew2("");
                    cApplication.setFabu(null);
                    cApplication.setCId("");
                    cApplication.setAuthorization("");

                    cApplication.removeALLActivity_();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // Finishing the host removes the activity this fragment lives in, so it is not
                    // left behind LoginActivity in the back stack.
                    getActivity().finish();
                    break;
                case R.id.ll_shenhe:
                    startActivity(new Intent(getActivity(), ShenHeActivity.class));
                    break;
                case R.id.ll_shenhemanager:
                    startActivity(new Intent(getActivity(), ShenHeManagerActivity.class));
                    break;
                case R.id.ll_tj:
                    //统计
                    startActivity(new Intent(getActivity(), DongtaiTJ1Activity.class));
                    break;
                case R.id.ll_about:
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                    break;
                case R.id.ll_amap:
                    startActivity(new Intent(getActivity(), AmapActivity.class));
                    break;
                case R.id.ll_teamtask:
                    startActivity(new Intent(getActivity(), TeamTaskListActivity.class));
                    break;
                case R.id.ll_taskmoban:
                    startActivity(new Intent(getActivity(), TaskMoBanListActivity.class));
                    break;
                case R.id.ll_gongshitj:
                    startActivity(new Intent(getActivity(), GongshiTJActivity.class));
                    break;
                case R.id.ll_gzt:
                    startActivity(new Intent(getActivity(), JobTabActivity.class));
                    break;
            }
        }
    };

    /**
     * Sends a GET to the menu endpoint with an empty parameter map plus the stored authorization;
     * the outcome arrives in success or error.
     */
    public void loadMenus() {
        HashMap<String, String> params = new HashMap<>();
        OkHttp.get(Config.menu)
                .add(params)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        // Gson parses the body into MeanBean; a null bean or a null role list
                        // leaves every view as it was.
                        MeanBean bean = new Gson().fromJson(data, MeanBean.class);
                        if (bean != null) {
                            // Either role name in the list shows ll_gzt. For roles
                            // [ROLE_CIRCLE_ADM], only the second check matches and the entry
                            // becomes visible; a response with neither role does not hide it.
                            if (bean.getRoles() != null) {
                                //判断是否有ROLE_CIRCLE_TADM ROLE_CIRCLE_ADM
                                if(bean.getRoles().contains("ROLE_CIRCLE_TADM")){
                                    //显示
                                    ll_gzt.setVisibility(View.VISIBLE);
                                }
                                if(bean.getRoles().contains("ROLE_CIRCLE_ADM")){
                                    //显示
                                    ll_gzt.setVisibility(View.VISIBLE);
                                }
                            }
                            if(bean!=null){
                                bean.getMenus();
                            }
                        }
                    }

                    @Override
                    public void error(String error) {
                        // A failed request only shows a toast, and ll_gzt keeps its current
                        // visibility.
                        showTextToast(error);
                    }
                });
    }
}
