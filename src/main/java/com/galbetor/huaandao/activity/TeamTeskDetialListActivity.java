/*
 * Shows one team task, with its category, description, date range and cycle type, and lists its
 * sub-tasks below. Each sub-task can be deleted or edited, and a new one can be added. The id and
 * teamId intent extras from the team task list choose the task, and both are placed in the detail
 * URL. Data is loaded only from onResume, because onCreate does not call initDatas; a successful
 * delete or save reloads it. The load also stores cycleType, issueCatName and teamdesc, which the
 * add and edit screens then receive as extras.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.TeamTeskDetailListView_Adapter;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.bean.TeskDetaiBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamTeskDetialListActivity extends BaseActivity implements XListView.IXListViewListener {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_clear;
    TextView tv_name;
    TextView tv_content;
    TextView tv_time;

    TeamTeskDetailListView_Adapter adapter;
    ListView xListView;
    int page = 1;
    List<TeskDetaiBean.SonTaskBean> list = new ArrayList<>();
    /**
     * This is a scratch buffer for the edit flow. It is cleared and refilled each time a sub-task
     * with users is edited.
     */
    List<TeamMBean.CircleTeamUsersBean> beans = new ArrayList<>();
    CApplication cApplication;

    View view_nodata;
    ImageView img_add;
    ProgressBar pb;

    TextView tv_press;

    TextView tv_type;

    /**
     * id and teamId come from the intent. The other three are filled by loadTaskDetail, so they
     * stay null until the first successful load.
     */
    String id, teamId, cycleType,teamdesc,issueCatName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) this.getApplication();
        cApplication.setIsShow();
        // Views must be bound before initView touches tv_title, tv_press and pb.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teskdetaillist;
    }

    @Override
    public void initView() {
        tv_title.setText("任务详情");
        // The progress text and bar stay hidden on this screen, and nothing below shows them
        // again.
        tv_press.setVisibility(View.GONE);
        pb.setVisibility(View.GONE);
        Intent intent = getIntent();
        // If there is no intent, id and teamId stay null, and the detail URL then contains the
        // text "null".
        if (intent != null) {
            id = intent.getStringExtra("id");
            teamId = intent.getStringExtra("teamId");
        }
        adapter = new TeamTeskDetailListView_Adapter(TeamTeskDetialListActivity.this, list);
        adapter.setClickListener(new TeamTeskDetailListView_Adapter.setClick() {
            @Override
            public void onClick(int position) {
                // The dialog item order decides the action: position 0 is delete and position 1 is
                // edit.
                DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.delete, R.string.edit}, new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String strValue, int pos) {
                        // parties stays an empty string when the sub-task has no users, so the add
                        // screen then receives "" instead of a JSON array.
                        String parties = "";
                        String taskid = "" + list.get(position).getId();

                        if (pos == 0) {
                            delete(taskid);
                        } else if (pos == 1) {
                            final String name = list.get(position).getTaskDesc();
                            List<TeskDetaiBean.SonTaskBean.UserListBean> userList = list.get(position).getUserList();
                            // Each assigned user is copied into a CircleTeamUsersBean marked
                            // checked, and Gson turns the list into a JSON array. For example, two
                            // users become an array of two objects, each holding a name, userId,
                            // avatar and checked flag.
                            if (userList != null && userList.size() > 0) {
                                beans.clear();
                                for (int j = 0; j < userList.size(); j++) {
                                    TeamMBean.CircleTeamUsersBean bean = new TeamMBean.CircleTeamUsersBean();
                                    bean.setName(userList.get(j).getName());
                                    bean.setUserId("" + userList.get(j).getId());
                                    bean.setAvatar(userList.get(j).getAvatar());
                                    bean.setChecked(true);
                                    beans.add(bean);
                                }
                                if (beans.size() > 0) {
                                    parties = new Gson().toJson(beans);
                                }
                            }
                            // Editing passes the sub-task's own id as "id" along with the parent's
                            // id as templateTaskId. The add button passes no "id" and no "json".
                            startActivity(new Intent(TeamTeskDetialListActivity.this, AddTaskActivity.class)
                                    .putExtra("desk", name)
                                    .putExtra("json", parties)
                                    .putExtra("templateTaskId", id)
                                    .putExtra("teamId", teamId)
                                    .putExtra("id", taskid)
                                    .putExtra("cycleType", cycleType)
                                    .putExtra("issueCatName", issueCatName)
                            );
                        }

                    }
                });

            }
        });
        xListView.setAdapter(adapter);

    }

    /**
     * Posts id, categoryName and statu as a JSON body. On success it shows a toast and reloads the
     * detail.
     */
    public void saveOrUpdate(final String id, final String strName, String statu) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("categoryName", strName);
        params.put("statu", statu);
        OkHttp.post(Config.saveOrUpdate)
                .add(params)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String responseObj) {
                        showTextToast("修改成功");
                        page = 1;
                        initDatas();
                    }

                    @Override
                    public void error(String errorMsg) {
                        showTextToast(errorMsg);
                    }
                });
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_clear.setOnClickListener(listener);
        img_add.setOnClickListener(listener);
        // The add button is made visible here, so it is shown whenever this screen opens.
        img_add.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        initDatas();
    }

    @Override
    public void initDatas() {
        loadTaskDetail();
    }


    public void loadTaskDetail() {
        HashMap<String, String> params = new HashMap<>();
        // The task id and the team id are appended as path segments. For example, id 12 and teamId
        // 5 give teamtaskdetail/12/5.
        OkHttp.get(Config.teamtaskdetail + "/" + id + "/" + teamId)
                .add(params)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String responseObj) {
                        // Gson returns null for an empty body. In that case the list is only
                        // cleared, and the header texts keep their old values.
                        TeskDetaiBean bean = new Gson().fromJson(responseObj, TeskDetaiBean.class);
                        list.clear();
                        if (bean != null) {
                            if (bean.getSonTask().size() > 0) {
                                list.addAll(bean.getSonTask());
                            }
                            // The category label is updated only when one is present; otherwise
                            // the previous text stays.
                            if (bean.getIssueCatName() != null) {
                                tv_name.setText(bean.getIssueCatName());
                                issueCatName=bean.getIssueCatName();
                            }
                            tv_content.setText("" + bean.getTaskDesc());
                            teamdesc=bean.getTaskDesc();
                            // The date range is shown as the start time, the separator 至, and the
                            // end time.
                            tv_time.setText(bean.getStartTime() + "至" + bean.getEndTime());
                            // A cycle type of 1 shows a red daily-task badge and 2 a yellow
                            // stage-task badge. Any other value leaves the badge unchanged, but it
                            // is still stored in cycleType.
                            if (bean.getCycleType() == 1) {
                                tv_type.setText("日任务");
                                tv_type.setTextColor(getResources().getColor(R.color.red1));
                                tv_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_bg_redcolor11_10));
                            } else if (bean.getCycleType() == 2) {
                                tv_type.setText("阶段任务");
                                tv_type.setTextColor(getResources().getColor(R.color.huang2));
                                tv_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_bg_huangcolor11_10));
                            }
                            cycleType = "" + bean.getCycleType();
                            // The empty-state view and the list are swapped, so exactly one of
                            // them is visible after a load.
                            if (list.size() > 0) {
                                view_nodata.setVisibility(View.GONE);
                                xListView.setVisibility(View.VISIBLE);
                            } else {
                                view_nodata.setVisibility(View.VISIBLE);
                                xListView.setVisibility(View.GONE);
                            }
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void error(String errorMsg) {
                        showTextToast(errorMsg);
                    }
                });
    }

    public void delete(String taskId) {
        HashMap<String, String> params = new HashMap<>();
        OkHttp.del(Config.sonTask + "/" + taskId)
                .add(params)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String responseObj) {
                        // A success toast is shown only when the body is exactly the text "true",
                        // but the detail is reloaded in every success case.
                        if (responseObj.equals("true")) {
                            showTextToast("删除成功");
                        }
                        initDatas();
                    }

                    @Override
                    public void error(String errorMsg) {
                        showTextToast(errorMsg);
                    }
                });
    }


    public void clear() {
        HashMap<String, String> params = new HashMap<>();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_clear:
                    // The clear view opens the dynamic detail screen without any extras.
                    startActivity(new Intent(TeamTeskDetialListActivity.this, DongTaiDetailActivity.class));
                    break;
                case R.id.img_add:
                    // A new sub-task is started from the parent task's values loaded so far.
                    // Tapping before the first load finishes passes nulls for the description,
                    // cycle type and category.
                    startActivity(new Intent(TeamTeskDetialListActivity.this, AddTaskActivity.class)
                            .putExtra("templateTaskId", id)
                            .putExtra("teamId", teamId).
                                    putExtra("desk", teamdesc)
                            .putExtra("cycleType", cycleType)
                            .putExtra("issueCatName", issueCatName));
                    break;
            }
        }
    };

    public void onLoad() {
    }

    @Override
    public void onRefresh() {
        // Refresh resets page and, after 1500 ms, calls onLoad. It does not start a request
        // itself.
        page = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        page++;
        // Load-more refetches the whole detail. page does not appear in the URL, so the result
        // replaces the list rather than extending it.
        loadTaskDetail();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

}
