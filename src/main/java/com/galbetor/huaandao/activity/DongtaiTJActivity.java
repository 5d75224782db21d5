/*
 * Shows per-category sums for one day (today, yesterday or the day before), both as a list and as
 * rows of cells built into ll_view. initView fills year, month and day from the current date, and
 * onCreate then calls initDatas, which requests the sums for those fields. The filter button opens
 * a three-item dialog that recomputes the three fields, relabels the button and reloads. Each load
 * replaces the shared list and hides the list when it is empty. It then rebuilds ll_view from
 * scratch, with one row per record, one cell per category sum, and names shown only in the first
 * row.
 */
package com.galbetor.huaandao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.TjListView_Adapter2;
import com.galbetor.huaandao.bean.TjBean;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.Util;
import com.galbetor.huaandao.view.Mylistview;
import com.galbetor.huaandao.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 *
 *@description:动态统计
 */
public class DongtaiTJActivity extends BaseActivity implements XListView.IXListViewListener{

    int page = 1;
    TjListView_Adapter2 adapter;

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_clear1;


    LinearLayout ll_view;
    Mylistview xListView;

    CApplication cApplication;

    /**
     * year, month and day are kept as strings because they are joined straight into the request
     * path.
     */
    String year;

    String month;

    String day;

    List<TjBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tj1;
    }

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
    public void initView() {
        tv_title.setText("动态统计");
        tv_clear1.setVisibility(View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
         year = calendar.get(Calendar.YEAR)+"";
         // Calendar.MONTH counts from 0, hence the +1. Values are not zero-padded, so month index
         // 2 gives "3" and day 5 gives "5".
         month = (calendar.get(Calendar.MONTH)+1)+"";
         day = calendar.get(Calendar.DAY_OF_MONTH)+"";
        adapter = new TjListView_Adapter2(this, list);
        adapter.setType("2");
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }



    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_clear1.setOnClickListener(listener);
    }
    /**
     * 点击事件
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back://返回
                    finish();
                    break;
                case R.id.tv_clear1://筛选
                    // The three items map by position to offsets of 0, -1 and -2 days from now;
                    // the reload below runs for whatever position comes back.
                    DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.tj0, R.string.tj1,R.string.tj2,}, new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String msg, int pos) {
                            if (pos==0){
                                Calendar calendar = Calendar.getInstance();
                                year = calendar.get(Calendar.YEAR)+"";
                                month = (calendar.get(Calendar.MONTH)+1)+"";
                                day = calendar.get(Calendar.DAY_OF_MONTH)+"";
                                tv_clear1.setText("今天");
                            }else  if (pos==1){
                                Calendar calendar = Calendar.getInstance();
                                // Calendar.add rolls over month and year, so going one day back
                                // from the 1st of January also sets year to the previous year and
                                // month to "12".
                                calendar.add(Calendar.DAY_OF_MONTH,-1);
                                year = calendar.get(Calendar.YEAR)+"";
                                month = (calendar.get(Calendar.MONTH)+1)+"";
                                day = calendar.get(Calendar.DAY_OF_MONTH)+"";
                                tv_clear1.setText("昨天");
                            }else  if (pos==2){
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DAY_OF_MONTH,-2);
                                year = calendar.get(Calendar.YEAR)+"";
                                month = (calendar.get(Calendar.MONTH)+1)+"";
                                day = calendar.get(Calendar.DAY_OF_MONTH)+"";
                                tv_clear1.setText("前天");
                            }
                            cApplication.setIsShow();
                            initDatas();

                        }
                    });

                    break;
            }
        }
    };


    @Override
    public void initDatas() {
        loadSums();
    }


    /**
     * @des:列表
     */
    public void loadSums() {
        HashMap<String, String> map = new HashMap<>();
        // The path is Config.sum followed by /year/month/day, built from the unpadded field
        // values.
        OkHttp.get(Config.sum+"/"+year+"/"+month+"/"+day).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String s) {

                    List<TjBean> sums = JSON.parseArray(s, TjBean.class);
                    list.clear();
                    // A null parsed result (a "null" body) leaves the list empty.
                    if (sums != null && sums.size() > 0) {
                        list.addAll(sums);
                    }

                    if (list.size() > 0) {

                        xListView.setVisibility(View.VISIBLE);
                    } else {

                        xListView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // ll_view is emptied first so that each load replaces the previous rows
                    // instead of adding to them.
                    ll_view.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        View view = LayoutInflater.from(DongtaiTJActivity.this).inflate(R.layout.view_tophome, null);
                        LinearLayout llh = view.findViewById(R.id.llh);

                        // Removes any children the layout puts in llh, leaving only the cells
                        // added below.
                        llh.removeAllViews();
                        for (int j = 0; j < list.get(i).getCategorySum().size(); j++) {
                            View ss = LayoutInflater.from(DongtaiTJActivity.this).inflate(R.layout.view_tophome1, null);
                            LinearLayout ll1 = ss.findViewById(R.id.ll1);
                            TextView tv_qyname = ss.findViewById(R.id.tv_qyname);
                            // cell width grows with the category name length
                            String catName = list.get(i).getCategorySum().get(j).getIssueCatName();
                            // Cell width is 80 dp plus 8 dp per character of the name, converted
                            // with Util.dip2px. For example, a 4-character name gives 112 dp and a
                            // null name gives 80 dp. Each row computes the width from its own
                            // names, even where the label is hidden.
                            int widthDp = 80 + 8 * (catName != null ? catName.length() : 0);
                            // Only the first record's row shows the category names, so they act as
                            // column headings for the rows below.
                            if (i != 0) {
                                tv_qyname.setVisibility(View.GONE);
                            }
                            ll1.setLayoutParams(new LinearLayout.LayoutParams(Util.dip2px(DongtaiTJActivity.this, widthDp), LinearLayout.LayoutParams.WRAP_CONTENT));
                            // A null name leaves the label's text unchanged, while the width above
                            // falls back to 80 dp.
                            if (list.get(i).getCategorySum().get(j).getIssueCatName() != null) {
                                tv_qyname.setText(list.get(i).getCategorySum().get(j).getIssueCatName());
                            }

                            TextView tv_content = ss.findViewById(R.id.tv_content);
                            tv_content.setText(list.get(i).getCategorySum().get(j).getIssueCatSum() + "");

                            llh.addView(ss);
                        }
                        // Each record's row is added after its cells are filled, so rows appear in
                        // list order.
                        ll_view.addView(view);
                    }

            }

            @Override
            public void error(String error) {
                showTextToast(error);
            }

        });


    }


    public void clear() {
        HashMap<String, String> map = new HashMap<>();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Runs the empty onLoad 1500 ms later on a Handler for the calling thread; a refresh sends
        // no request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1500);
    }

    public void onLoad() {

    }

    @Override
    public void onLoadMore() {
        // page is incremented, but loadSums does not use it and rebuilds everything from the full
        // response.
        page++;
        loadSums();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();

            }
        }, 1500);
    }
}
