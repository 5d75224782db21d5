/*
 * Shows a team's project list and lets the user edit it. The list is parsed from the "json" extra
 * into projectbeans, which the adapter shows directly. img_add appends a project through a dialog,
 * and the adapter's row callback either deletes a row or reopens the dialog to edit that row's
 * bean in place. Each change is followed by notifyDataSetChanged so the rows match the list. "确定"
 * is accepted only while the list is non-empty, and then editTeam either posts it or returns it.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.galbetor.huaandao.adapter.ProjectlistView_Adapter;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Editable project list for one team: rows can be added, edited or removed, and "确定" posts the
 * whole list with the team id, or without an id (a team not yet created) hands it back as result 2.
 */
public class ProjectListActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.xListView)
    ListView xListView;
    @BindView(R.id.view_nodata)
    View view_nodata;
    @BindView(R.id.img_add)
    ImageView img_add;

    CApplication cApplication;

    int page = 1;
    ProjectlistView_Adapter projectlistView_adapter;
    /**
     * id stays null when the launcher passes no "id" extra; editTeam uses that to choose between
     * returning the list and posting it.
     */
    String json,id;
    /**
     * The adapter is built on this same list instance, so add, remove and edit here show up after
     * notifyDataSetChanged.
     */
    List<TeamMBean.CircleTeamProjectsBean> projectbeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) this.getApplication();

        // BindView绑定
        ButterKnife.bind(this);

        initView();
        initEvent();

    }

    @Override
    protected int getLayoutResId() {
        // This screen shares the activity_teamlist1 layout with ProjectList1Activity, so the add
        // icon and the confirm slot are switched on in initView.
        return R.layout.activity_teamlist1;
    }


    @Override
    public void initView() {

        Intent intent = getIntent();
        img_add.setVisibility(View.VISIBLE);
        if (intent != null) {
            json = intent.getStringExtra("json");
            id= intent.getStringExtra("id");
            // Strings of length 0 or 1 are skipped; "[]" has length 2, so it is parsed and adds
            // nothing.
            if (json != null && json.length() > 1) {
                projectbeans.addAll(JSON.parseArray(json, TeamMBean.CircleTeamProjectsBean.class));
            }


        }

        tv_title.setText("项目维护");

        ll_right.setVisibility(View.VISIBLE);
        tv_step.setText("确定");

        projectlistView_adapter = new ProjectlistView_Adapter(ProjectListActivity.this, projectbeans);
        projectlistView_adapter.setClickListener(new ProjectlistView_Adapter.setClick() {
            @Override
            public void onClick(int position, String text) {
                // The adapter reports which action was chosen through text: "删除" deletes the row,
                // and any other text opens the edit dialog.
                if (text.equals("删除")) {
                    // Removing a row shifts the later rows down by one, so position must match the
                    // list as the adapter currently shows it.
                    projectbeans.remove(position);
                    // Deleting the last row switches to the empty-state view; the add callback
                    // switches back.
                    if (projectbeans.size() <= 0) {
                        view_nodata.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.GONE);
                    }
                    // 更新列表数据
                    projectlistView_adapter.notifyDataSetChanged();

                } else {
                    // The dialog callback edits this same bean object in place, so nothing is put
                    // back into the list.
                    TeamMBean.CircleTeamProjectsBean circleTeamProjectsBean= projectbeans.get(position);

                    // The stored status must be a decimal integer string: "2" becomes 2, while
                    // null or non-numeric text throws NumberFormatException before the dialog
                    // opens.
                    DialogUitl.showDialogProject(ProjectListActivity.this,circleTeamProjectsBean.getProjectName(),Integer.parseInt(circleTeamProjectsBean.getStatu()), new DialogUitl.StringArrayDialogCallback1() {
                        @Override
                        public void onItemClick(String projectName,String Statu,int pos) {

                            circleTeamProjectsBean.setStatu(Statu);
                            circleTeamProjectsBean.setProjectName(projectName);
                            // 更新列表数据
                            projectlistView_adapter.notifyDataSetChanged();

                        }
                    });
                }
            }
        });

        xListView.setAdapter(projectlistView_adapter);


        if (projectbeans != null && projectbeans.size() > 0) {
            view_nodata.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);

        } else {
            view_nodata.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
        img_add.setOnClickListener(listener);

    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_right:

                    // Confirming with an empty list only shows a prompt, so editTeam is reached
                    // from here only with at least one project.
                    if (projectbeans != null && projectbeans.size() > 0) {
                        editTeam();

                    } else {
                        showTextToast("需先新增一个项目");
                    }
                    break;
                case R.id.img_add:

                    // A new project starts with an empty name and status 1; the pos argument of
                    // the callback is not used.
                    DialogUitl.showDialogProject(ProjectListActivity.this,"",1, new DialogUitl.StringArrayDialogCallback1() {
                        @Override
                        public void onItemClick(String projectName,String Statu,int pos) {

                            TeamMBean.CircleTeamProjectsBean circleTeamProjectsBean = new TeamMBean.CircleTeamProjectsBean();
                            circleTeamProjectsBean.setStatu(Statu);
                            circleTeamProjectsBean.setProjectName(projectName);
                            projectbeans.add( circleTeamProjectsBean);

                            // After an add the list is never empty, so this always shows the list;
                            // deleting the last row switches back to the empty view in onClick.
                            if (projectbeans != null && projectbeans.size() > 0) {
                                view_nodata.setVisibility(View.GONE);
                                xListView.setVisibility(View.VISIBLE);

                            } else {
                                view_nodata.setVisibility(View.VISIBLE);
                                xListView.setVisibility(View.GONE);
                            }

                            // 更新列表数据
                            projectlistView_adapter.notifyDataSetChanged();

                        }
                    });
                break;
            }
        }
    };


    @Override
    protected void onResume() {

        super.onResume();
        // Every resume resets page to 1 and calls initDatas, which has an empty body here.
        page = 1;

        initDatas();
    }

    public void editTeam() {
        if (id == null) {
            // With no team id, nothing is posted: the list goes back as result code 2 under
            // "beans", the same key and code that ProjectList1Activity uses.
            setResult(2, new Intent().putExtra("beans", new Gson().toJson(projectbeans)));
            finish();
            return;
        }
        // 请求方式和请求url
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("id", id);
        // From the confirm click this check is always true, because the click handler already
        // required a non-empty list.
        if (projectbeans != null && projectbeans.size() > 0)
            stringObjectHashMap.put("circleTeamProjects", projectbeans);
        // The map holds the team id and the bean list itself under "circleTeamProjects", and the
        // authorization from CApplication is added to it.
        OkHttp.post(Config.projectedit).add(stringObjectHashMap)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String s) {
                        showTextToast("修改成功");
                        // On this path the screen closes without setting a result; on error it
                        // stays open with the message shown.
                        finish();
                    }

                    @Override
                    public void error(String ex) {
                        showTextToast(ex);
                    }
                });

    }


}
