/*
 * Lets the user pick people for a team and save the choice. The intent supplies a JSON list of
 * users and a team id, and the users are shown in a list where tapping a row toggles its checked
 * flag. A search asks the server for matching users and merges them in while keeping the checked
 * ones. An overlay form registers a new person from name, phone and gender and appends the result.
 * Confirming gathers the checked entries and posts them with the team id, then finishes on
 * success. beans backs the adapter and is edited from list, search and registration callbacks,
 * each edit followed by notifyDataSetChanged.
 */
package com.galbetor.huaandao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import java.util.Map;

/**
 * 人员列表
 */
public class RenYuanlist1Activity extends BaseActivity {
    /**
     * The adapter's backing list, holding entries from the intent plus search and registration
     * results; each entry's checked flag decides what confirm sends and what a later search keeps.
     */
    List<TeamMBean.CircleTeamUsersBean> beans = new ArrayList<>();
    /**
     * Rebuilt from beans on each confirm and sent as circleTeamUsers.
     */
    List<TeamMBean.CircleTeamUsersBean> checkbeans = new ArrayList<>();
    /**
     * Last search term, sent as the keyword parameter; it stays "" until a non-empty search.
     */
    String keyWords = "";
    InputMethodManager imm;
    /**
     * Gender sent on registration: "1" by default and after tapping tv_nan, "2" after tapping
     * tv_nv.
     */
    String gender = "1";
    RenYuanlistView_Adapter adapter;
    CApplication cApplication;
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
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_nan)
    TextView tv_nan;
    @BindView(R.id.tv_nv)
    TextView tv_nv;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.ll_view)
    RelativeLayout ll_view;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.addActivity1(this);
        // Views are bound before initView and initEvent, both of which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    String json;
    /**
     * Team id taken from the intent and sent as teamId by editTeam.
     */
    String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_renyuanlist;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        ll_right.setVisibility(View.VISIBLE);
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        tv_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Alpha 100 on the 0–255 scale makes the overlay background partly transparent.
        ll_view.getBackground().setAlpha(100);
        tv_step.setText("确定");
        tv_title.setText("选择人员");
        if (intent != null) {
            json = intent.getStringExtra("json");
            id = intent.getStringExtra("id");
            // At least two characters are required, so a null, empty or one-character extra leaves
            // beans empty instead of being parsed.
            if (json != null && json.length() > 1) {
                beans.addAll(JSON.parseArray(json, TeamMBean.CircleTeamUsersBean.class));
            }
        }
        adapter = new RenYuanlistView_Adapter(this, beans);
        adapter.setClickListener(new RenYuanlistView_Adapter.setClick() {
            // Sets the entry's role code to "1" when checked and "0" otherwise; the checked flag
            // and the list display are left as they are.
            @Override
            public void onClick(int position, boolean check) {
                if (check) {
                    beans.get(position).setRoleCode("1");
                } else {
                    beans.get(position).setRoleCode("0");
                }
            }
        });
        adapter.setType("1");
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the entry's checked flag and redraws the list, which decides whether
                // confirm sends this entry and whether a later search keeps it.
                beans.get(position).setChecked(!beans.get(position).isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; an empty field shows a toast
                // and returns false, as do other actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = et_search.getText().toString();
                    if (keyWords.isEmpty()) {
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

    /**
     * 隐藏键盘
     */
    public void hideInput(){
        // The keyboard is hidden using tv_add's window token, which is valid for any view in this
        // window.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(tv_add.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void initEvent() {
        // All these views share one listener that dispatches on the clicked view's id.
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
        tv_nan.setOnClickListener(listener);
        tv_nv.setOnClickListener(listener);
        ll_view.setOnClickListener(listener);
        tv_add.setOnClickListener(listener);
        tv_submit.setOnClickListener(listener);
        tv_search.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
        loadUsers();
    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back://返回
                    finish();
                    break;
                case R.id.ll_view:
                    // Tapping the overlay background closes the add-person form; tv_add opens it
                    // after hiding the keyboard.
                    ll_view.setVisibility(View.GONE);
                    break;
                case R.id.tv_add://新增
                    hideInput();
                    ll_view.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_right://确定
                    // Cleared first so a repeated confirm does not send entries twice. Example:
                    // three entries with only the second checked give checkbeans one entry and
                    // editTeam runs; with none checked a toast appears and no request is made.
                    checkbeans.clear();
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).isChecked()) {
                            checkbeans.add(beans.get(i));
                        }
                    }
                    if (checkbeans.size() <= 0) {
                        showTextToast("请至少选择一位");
                        return;
                    }
                    editTeam();
                    break;
                case R.id.tv_nan:
                    gender = "1";
                    Drawable checkedNan = getResources().getDrawable(R.mipmap.btn_radioed);
                    // setCompoundDrawables draws with the drawable's bounds, so bounds are set to
                    // its minimum size first; the chosen option gets the filled radio icon and the
                    // other the empty one.
                    checkedNan.setBounds(0, 0, checkedNan.getMinimumWidth(), checkedNan.getMinimumHeight());
                    tv_nan.setCompoundDrawables(checkedNan, null, null, null);

                    Drawable uncheckedNv = getResources().getDrawable(R.mipmap.brn_radio);
                    uncheckedNv.setBounds(0, 0, uncheckedNv.getMinimumWidth(), uncheckedNv.getMinimumHeight());
                    tv_nv.setCompoundDrawables(uncheckedNv, null, null, null);
                    break;
                case R.id.tv_nv:
                    gender = "2";
                    Drawable uncheckedNan = getResources().getDrawable(R.mipmap.brn_radio);
                    uncheckedNan.setBounds(0, 0, uncheckedNan.getMinimumWidth(), uncheckedNan.getMinimumHeight());
                    tv_nan.setCompoundDrawables(uncheckedNan, null, null, null);

                    Drawable checkedNv = getResources().getDrawable(R.mipmap.btn_radioed);
                    checkedNv.setBounds(0, 0, checkedNv.getMinimumWidth(), checkedNv.getMinimumHeight());
                    tv_nv.setCompoundDrawables(checkedNv, null, null, null);
                    break;
                case R.id.tv_submit://点击提交
                    // Name and phone only need to be non-empty; no other check happens before
                    // registerPerson.
                    String name = et_name.getText().toString();
                    if (name.length() <= 0) {
                        showTextToast("请输入姓名");
                        return;
                    }
                    String phone = et_phone.getText().toString();
                    if (phone.length() <= 0) {
                        showTextToast("请输入手机号");
                        return;
                    }
                    registerPerson(name, phone);
                    break;
                case R.id.tv_search://搜索
                    // Same rule as the keyboard search action: an empty term shows a toast and no
                    // request is made.
                    keyWords = et_search.getText().toString();
                    if (keyWords.isEmpty()) {
                        showTextToast("请输入搜索内容");
                        return;
                    }
                    initDatas();
                    break;
            }
        }
    };

    public void editTeam() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("teamId", id);
        // From the confirm path checkbeans is never empty; if it were, only teamId would be sent.
        if (checkbeans != null && checkbeans.size() > 0) {
            hashMap.put("circleTeamUsers", checkbeans);
        }
        // Sends the map and the authorization; on success a toast is shown and the picker closes,
        // and on error the server's message is shown.
        OkHttp.post(Config.useredit)
                .add(hashMap)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        showTextToast("修改成功");
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    public void registerPerson(final String name, final String phone) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("name", name);
        hashMap.put("phone", phone);
        hashMap.put("gender", gender);
        OkHttp.post(Config.circleRegister)
                .add(hashMap)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        // A reply shorter than five characters shows a no-results toast, but
                        // parsing still runs.
                        if (data != null && data.length() < 5) {
                            showTextToast("暂无相关人员");
                        }
                        TeamMBean.CircleTeamUsersBean bean = new Gson().fromJson(data, TeamMBean.CircleTeamUsersBean.class);
                        // Only a non-null parsed person is appended, and only then is the form
                        // cleared and the overlay closed; the list is refreshed either way.
                        if (bean != null) {
                            beans.add(bean);
                            et_name.setText("");
                            et_phone.setText("");
                            showTextToast("新增成功");
                            ll_view.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    public void loadUsers() {
        Map<String, String> hashMap = new HashMap<>();
        // The keyword parameter is added for any non-null term, including "".
        if (keyWords != null) {
            hashMap.put("keyword", keyWords + "");
        }
        // The keyboard is hidden before the request so the refreshed list is not covered.
        hideInput();
        OkHttp.get(Config.list)
                .add(hashMap)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        // A reply shorter than five characters only adds a toast; the merge below
                        // still runs.
                        if (data != null && data.length() < 5) {
                            showTextToast("暂无相关人员");
                        }
                        List<TeamMBean.CircleTeamUsersBean> list = JSON.parseArray(data, TeamMBean.CircleTeamUsersBean.class);
                        // 从后往前删除未选中的人员,避免删除时跳过元素
                        for (int i = beans.size() - 1; i >= 0; i--) {
                            // Dropping unchecked entries means the list ends as the checked picks
                            // plus the new results. Example: beans [A checked, B unchecked] and a
                            // reply [A, C] give [A, C], with B removed and A not repeated.
                            if (!beans.get(i).isChecked()) {
                                beans.remove(beans.get(i));
                            }
                        }
                        if (list != null && list.size() > 0) {
                            for (int j = 0; j < list.size(); j++) {
                                boolean listed = false;
                                for (int i = 0; i < beans.size(); i++) {
                                    // Entries are matched by user id. A result already in beans,
                                    // including one appended earlier in this loop, is skipped, so
                                    // a reply [C, C] adds C once.
                                    if (list.get(j).getUserId().equals(beans.get(i).getUserId())) {
                                        listed = true;
                                        break;
                                    }
                                }
                                if (!listed) {
                                    beans.add(list.get(j));
                                }
                            }
                        }
                        // One refresh covers both the removals and the additions.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }
}
