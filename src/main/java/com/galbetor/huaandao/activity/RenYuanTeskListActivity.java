/*
 * Lets the user choose people from a team member list and hands the chosen ones back to the screen
 * that started it. initView seeds two lists from a JSON intent extra, where beansall keeps every
 * member and beans is the subset the adapter shows. Searching, by keyboard action or the search
 * button, rebuilds beans from beansall by name substring. loadUsers then fetches members for the
 * id extra and merges them in. The header's right button gathers checked members from beansall,
 * sets their role code to "2" and returns them as JSON with result code 1.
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

public class RenYuanTeskListActivity extends BaseActivity {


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


    /**
     * The two lists hold the same bean objects, so a checked state toggled on a filtered row is
     * still seen in beansall at confirm time.
     */
    List<TeamMBean.CircleTeamUsersBean> beans = new ArrayList<>();
    List<TeamMBean.CircleTeamUsersBean> beansall = new ArrayList<>();

    /**
     * Rebuilt on every confirm click and read by editTeam for its administrators parameter.
     */
    List<TeamMBean.CircleTeamUsersBean> checkbeans = new ArrayList<>();
    RenYuanlistView_Adapter adapter;
    String json;
    String id;
    CApplication cApplication;
    /**
     * Starts empty, so the first loadUsers call sends an empty keyword rather than none.
     */
    String keyWords = "";
    @BindView(R.id.ll_search)
    RelativeLayout ll_search;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_renyuanlist1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.addActivity1(this);
        // Binding must come before initView, which dereferences the bound views, and initDatas
        // runs last so the adapter exists before the network callback notifies it.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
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
            // Skips a null or one-character extra; "[]" has length 2 and parses to an empty list.
            if (json != null && json.length() > 1) {
                beans.addAll(JSON.parseArray(json, TeamMBean.CircleTeamUsersBean.class));
                beansall.addAll(beans);
            }
        }
        adapter = new RenYuanlistView_Adapter(this, beans);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes beans, the filtered list the adapter shows, not beansall.
                beans.get(position).setChecked(!beans.get(position).isChecked());
                adapter.notifyDataSetChanged();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the editor
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //当点击小键盘搜索的时候会触发这个事件
                beans.clear();

                keyWords = et_search.getText().toString();
                if (keyWords.isEmpty()) {
                    beans.addAll(beansall);
                    adapter.notifyDataSetChanged();
                    return true;
                }

                for (int i = 0; i < beansall.size(); i++) {
                    // contains is a case-sensitive substring test: keyword "Li" matches "Li Ming"
                    // but not "lily".
                    if (beansall.get(i).getName().contains(keyWords)) {
                        beans.add(beansall.get(i));
                    }

                }
                adapter.notifyDataSetChanged();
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

    @Override
    public void initDatas() {
        loadUsers();

    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:
                    checkbeans.clear();
                    for (int i = 0; i < beansall.size(); i++) {
                        if (beansall.get(i).isChecked()) {
                            // This changes the shared bean objects themselves, so the role code
                            // stays on them even if the user is then told to pick someone.
                            beansall.get(i).setRoleCode("2");
                            checkbeans.add(beansall.get(i));
                        }
                    }


                    if (checkbeans.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("beans", new Gson().toJson(checkbeans));
                        // Result code 1 with the "beans" extra is what the calling screen
                        // receives; an empty selection never finishes the screen.
                        setResult(1, intent);
                        finish();
                    } else {
                        showTextToast("请至少选择一位");
                    }

                    break;
                case R.id.tv_search:
                // Same filter as the keyboard search action; for an empty keyword the method
                // returns early after restoring the full list instead of breaking out of the
                // switch.
                beans.clear();

                    keyWords = et_search.getText().toString();
                if (keyWords.isEmpty()) {
                    beans.addAll(beansall);
                    adapter.notifyDataSetChanged();
                    return;
                }

                    for (int i = 0; i < beansall.size(); i++) {
                        if (beansall.get(i).getName().contains(keyWords)) {
                            beans.add(beansall.get(i));
                        }

                    }
                adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void editTeam() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        // checkbeans is filled only by the confirm button, so calling this before any confirm
        // sends just the id.
        if(checkbeans != null && checkbeans.size() > 0){
            param.put("administrators",checkbeans);
        }

        // The parameter map and the authorization are posted as a JSON body; success shows a toast
        // and closes the screen.
        OkHttp.post(Config.edit)
                .add(param)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String rData) {
                        showTextToast("修改成功");
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });

    }


    public void loadUsers() {
        HashMap param = new HashMap<>();

        // keyWords is initialised to "" and reassigned only from getText().toString(), so this
        // check always passes and the key is always sent.
        if (keyWords != null) {
            param.put("keyword", keyWords);
        }

        OkHttp.get(Config.sonTaskteam + "/" + id)
                .add(param)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String rData) {
                        // A body shorter than five characters, such as "[]" or "null", triggers
                        // the empty-result toast, but parsing and the merge below still run.
                        if (rData != null && rData.length() < 5) {
                            showTextToast("暂无相关人员");
                        }
                        List<TeamMBean.CircleTeamUsersBean> list = JSON.parseArray(rData, TeamMBean.CircleTeamUsersBean.class);

                            beansall.clear();

                        // Merge fetched users into the current list, marking already present ones as checked
                        if (list != null && list.size() > 0) {
                            // For a fetched user whose userId matches an entry in beans, that
                            // entry is swapped for the fetched object; any other fetched user is
                            // appended. Example: beans [A, B] from the extra plus fetched [B, C]
                            // gives [A, B (fetched copy, checked), C].
                            for (int i = 0; i < list.size(); i++) {
                                boolean listed = false;
                                for (int j = 0; j < beans.size(); j++) {
                                    if (list.get(i).getUserId().equals(beans.get(j).getUserId())) {
                                        list.get(i).setChecked(true);
                                        beans.set(j,list.get(i));
                                        listed = true;
                                        break;
                                    }
                                }
                                if (!listed) {
                                    beans.add(list.get(i));
                                }
                            }
                        }
                        // beansall was cleared above and is refilled only from beans, so after a
                        // load both lists hold the same members in the same order.
                        beansall.addAll(beans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }
}
