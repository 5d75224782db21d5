/*
 * Team picker that lets the user tick any number of teams and returns the ticked ones. onCreate
 * binds the views, then initView seeds the shared list from the incoming JSON and makes row taps
 * toggle each team's checked flag, initEvent hooks the back and confirm buttons, and initDatas
 * fetches the user's teams and merges them into the same list. The adapter draws that list, so
 * each change is followed by notifyDataSetChanged. On confirm the checked teams go back as Gson
 * JSON under "beans" with result code 1, and TeamTeskList1Activity reuses this flow with its own
 * initView for single selection.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.TeamTasklistView_Adapter;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择团队: ticks any number of the user's teams, starting from those passed in "json", and returns
 * the ticked ones as "beans" (Gson list of TeamMBean).
 */
public class TeamTeskListActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.list_view)
    ListView list_view;
    /**
     * Application object, cast in onCreate, that supplies the Authorization value for the team
     * request.
     */
    CApplication cApplication;
    /**
     * One list shared by the adapter, the tap handler, the server merge and the confirm button;
     * rows are toggled and replaced in place.
     */
    List<TeamMBean> list = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        // Binding must come first, because initView and initEvent use tv_title, ll_right,
        // list_view and ll_back straight away.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teamtesklist;
    }

    @Override
    public void initView() {
        tv_title.setText("选择团队");
        ll_right.setVisibility(View.VISIBLE);
        String json = getIntent().getStringExtra("json");
        // A null or one-character extra is skipped; anything longer is parsed by fastjson as a
        // TeamMBean array and becomes the starting selection.
        if (json != null && json.length() > 1) {
            list.addAll(JSON.parseArray(json, TeamMBean.class));
        }
        adapter = new TeamTasklistView_Adapter(this, list);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips only the tapped bean's flag and redraws, so tapping the same row twice
                // restores its earlier state.
                list.get(position).setChecked(!list.get(position).isChecked());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
    }

    /**
     * Loads the user's teams; a team already in the list (passed in) is replaced by the loaded one,
     * ticked, and the others are appended.
     */
    @Override
    public void initDatas() {
        // No query parameters are sent, only the Authorization value from the application object.
        OkHttp.get(Config.userWorkTeams)
                .add(new HashMap<String, String>())
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        List<TeamMBean> teams = JSON.parseArray(data, TeamMBean.class);
                        if (teams != null) {
                            for (TeamMBean team : teams) {
                                // Merge by id: a loaded team whose id is already in the list takes
                                // that slot and copies the old checked flag, so teams passed in
                                // stay ticked, while any other team is appended as parsed.
                                // Example: list [A ticked], server returns [B, A]; B is not found
                                // and is appended, then A replaces slot 0 and stays ticked, giving
                                // [A ticked, B].
                                boolean had = false;
                                for (int j = 0; j < list.size(); j++) {
                                    if (team.getId().equals(list.get(j).getId())) {
                                        team.setChecked(list.get(j).isChecked());
                                        list.set(j, team);
                                        had = true;
                                        break;
                                    }
                                }
                                if (!had) {
                                    list.add(team);
                                }
                            }
                        }
                        // Runs even when the body parsed to null, in which case the list stays as
                        // seeded.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        // On failure the seeded list stays on screen and only a toast is shown.
                        showTextToast(msg);
                    }
                });
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:
                    // Collected in list order, so seeded teams come first, then teams that only
                    // the server returned.
                    List<TeamMBean> checked = new ArrayList<>();
                    for (TeamMBean team : list) {
                        if (team.isChecked()) {
                            checked.add(team);
                        }
                    }
                    // An empty selection keeps the screen open with a prompt instead of returning
                    // an empty list.
                    if (checked.size() > 0) {
                        setResult(1, new Intent().putExtra("beans", new Gson().toJson(checked)));
                        finish();
                    } else {
                        showTextToast("请至少选择一个团队");
                    }
                    break;
            }
        }
    };
}
