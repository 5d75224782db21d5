/*
 * Edits an existing category or creates a new one, then saves it through one JSON post. onCreate
 * binds the views and runs initView, initEvent and initDatas in that order. initView takes the id
 * extra, and initDatas loads the category only when that id is present, filling the name, the
 * scope and both switches. Tapping the scope field runs laiyuan, which fetches the available
 * scopes and sets scopeType from the dialog pick. The right-hand button reads both switches,
 * checks that a name and a scope are set, and calls saveOrUpdate, which posts the form and closes
 * the screen on success.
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

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.DongTaiBean;
import com.galbetor.huaandao.bean.TypeBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.OnOffView;

import java.util.HashMap;
import java.util.List;

public class DongTaiDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.content)
    EditText et_content;
    @BindView(R.id.tv_fanwei)
    TextView tv_fanwei;
    @BindView(R.id.onOffView)
    OnOffView onOffView;
    @BindView(R.id.onOffView1)
    OnOffView onOffView1;

    /**
     * id comes from the launching intent and stays null for a new category. scopeType is set by
     * loadCategory or by the scope dialog, and saving is refused while it is null.
     */
    String id, scopeType;
    CApplication cApplication;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_dongtai;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        ButterKnife.bind(this);
        // initView must run before initDatas, because initView reads id and initDatas decides from
        // id whether to load anything.
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        tv_title.setText("动态分类详情");
        ll_right.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent and a missing id extra both mean create mode: id stays null and the
            // title switches to the new-category text.
            if (intent.getStringExtra("id") != null) {
                id = intent.getStringExtra("id");
                tv_title.setText("动态分类详情");
            } else {
                tv_title.setText("新增动态分类");
            }
        } else {
            tv_title.setText("新增动态分类");
        }
        tv_step.setText("确定");
    }

    public void saveOrUpdate(String flag, String categoryName, String statu) {
        HashMap<String, String> map = new HashMap<String, String>();
        // For a new category id is null and goes into the map as null, so the same request serves
        // both create and update.
        map.put("id", id);
        map.put("needWorkPower", flag);
        map.put("categoryName", categoryName);
        map.put("scopeType", scopeType);
        map.put("statu", statu);
        OkHttp.post(Config.saveOrUpdate).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                // Success shows the modify toast and closes the screen, in create mode too.
                showTextToast("修改成功");
                finish();
            }

            @Override
            public void error(String msg) {
                showTextToast(msg);
            }
        });
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
        tv_fanwei.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
        if (id != null) {
            loadCategory();
        }
    }

    /**
     * 获取动态分类详情
     */
    public void loadCategory() {
        HashMap<String, String> map = new HashMap<String, String>();
        OkHttp.get(Config.category + "/" + id).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                // Each field is copied only when present, so a missing value leaves the widget as
                // laid out and, for scopeType, keeps it null.
                DongTaiBean bean = new Gson().fromJson(response, DongTaiBean.class);
                if (bean != null) {
                    if (bean.getCategoryName() != null) {
                        et_content.setText(bean.getCategoryName());
                    }
                    if (bean.getScopeTypeName() != null) {
                        tv_fanwei.setText(bean.getScopeTypeName());
                    }
                    if (bean.getScopeType() != null) {
                        scopeType = bean.getScopeType();
                    }
                    // A needWorkPower of "1" and a statu other than 1 each call setDefOff(true) on
                    // their switch; other values leave the switch untouched.
                    if (bean.getNeedWorkPower() != null && bean.getNeedWorkPower().equals("1")) {
                        onOffView.setDefOff(true);
                    }

                    if (bean.getStatu() != 1) {
                        onOffView1.setDefOff(true);
                    }
                }
            }

            @Override
            public void error(String msg) {
                showTextToast(msg);
            }
        });
    }

    /**
     * 来源
     */
    public void laiyuan() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Scopes are requested with the fixed path segment 2.
        OkHttp.get(Config.availScopes + "/2").add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                // Replies of four characters or fewer count as empty: "[]" (2) and "null" (4) both
                // give the no-content toast without parsing.
                if (response != null && response.length() > 4) {
                    List<TypeBean> list = JSON.parseArray(response, TypeBean.class);
                    if (list != null && list.size() > 0) {
                        DialogUitl.showTypeDialog(mContext, list, new DialogUitl.StringArrayDialogCallback4() {
                            @Override
                            public void onItemClick(String btnText, int index, String flag, String itemScopeType, String itemScopeTypeName) {
                                tv_fanwei.setText(btnText);
                                // Stores the chosen scope's code as scopeType.
                                scopeType = index + "";
                            }
                        });
                    } else {
                        showTextToast("暂无内容");
                    }
                } else {
                    showTextToast("暂无内容");
                }
            }

            // A failed request shows nothing, and the scope field stays as it was.
            @Override
            public void error(String msg) {

            }
        });
    }

    public void onLoad() {

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:
                    // statu is inverted from the second switch, so checked sends "0" and unchecked
                    // "1". The first switch maps directly, and checked sends needWorkPower "1".
                    boolean checked1 = onOffView1.isChecked();
                    String s = "0";
                    if (checked1) {
                        s = "0";
                    } else {
                        s = "1";
                    }
                    boolean checked = onOffView.isChecked();
                    String flag = "0";
                    if (checked) {
                        flag = "1";
                    } else {
                        flag = "0";
                    }
                    String content = et_content.getText().toString();
                    // Checks run in order and stop at the first failure, so an empty name is
                    // reported before a missing scope.
                    if (content.length() <= 0) {
                        showTextToast("请输入名称");
                        return;
                    }
                    // Example: a new category whose scope was never picked has scopeType null, so
                    // no request is sent.
                    if (scopeType == null) {
                        showTextToast("请选择范围");
                        return;
                    }
                    saveOrUpdate(flag, content, s);
                    break;
                case R.id.tv_fanwei:
                    laiyuan();
                    break;
            }
        }
    };
}
