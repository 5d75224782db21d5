/*
 * Lists the server's task templates and lets the user filter, inspect, edit, delete or add them.
 * loadTemplates sends a GET, with a cycleType query when a filter is set, and refills the list the
 * adapter shares. onResume, the filter dialog, pull-to-refresh and a successful delete all lead
 * back into it, so the list reloads each time the screen returns. A row click opens a three-choice
 * dialog: view the progress screen, confirm a delete, or open the create screen in edit mode with
 * the template's fields as extras. The add button opens the create screen with no extras.
 */
package com.galbetor.huaandao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.TeskMoBanListView_Adapter1;
import com.galbetor.huaandao.bean.TaskMoBanBean;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//任务模版列表
public class TaskMoBanListActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_clear1)
    TextView tv_clear1;
    @BindView(R.id.xListView)
    XListView xListView;
    TeskMoBanListView_Adapter1 adapter;
    @BindView(R.id.img_add)
    ImageView img_add;
    CApplication cApplication;

    /**
     * page is reset to 1 on resume and refresh and goes up by one on each load-more.
     */
    int page = 1;
    int index = 0;
    /**
     * Shared with the adapter; it is cleared and refilled in place rather than replaced.
     */
    List<TaskMoBanBean.RecordsBean> lists = new ArrayList<>();
    /**
     * "0" means no filter: loadTemplates adds the cycleType query only for other values.
     */
    String cycleType = "0";
    /**
     * Scratch list, rebuilt on each edit launch to carry the template's target teams.
     */
    List<TeamMBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        cApplication.setIsShow();
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_taskmobanlist;
    }

    @Override
    public void initView() {
        tv_title.setText("任务模版");
        tv_clear1.setVisibility(View.VISIBLE);
        tv_clear1.setText("全部");
        adapter = new TeskMoBanListView_Adapter1(TaskMoBanListActivity.this, lists);
        adapter.setType("2");
        xListView.setAdapter(adapter);
        adapter.setClickListener(new TeskMoBanListView_Adapter1.setClick() {
            @Override
            public void onClick(int posion) {
                // posion is the tapped row and position is the dialog choice; the choices are
                // ordered so that 0 is progress, 1 is delete and 2 is edit.
                DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.jindu, R.string.delete, R.string.edit}, new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String str, int position) {
                        String id = "";
                        id = lists.get(posion).getId() + "";
                        if (position == 0) {
                            //查看进度
                            String taskDesc = lists.get(posion).getTaskDesc();
                            // Numeric fields of the template are turned into strings before they
                            // go into the intent extras.
                            String issueCat = lists.get(posion).getIssueCat() + "";
                            String cycleType = lists.get(posion).getCycleType() + "";
                            String startTime = lists.get(posion).getStartTime();
                            String endTime = lists.get(posion).getEndTime();
                            String issueCatName = lists.get(posion).getIssueCatName();
                            startActivity(new Intent(TaskMoBanListActivity.this, MoBanJinDuListActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("taskDesc", taskDesc)
                                    .putExtra("startTime", startTime)
                                    .putExtra("issueCat", issueCat)
                                    .putExtra("cycleType", cycleType)
                                    .putExtra("endTime", endTime)
                                    .putExtra("issueCatName", issueCatName));

                        } else if (position == 1) {
                            // The delete runs only when the confirm callback reports the confirm
                            // text; any other button leaves the template in place.
                            String finalId = id;
                            DialogUitl.showSimpleDialog(TaskMoBanListActivity.this, "确定删除吗？", new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    if (content.equals("确定")) {
                                        delete(finalId);
                                    }
                                }
                            });
                        } else if (position == 2) {
                            //编辑
                            String editId = lists.get(posion).getId() + "";
                            String taskDesc = lists.get(posion).getTaskDesc();
                            String issueCat = lists.get(posion).getIssueCat() + "";
                            String cycleType = lists.get(posion).getCycleType() + "";
                            String startTime = lists.get(posion).getStartTime();
                            String endTime = lists.get(posion).getEndTime();
                            String issueCatName = lists.get(posion).getIssueCatName();
                            List<Integer> targetTeams = lists.get(posion).getTargetTeams();
                            List<String> targetTeamsName = lists.get(posion).getTargetTeamsName();
                            beans.clear();
                            // Pairs team ids with names by index, and a names list shorter than
                            // the ids leaves the later beans unnamed. With ids 3 and 7 and one
                            // name, two checked beans are built and only the first has a name.
                            for (int i = 0; i < targetTeams.size(); i++) {
                                TeamMBean bean = new TeamMBean();
                                bean.setId(targetTeams.get(i) + "");
                                if (targetTeamsName.size() > i) {
                                    bean.setName(targetTeamsName.get(i) + "");
                                }
                                bean.setChecked(true);
                                beans.add(bean);
                            }
                            // An empty team list is passed as an empty string rather than "[]",
                            // since Gson runs only when at least one bean exists.
                            String json = "";
                            if (beans.size() > 0) {
                                json = new Gson().toJson(beans);
                            }
                            startActivity(new Intent(TaskMoBanListActivity.this, MoBanCreateActivity.class)
                                    .putExtra("id", editId)
                                    .putExtra("taskDesc", taskDesc)
                                    .putExtra("startTime", startTime)
                                    .putExtra("issueCat", issueCat)
                                    .putExtra("cycleType", cycleType)
                                    .putExtra("endTime", endTime)
                                    .putExtra("json", json)
                                    .putExtra("issueCatName", issueCatName));
                        }
                    }
                });
            }
        });

        xListView.setXListViewListener(this);
        //初始化加载、下拉刷新插件
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_clear1.setOnClickListener(listener);
        img_add.setOnClickListener(listener);

    }

    /**
     * Sends a DELETE to the template list path plus the id. The success toast appears only when
     * the body is exactly "true", but the list reloads after every successful response.
     */
    public void delete(String id) {
        HashMap map = new HashMap();
        OkHttp.del(Config.templatelist + "/" + id)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        if (data.equals("true")) {
                            showTextToast("删除成功");
                        }
                        initDatas();
                    }

                    @Override
                    public void error(String msg) {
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
                case R.id.tv_clear1:
                    // The chosen row's index becomes the filter: the first row gives "0", which
                    // sends no cycleType, and the third gives "2".
                    DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.ts0, R.string.ts1, R.string.ts2}, new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String str, int position) {
                            tv_clear1.setText(str);
                            cycleType = position + "";
                            initDatas();
                        }
                    });
                    break;
                case R.id.img_add:
                    //添加
                    startActivity(new Intent(TaskMoBanListActivity.this, MoBanCreateActivity.class));
                    break;
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up templates that were added, edited or removed on the screens this
        // one launches.
        page = 1;
        initDatas();
    }

    @Override
    public void initDatas() {
        loadTemplates();

    }

    //获取模版列表
    public void loadTemplates() {
        HashMap<String, String> map = new HashMap<String, String>();
        if (cycleType != null && !cycleType.equals("0")) {
            map.put("cycleType", cycleType);
        }
        OkHttp.get(Config.templatelist)
                .add(map)
                .add(cApplication.getAuthorization())//头里面增加的键值对 添加一个
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        TaskMoBanBean templates = new Gson().fromJson(data, TaskMoBanBean.class);
                        // The list is emptied before the null and size checks, so a response with
                        // no records clears the previous rows.
                        lists.clear();
                        if (templates != null && templates.getRecords().size() > 0) {
                            lists.addAll(templates.getRecords());
                        } else {
                            xListView.setPullLoadEnable(false);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }


    public void clear() {
        HashMap map = new HashMap();

    }


    public void onLoad() {
        // Stops both the load-more and the refresh indicators; the delayed callbacks below call
        // it.
        xListView.stopLoadMore();
        xListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initDatas();
        // The indicators stop after a fixed 1500 ms, not when the response arrives, using a
        // Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // Advances page, reloads with the current filter and stops the indicators after the same
        // 1500 ms delay.
        page++;
        loadTemplates();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

}
