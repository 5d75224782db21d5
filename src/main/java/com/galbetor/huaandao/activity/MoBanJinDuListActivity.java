/*
 * Shows the progress of one task. onCreate binds the views, then initView reads the task id and
 * descriptive extras from the launching Intent and fills the header. Every onResume calls
 * initDatas, which calls loadProgress: it GETs Config.analyze followed by the id, replaces the
 * contents of the list the adapter reads, writes the done/total text, bar and percentage, and
 * switches between the list and the no-data view. saveOrUpdate and delete send changes and then
 * reload through initDatas. The id must come from the Intent before any load, which the
 * onCreate-then-onResume order ensures.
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
import com.galbetor.huaandao.adapter.TeamTeskDetailListView_Adapter1;
import com.galbetor.huaandao.bean.MoBanJinduBean;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoBanJinDuListActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Supplies the authorization header added to every request here, and is told to show via
     * setIsShow on creation.
     */
    CApplication cApplication;

    String issueCatName;
    String teamdesc;
    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_clear;
    ListView xListView;
    View view_nodata;

    /**
     * Reset to 1 on resume and refresh; loadProgress never sends it, so each fetch replaces the
     * whole list.
     */
    int page=1;


    TeamTeskDetailListView_Adapter1 adapter;
    /**
     * The adapter holds this same list object, so loads clear and refill it in place and then
     * notify the adapter instead of replacing it.
     */
    List<MoBanJinduBean.ItemsBean> list=new ArrayList<>();
    List<TeamMBean.CircleTeamUsersBean> beans=new ArrayList<>();

    ImageView img_add;

    /**
     * These header views are filled once from Intent extras in initView, except tv_press and
     * tv_jindu and the bar, which each progress response rewrites.
     */
    TextView tv_name;
    TextView tv_content;
    TextView tv_type;
    TextView tv_time;
    ProgressBar pb;
    TextView tv_press;
    TextView tv_jindu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come before initView and initEvent, because both use the view fields that
        // binding fills.
        cApplication= (CApplication) getApplication();
        cApplication.setIsShow();
        ButterKnife.bind(this);
        initView();
        initEvent();
    }
    /**
     * Task id taken from the Intent and appended to the URL path of each progress request.
     */
    String id;
    /**
     * "1" marks a day task and "2" a stage task; any other value, or none, leaves tv_type as the
     * layout set it.
     */
    String cycleType;
    @Override
    public void initView() {
        tv_title.setText("进度");
        Intent intent = getIntent();
        if (intent!=null){
            id=intent.getStringExtra("id");
            String issueCatName = getIntent().getStringExtra("issueCatName");
            if (issueCatName!=null){
                tv_name.setText(issueCatName);
            }
            String taskDesc = getIntent().getStringExtra("taskDesc");
            if (taskDesc!=null){
                tv_content.setText(taskDesc);
            }

            String startTime = getIntent().getStringExtra("startTime");
            String endTime = getIntent().getStringExtra("endTime");
            // If either time extra is missing, it shows as the word null, because string
            // concatenation turns a null reference into that text.
            tv_time.setText(startTime+"至"+endTime);
            cycleType=getIntent().getStringExtra("cycleType");
            // Comparing from the literal side keeps a missing cycleType extra from throwing.
            if ("1".equals(cycleType)){
                tv_type.setText("日任务");
                tv_type.setTextColor(getResources().getColor(R.color.red1));
                tv_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_bg_redcolor11_10));
            }else if ("2".equals(cycleType)){
                tv_type.setText("阶段任务");
                tv_type.setTextColor(getResources().getColor(R.color.huang2));
                tv_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_bg_huangcolor11_10));

            }

        }


        // The adapter gets the shared list now while it is still empty; rows appear when
        // loadProgress fills it and calls notifyDataSetChanged.
        adapter=new TeamTeskDetailListView_Adapter1(this,list);
        adapter.setClickListener(new TeamTeskDetailListView_Adapter1.setClick() {
            @Override
            public void onClick(int position) {

            }
        });
        xListView.setAdapter(adapter);

    }

    /**
     * Posts id, categoryName and statu as JSON together with the authorization header; on success
     * it shows a toast and reloads from page 1.
     */
    public void saveOrUpdate(String categoryId,String categoryName,String statu) {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("id",categoryId);
        parm.put("categoryName",categoryName);
        parm.put("statu",statu);
        OkHttp.post(Config.saveOrUpdate)
                .add(parm)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        showTextToast("修改成功");
                        page=1;
                        initDatas();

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
        tv_clear.setOnClickListener(listener);
        img_add.setOnClickListener(listener);
    }
    /**
     * Runs after onCreate and on every return to the foreground, so the progress is fetched again
     * each time the screen becomes visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
            page=1;
            initDatas();

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mobandetaillist;
    }

    @Override
    public void initDatas() {
        loadProgress();
    }

    public void loadProgress() {
        HashMap<String, String> parm = new HashMap<>();
        // The parameter map is empty, so the request carries only the authorization header and the
        // id in the path.
        OkHttp.get(Config.analyze+"/"+id)
                .add(parm)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        MoBanJinduBean bean=new Gson().fromJson(data,MoBanJinduBean.class);
                       // The list is cleared before the null check, so an unparsable or empty body
                       // still empties the rows, while the counters and no-data view keep their
                       // previous state.
                       list.clear();
                        if (bean!=null ){
                            // A response with no items array leaves the list empty.
                            if (bean.getItems()!=null&&bean.getItems().size()>0){
                                list.addAll(bean.getItems());
                            }

                            // With done 3 and total 8, this shows 任务进度：(3/8).
                            tv_jindu.setText("任务进度："+"("+bean.getDone()+"/"+bean.getTotal()+")");
                            // When total is 0, the bar and percentage keep their old values.
                            if (bean.getTotal()>0){
                                pb.setMax(bean.getTotal());
                                pb.setProgress(bean.getDone());
                                // The float cast avoids integer division: 3/8 gives 0.375, and the
                                // int cast below truncates it to 37, so 2/3 shows 66% rather than
                                // 67%.
                                float ratio = bean.getDone() / (float) bean.getTotal();
                                int percent= (int) (ratio*100);

                                tv_press.setText(percent+"%");
                            }


                            if (list.size()>0){
                                view_nodata.setVisibility(View.GONE);
                                xListView.setVisibility(View.VISIBLE);
                            }else {
                                view_nodata.setVisibility(View.VISIBLE);
                                xListView.setVisibility(View.GONE);
                            }

                        }
                        // Runs on every successful response, including a null bean, so the adapter
                        // always reflects the cleared or refilled list.
                        adapter.notifyDataSetChanged();

                    }
                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    public void delete(String id) {
        HashMap<String, String> parm = new HashMap<>();
        // The id parameter hides the task id field, so this deletes the given item at
        // Config.sonTask followed by that id.
        OkHttp.del(Config.sonTask+"/"+id)
                .add(parm)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        // The toast appears only when the body is exactly true, but the reload
                        // below runs on any success.
                        if (data.equals("true")){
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

    public void clear() {
        HashMap<String, String> parm = new HashMap<>();

    }

    /**
     * Shared by the back and clear views: back closes the screen, and the clear view opens
     * DongTaiDetailActivity; any other id does nothing.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_clear:

                    startActivity( new Intent(MoBanJinDuListActivity.this,DongTaiDetailActivity.class));
                    break;

            }
        }
    };


    /**
     * Only resets page and schedules onLoad after 1.5 seconds; it does not call loadProgress
     * itself.
     */
    @Override
    public void onRefresh() {
        page=1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // The page number goes up, but loadProgress doesn't send it, so this refetches the same
        // full list.
        page++;
        loadProgress();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }
    /**
     * Its body is empty, so the delayed calls from refresh and load-more end without touching the
     * list or the view.
     */
    public void onLoad() {

    }
    

}
