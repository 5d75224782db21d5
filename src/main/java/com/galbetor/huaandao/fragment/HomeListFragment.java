/*
 * Shows the task center: a pull-to-refresh list of team groups, each holding tasks, loaded from
 * the center endpoint. Each resume reloads the list and refreshes the user's name, avatar and id
 * in CApplication. The adapter reports two kinds of tap. Group taps expand one group at a time
 * through each item's vis flag. Task taps open TeskDetialListActivity for that task, unless the
 * task has no subtasks. index remembers the last tapped group so that a reload re-expands it.
 */
package com.galbetor.huaandao.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.galbetor.huaandao.BaseFragment;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.MainActivity;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.activity.TeskDetialListActivity;
import com.galbetor.huaandao.adapter.HomeListView_Adapter;
import com.galbetor.huaandao.bean.TaskHomeBean;
import com.galbetor.huaandao.bean.UserBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeListFragment extends BaseFragment implements XListView.IXListViewListener{
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.view_nodata)
    View view_nodata;
    /**
     * Holds the same list object as the list field, so changes to that list show up after
     * notifyDataSetChanged without handing over a new list.
     */
    HomeListView_Adapter homeListView_adapter;
    /**
     * Set to 1 on resume and on refresh, and incremented on load-more.
     */
    int page=1;
    CApplication cApplication;
    /**
     * Position of the last tapped group, set on every group tap, collapse included; loadTasks
     * re-expands that group after each reload.
     */
    int index=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_homelist, container, false);

        cApplication=(CApplication)getActivity().getApplication();
        ButterKnife.bind(this, view);
        StatusBarUtil.setLightMode(getActivity());
        initView();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        tv_title.setText("任务中心");
        ll_back.setVisibility(View.GONE);
        // list is already non-null here, because field initializers run before onCreateView even
        // though its declaration sits further down.
        homeListView_adapter = new HomeListView_Adapter(getActivity(), list);
        homeListView_adapter.setType("2");
        xListView.setAdapter(homeListView_adapter);
        homeListView_adapter.setClickListener(new HomeListView_Adapter.setClick(){

            @Override
            public void onClick(int groupPosition) {
                // Single-open accordion: tapping a closed group closes all groups and then opens
                // it, while tapping the open one closes it. With group 0 open, tapping group 2
                // leaves only group 2 open, and tapping group 2 again leaves none open.
                index=groupPosition;
                if(!list.get(groupPosition).isVis()){
                    for(int i=0;i<list.size();i++){
                        list.get(i).setVis(false);
                    }
                    list.get(groupPosition).setVis(true);
                }else{
                    list.get(groupPosition).setVis(false);
                }
                homeListView_adapter.notifyDataSetChanged();
            }

            @Override
            public void onClick(int groupPosition, int childPosition) {
                // A task whose total is 0 or less shows a notice dialog and returns without
                // navigating; the dialog's confirm callback does nothing further.
                if(list.get(groupPosition).getTaskList().get(childPosition).getTaskTotal()<=0){
                    DialogUitl.showSimpleDialogNocenter(getActivity(), "提示", "当前任务尚未设置子任务，请联系项目部负责人进行设置。", true, new DialogUitl.SimpleCallback() {

                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {

                        }
                    });
                    return;
                }
                // Ids become strings by concatenation, e.g. task id 15 and team id 7 travel as
                // extras "15" and "7" along with the team name.
                String id="" + list.get(groupPosition).getTaskList().get(childPosition).getId();
                String teamId="" + list.get(groupPosition).getTeamId();
                String teamname=list.get(groupPosition).getTeamName();
                startActivity(new Intent(getActivity(), TeskDetialListActivity.class).putExtra("teamid",teamId).putExtra("teamname",teamname).putExtra("id",id));
            }
        });
        xListView.setXListViewListener(this);
        // Load-more is off from the start, so only pull-to-refresh is offered; loadTasks also
        // switches load-more off when a response has no tasks.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);

    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_clear.setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again at page 1, reloads the tasks and refreshes the user profile
        // values.
        page=1;
        initDatas();
        getNameHead();
    }

    /**
     * Fetches the user detail endpoint and copies profile values into CApplication, where
     * HomeFragment reads the name and avatar.
     */
    public void getNameHead() {
        HashMap<String, String> params = new HashMap<>();
        OkHttp.get(Config.userDetail)
                .add(params)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        UserBean bean = new Gson().fromJson(data, UserBean.class);
                        if (bean != null) {
                            // The avatar is stored only when non-empty and the name only when
                            // non-null, so an empty avatar keeps the earlier one. For any non-null
                            // bean the user id is stored, e.g. 42 becomes "42".
                            if (bean.getAvatar() != null && bean.getAvatar().length() > 0) {
                                cApplication.setHead(bean.getAvatar());
                            }
                            if (bean.getName() != null) {
                                cApplication.setName(bean.getName());
                            }
                            cApplication.setCId(""+bean.getUserId());
                        }
                    }

                    @Override
                    public void error(String error) {
                        showTextToast(error);
                    }
                });
    }

    List<TaskHomeBean.TaskListBeanX>list=new ArrayList<>();
    @Override
    public void initDatas() {
        loadTasks();
    }

    /**
     * Dispatches on the tapped view's id: tv_clear calls clear, and an ll_back tap does nothing.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_clear:
                    clear();
                    break;
                case R.id.ll_back:
                    break;
            }
        }
    };
    public void loadTasks() {
        HashMap<String, String> params = new HashMap<>();
        // Sends a GET to the center endpoint with the stored authorization; on success, list is
        // rebuilt in place.
        OkHttp.get(Config.center)
                .add(params)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        // The host must be MainActivity for the badge count cast below; any other
                        // host throws ClassCastException. A detached fragment has no host and
                        // skips the badge.
                        TaskHomeBean bean = new Gson().fromJson(data, TaskHomeBean.class);
                        // The list is emptied first, so a null bean or an empty task list ends
                        // with the no-data view shown and the list view hidden.
                        list.clear();
                        if(bean!=null&&getActivity()!=null){
                            ((MainActivity) getActivity()).setNum(""+bean.getSonJoinCount());
                        }
                        // When tasks arrive, the group at index is reopened if it still exists:
                        // with index 1 and three groups, group 1 starts expanded, but with index 3
                        // and two groups none does.
                        if(bean!=null&&bean.getTaskList().size()>0){
                            list.addAll(bean.getTaskList());
                            if(list.size()>index){
                                list.get(index).setVis(true);
                            }
                        }else {
                            xListView.setPullLoadEnable(false);
                        }
                        // Exactly one of the no-data view and the list view is visible after each
                        // successful response.
                        if(list.size()>0){
                            view_nodata.setVisibility(View.GONE);
                            xListView.setVisibility(View.VISIBLE);
                        }else{
                            view_nodata.setVisibility(View.VISIBLE);
                            xListView.setVisibility(View.GONE);
                        }
                        // The adapter reads list directly, so this call is what makes the rebuilt
                        // rows appear.
                        homeListView_adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String error) {
                        showTextToast(error);
                    }
                });
    }
    public void clear() {
        HashMap<String, String> params = new HashMap<>();
    }

    /**
     * Ends both the refresh and the load-more indicators; it is called from the delayed runnables
     * below.
     */
    public void onLoad() {
        xListView.stopLoadMore();
        xListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initDatas();

        // The indicator stops after a fixed 1500 ms, not when the response arrives, so a slower
        // request can finish after the spinner is gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // page is raised before loadTasks, which rebuilds the whole list from the new response.
        page++;
        loadTasks();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }
}
