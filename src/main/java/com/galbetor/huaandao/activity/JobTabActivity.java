/*
 * Shows a workbench screen of three grids of menu entries, filled from the menu codes the server
 * returns for the current user. Each grid has its own backing list, and the adapters built in
 * initView keep those same list objects, so loadMenus refills the lists in place and then notifies
 * the adapters. Every onResume requests the codes again, maps each known code to a display name
 * and sorts it into one of the three lists. Taps are then dispatched by that display name to the
 * matching screen, and codes with no mapping are dropped.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.JoBTabTeam_Adapter;
import com.galbetor.huaandao.bean.JobTabBean;
import com.galbetor.huaandao.bean.MeanBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobTabActivity extends BaseActivity{
    @BindView(R.id.ll_back)
    LinearLayout ll_back;//返回
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.xListView)
    GridView xListView;
    @BindView(R.id.xListView1)
    GridView xListView1;
    @BindView(R.id.xListView2)
    GridView xListView2;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.tv_nodata1)
    TextView tv_nodata1;
    @BindView(R.id.tv_nodata2)
    TextView tv_nodata2;
    int page=1;
    /**
     * Backing list for the first grid; adapter holds this same instance, so it has to be cleared
     * and refilled rather than reassigned, or the grid would go on showing the old list.
     */
    List<JobTabBean> beans=new ArrayList<>();
    /**
     * Backing list for the second grid, shared with adapter1 in the same way.
     */
    List<JobTabBean> beans1=new ArrayList<>();
    /**
     * Backing list for the third grid, which loadMenus fills only with the 专家库 entry.
     */
    List<JobTabBean> beans2=new ArrayList<>();
    JoBTabTeam_Adapter adapter,adapter1,adapter2;
    /**
     * Set in onCreate; supplies the authorization added to the menu request in loadMenus.
     */
    CApplication cApplication;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jobtab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication= (CApplication) getApplication();
        // Binding has to happen before initView and initEvent, because both use the bound view
        // fields, which are null until this call fills them.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }
    @Override
    public void initView() {
        tv_title.setText("工作台");
        // Each adapter is created once around its list; later changes reach the grid only through
        // notifyDataSetChanged in loadMenus.
        adapter=new JoBTabTeam_Adapter(this,beans);
        xListView.setAdapter(adapter);

        adapter1=new JoBTabTeam_Adapter(this,beans1);
        xListView1.setAdapter(adapter1);

        adapter2=new JoBTabTeam_Adapter(this,beans2);
        xListView2.setAdapter(adapter2);

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch is by display name, so each name here must match, character for
                // character, the name set for that menu in loadMenus; a name with no branch
                // is shown but does nothing on tap.
                if (beans.get(position).getName().equals("动态统计")){
                    startActivity(new Intent(JobTabActivity.this,DongtaiTJ1Activity.class));
                }else if (beans.get(position).getName().equals("任务模板")){
                    startActivity(new Intent(JobTabActivity.this,TaskMoBanListActivity.class));
                }else if (beans.get(position).getName().equals("任务分配")){
                    startActivity(new Intent(JobTabActivity.this,TeamTaskListActivity.class));
                }else if (beans.get(position).getName().equals("工时统计")){
                    startActivity(new Intent(JobTabActivity.this,GongshiTJActivity.class));
                }else if (beans.get(position).getName().equals("变更审批")){
                    startActivity(new Intent(JobTabActivity.this,ShenHeManagerActivity.class));
                }else if (beans.get(position).getName().equals("人员分布")){
                    startActivity(new Intent(JobTabActivity.this,AmapActivity.class));
                }else if (beans.get(position).getName().equals("团队管理")){
                    // 团队管理 is the only entry that passes an extra, sending type "1" to
                    // TeamManagerActivity.
                    startActivity(new Intent(JobTabActivity.this,TeamManagerActivity.class).putExtra("type","1"));
                }else if (beans.get(position).getName().equals("动态分类")){
                    startActivity(new Intent(JobTabActivity.this,DongTaiListActivity.class));
                }else if (beans.get(position).getName().equals("动态文件")){
                    startActivity(new Intent(JobTabActivity.this,FileListActivity.class));
                }
            }
        });

        xListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This grid only ever holds 动态统计, 工时统计 and 人员分布 from loadMenus; the other
                // branches are kept in step with the first grid's list.
                if (beans1.get(position).getName().equals("动态统计")){
                    startActivity(new Intent(JobTabActivity.this,DongtaiTJ1Activity.class));
                }else if (beans1.get(position).getName().equals("任务模板")){
                    startActivity(new Intent(JobTabActivity.this,TaskMoBanListActivity.class));
                }else if (beans1.get(position).getName().equals("任务分配")){
                    startActivity(new Intent(JobTabActivity.this,TeamTaskListActivity.class));
                }else if (beans1.get(position).getName().equals("工时统计")){
                    startActivity(new Intent(JobTabActivity.this,GongshiTJActivity.class));
                }else if (beans1.get(position).getName().equals("变更审批")){
                    startActivity(new Intent(JobTabActivity.this,ShenHeManagerActivity.class));
                }else if (beans1.get(position).getName().equals("人员分布")){
                    startActivity(new Intent(JobTabActivity.this,AmapActivity.class));
                }else if (beans1.get(position).getName().equals("团队管理")){
                    startActivity(new Intent(JobTabActivity.this,TeamManagerActivity.class).putExtra("type","1"));
                }else if (beans1.get(position).getName().equals("动态分类")){
                    startActivity(new Intent(JobTabActivity.this,DongTaiListActivity.class));
                }
            }
        });
        xListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The third grid handles only 专家库, the one name loadMenus ever puts in beans2.
                if (beans2.get(position).getName().equals("专家库")){
                    startActivity(new Intent(JobTabActivity.this,ZJKListActivity.class));
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // Both header areas share one listener, but its switch acts only on ll_back, so a tap on
        // ll_right does nothing.
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);

    }
    //监听
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Menus are reloaded on every return to this screen, not only at creation, so the grids
        // reflect the codes the server returns at that moment.
        page=1;
        initDatas();
    }

    @Override
    public void initDatas() {
        loadMenus();
    }


     //获取权限
    public void loadMenus(){
        // Sends a GET to Config.menu with an empty parameter map plus the user's authorization,
        // and on success rebuilds all three lists from the returned codes. For example, codes
        // menu_team, menu_work_time, menu_experts give beans [团队管理], beans1 [工时统计] and beans2
        // [专家库]. Within each list, entries keep the order the server sent. On error only a toast
        // appears and the lists keep their previous contents.
        HashMap<String,String> map=new HashMap<>();
        OkHttp
                .get(Config.menu)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        MeanBean meanBean=new Gson().fromJson(result,MeanBean.class);
                        // A null parse result or a null menus list skips the rebuild and leaves
                        // all three lists as they were; the first grid's visibility below is still
                        // set from whatever beans holds.
                        if (meanBean!=null){
                            if (meanBean.getMenus()!=null){
                                // Clearing first keeps repeated resumes from appending the same
                                // entries again.
                                beans.clear();
                                beans1.clear();
                                beans2.clear();
                                for (int i=0;i<meanBean.getMenus().size();i++){
                                    // A bean is created for each code but added only when the code
                                    // matches a branch, so unknown codes are discarded, while a
                                    // code the server lists twice is added twice.
                                    JobTabBean bean=new JobTabBean();
                                    if (meanBean.getMenus().get(i).equals("menu_issue_sta")){
                                        bean.setType("menu_issue_sta");
                                        bean.setName("动态统计");
                                        beans1.add(bean);
                                    }else if (meanBean.getMenus().get(i).equals("menu_task_template")){
                                        bean.setType("menu_task_template");
                                        bean.setName("任务模板");
                                        beans.add(bean);
                                    }else if (meanBean.getMenus().get(i).equals("menu_team_task")){
                                        bean.setType("menu_team_task");
                                        bean.setName("任务分配");
                                        beans.add(bean);
                                    }else if (meanBean.getMenus().get(i).equals("menu_work_time")){
                                        bean.setType("menu_work_time");
                                        bean.setName("工时统计");
                                        beans1.add(bean);
                                    }else if (meanBean.getMenus().get(i).equals("menu_admin_verify")){
                                        bean.setType("menu_admin_verify");
                                        bean.setName("变更审批");
                                        beans.add(bean);
                                    }else if (meanBean.getMenus().get(i).equals("menu_admin_position")){
                                        bean.setType("menu_admin_position");
                                        bean.setName("人员分布");
                                        beans1.add(bean);
                                    }else if (meanBean.getMenus().get(i).equals("menu_team")){
                                        bean.setType("menu_team");
                                        bean.setName("团队管理");
                                        beans.add(bean);
                                    }else if (meanBean.getMenus().get(i).equals("menu_issue_cat")){
                                        bean.setType("menu_issue_cat");
                                        bean.setName("动态分类");
                                        beans.add(bean);
                                    }else if (meanBean.getMenus().get(i).equals("menu_experts")){
                                        bean.setType("menu_experts");
                                        bean.setName("专家库");
                                        beans2.add(bean);
                                    }else if (meanBean.getMenus().get(i).equals("menu_files")){
                                        bean.setType("menu_files");
                                        bean.setName("动态文件");
                                        beans.add(bean);
                                    }
                                }
                                // An empty list makes its grid's no-data text visible; a non-empty
                                // list leaves that text's visibility as it was.
                                if (beans.size()>0){

                                }else {
                                    tv_nodata.setVisibility(View.VISIBLE);
                                }
                                if (beans1.size()>0){

                                }else {
                                    tv_nodata1.setVisibility(View.VISIBLE);
                                }
                                if (beans2.size()>0){

                                }else {
                                    tv_nodata2.setVisibility(View.VISIBLE);
                                }
                               // Notifying after all three lists are rebuilt lets each grid redraw
                               // once with its final contents.
                               adapter.notifyDataSetChanged();
                               adapter1.notifyDataSetChanged();
                               adapter2.notifyDataSetChanged();
                            }
                        }
                        // Only the first grid is hidden when its list is empty; the other two
                        // grids stay as they are and rely on their no-data texts.
                        if (beans.size()>0){
                            xListView.setVisibility(View.VISIBLE);
                        }else {
                            xListView.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void error(String errorMessage) {
                        // The error text from the HTTP layer is shown unchanged.
                        showTextToast(errorMessage);
                    }
                });
    }
}
