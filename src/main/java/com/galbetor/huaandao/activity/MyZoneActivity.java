/*
 * Lists the current user's own posts below a banner header and a filter header, and fades the
 * title bar in as the banner scrolls away. onCreate sets the layout, binds the views, builds the
 * headers and adapter in initView, and loads data. onResume, pull-to-refresh and load-more also go
 * through initDatas to getData, which asks for 10 records per page with onlyMine set to 1 and
 * fills the list shared with the adapter. The page field is shared state, and the callbacks
 * compare it with the page captured when the request was sent. Leaving by the back key or the back
 * view returns the id extra with result code 2.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.MyZonelistView_Adapter;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.ColorUtil;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.StatusBarUtil;
import com.galbetor.huaandao.util.Util;
import com.galbetor.huaandao.view.HeaderBannerView;
import com.galbetor.huaandao.view.HeaderFilterView;
import com.galbetor.huaandao.view.SmoothListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyZoneActivity extends AppCompatActivity implements SmoothListView.ISmoothListViewListener {
    CApplication cApplication;
    SmoothListView smoothListView;
    RelativeLayout rlBar;
    LinearLayout ll_back;
    TextView tv_title;
    ImageView img_jubao1;
    LinearLayout ll_pinglun;
    ImageView img_back;
    ImageView img_logo;
    MyZonelistView_Adapter zonelistView_adapter;
    int page=1;
    private HeaderBannerView headerBannerView;
    HeaderFilterView headerFilterView;
    private View itemHeaderBannerView;
    private View itemHeaderFilterView;
    /**
     * Banner top in dp relative to the list: positive while the banner sits below the list's top
     * edge, and negative once it has scrolled above it.
     */
    private int bannerViewTopMargin;
    /**
     * Starts at 180 dp and is replaced by the measured banner height once onScroll finds the
     * banner view.
     */
    private int bannerViewHeight = 180;
    private int filterViewTopMargin;
    private boolean isScrollIdle = true;
    private boolean isStickyTop = false;
    private boolean isSmooth = false;
    /**
     * Adapter position of the filter header; onScroll subtracts the first visible position from it
     * to get a visible child index.
     */
    private int filterViewPosition = 2;
    /**
     * Title bar height in dp, used as the line at which the filter header counts as stuck and to
     * size the fade range.
     */
    private int titleViewHeight = 65;
    private List<String> bannerList = new ArrayList<>();
    List<ZoneBean.RecordsBean> list=new ArrayList<>();
    /**
     * Id extra from the launching Intent, handed back unchanged in the result when leaving.
     */
    String newid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binder looks the views
        // up in it.
        setContentView(R.layout.activity_myzone);
        cApplication= (CApplication) getApplication();
        cApplication.setIsShow();
        StatusBarUtil.setStatusBarTranslucent(this, true);
        ButterKnife.bind(this);
        // initView must run before initEvent, because initEvent uses img_logo, which initView
        // takes from the filter header.
        initView();
        initEvent();
        initDatas();
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent!=null){
            newid=intent.getStringExtra("id");
        }
        // One blank entry gives the banner header a single item to fill itself with.
        bannerList.add(" ");
        headerBannerView = new HeaderBannerView(this);
        headerBannerView.fillView(bannerList, smoothListView);
        headerBannerView.setName_Head(cApplication.getName(),cApplication.getHead());
        headerFilterView = new HeaderFilterView(this);
        headerFilterView.fillView(new Object(), smoothListView);
        img_logo = headerFilterView.getImg_logo();
        zonelistView_adapter = new MyZonelistView_Adapter(this, list);
        zonelistView_adapter.setClickListener(new MyZonelistView_Adapter.setClick() {
            @Override
            public void onClick(int position) {
                // Opens the tapped record's detail with type 1 and the record id as a string.
                startActivity(new Intent(MyZoneActivity.this, ZoneDetailActivity.class).putExtra("type","1").putExtra("id",""+list.get(position).getId()));

            }
        });
        smoothListView.setAdapter(zonelistView_adapter);
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(true);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ? true : false;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Once scrolling has stopped with the banner above the top, the margins are left
                // as they are and the title bar is not recomputed.
                if (isScrollIdle && bannerViewTopMargin < 0) {
                    return;
                }
                if (itemHeaderBannerView == null) {
                    // Child 1 is taken as the banner; once found, it is kept and measured on every
                    // later scroll.
                    itemHeaderBannerView = smoothListView.getChildAt(1);
                }
                if (itemHeaderBannerView != null) {
                    // Pixel values are turned into dp so they can be compared with the dp
                    // constants 60 and 65.
                    bannerViewTopMargin = Util.px2dip(MyZoneActivity.this, itemHeaderBannerView.getTop());
                    bannerViewHeight = Util.px2dip(MyZoneActivity.this, itemHeaderBannerView.getHeight());
                }
                if (itemHeaderFilterView == null) {
                    // Turns the adapter position into a visible child index: with the first
                    // visible item at 0 this is child 2, and at 1 it is child 1. The first
                    // non-null view found is kept.
                    itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                }
                if (itemHeaderFilterView != null) {
                    filterViewTopMargin = Util.px2dip(MyZoneActivity.this, itemHeaderFilterView.getTop());
                }
                // the filter header counts as stuck once it reaches the title bar
                if (filterViewTopMargin > titleViewHeight && firstVisibleItem <= filterViewPosition) {
                    isStickyTop = false;
                } else {
                    isStickyTop = true;
                }
                if (isSmooth && isStickyTop) {
                    isSmooth = false;
                }

                handleTitleBarColorEvaluate();


            }

            @Override
            public void onSmoothScrolling(View view) {

            }
        });


    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * While the banner top is positive, the bar alpha is 1 minus margin/60, floored at 0: a margin
     * of 30 gives 0.5, and 60 or more hides the bar. Otherwise the bar is opaque, and fraction is
     * |margin|/(height − 65), clamped to 0..1: a height of 180 and a margin of −57.5 give 0.5,
     * which blends the background halfway from transparent to mybg.
     */
    private void handleTitleBarColorEvaluate() {
        if (bannerViewTopMargin > 0) {
            float fraction = 1 - bannerViewTopMargin * 1f / 60;
            fraction = fraction < 0 ? 0 : fraction;
            rlBar.setAlpha(fraction);
            return;
        }
        float fraction = Math.abs(bannerViewTopMargin) * 1f / (bannerViewHeight - titleViewHeight);
        fraction = fraction < 0 ? 0 : fraction;
        fraction = fraction > 1 ? 1 : fraction;
        rlBar.setAlpha(1);

        // At full fraction or when already stuck, the bar switches to a solid mybg background and
        // the other back icon.
        if (fraction >= 1 || isStickyTop) {
            // Setting the flag here keeps the solid look until the next onScroll works the flag
            // out again.
            isStickyTop = true;
            img_back.setImageResource(R.mipmap.icon_jth);
            rlBar.setBackgroundColor(getResources().getColor(R.color.mybg));
        } else {
            img_back.setImageResource(R.mipmap.icon_back_white);

            rlBar.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(this, fraction, R.color.transparent, R.color.mybg));
        }


    }

    /**
     * Clicks from the back view, the publish icon and the filter header's logo all go to the
     * shared listener.
     */
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        img_jubao1.setOnClickListener(listener);
        img_logo.setOnClickListener(listener);
    }
    /**
     * Resets to page 1 and reloads, so the list is fresh whenever the screen comes back into view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        initDatas();
    }
    public void initDatas() {
        getCompanyClass();
        getData();

    }
    public void getData() {
        HashMap<String, String> parm = new HashMap<>();
        // current is the 1-based page number; size 10 must match the fewer-than-10 check that
        // marks the last page.
        parm.put("current",""+page);
        parm.put("size","10");
        parm.put("onlyMine","1");
        // The page is captured at send time so that the callbacks can tell whether the page field
        // has moved on since.
        final int current = page;
        OkHttp.get(Config.page)
                .add(parm)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        // A later page answered after a reload to page 1 is dropped.
                        if (current > 1 && page == 1) {
                            return;
                        }
                        ZoneBean bean=new Gson().fromJson(data,ZoneBean.class);
                        // Load-more is turned back on first, so only a short page below turns it
                        // off again.
                        smoothListView.setLoadMoreEnable(true);
                        // A null body or null records leaves the list and adapter unchanged.
                        if (bean!=null && bean.getRecords()!=null){
                          // Page 1 replaces the rows and later pages append: with 23 records,
                          // pages 1 and 2 add 10 each, and page 3 adds 3.
                          if (current==1){
                              list.clear();
                          }
                            // Fewer than 10 records marks the last page, so load-more is switched
                            // off.
                            if (bean.getRecords().size()<10){
                                smoothListView.setLoadMoreEnable(false);
                            }
                            if (bean.getRecords().size()>0){
                                list.addAll(bean.getRecords());
                            }
                            zonelistView_adapter.notifyDataSetChanged();

                        }
                        }


                    @Override
                    public void error(String msg) {
                        Toast.makeText(MyZoneActivity.this, msg, Toast.LENGTH_LONG).show();
                        // A failed later page is asked for again by the next load-more.
                        if (current > 1 && page == current) {
                            page--;
                        }
                    }
                });
    }
    public void getCompanyClass() {
        HashMap<String, String> parm = new HashMap<>();

        parm.put("current",""+page);
        parm.put("size","999");

    }

    /**
     * Both publish entry points show a toast pointing to the task center; back returns newid with
     * result code 2 and closes.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.img_jubao1:
                case R.id.img_logo:
                    Toast.makeText(MyZoneActivity.this, "动态发布功能请从任务中心进入", Toast.LENGTH_LONG).show();
                    break;

                case R.id.ll_back:
                    Intent intent=new Intent();
                    intent.putExtra("id",newid);
                    setResult(2,intent);
                    finish();
                    break;

            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acting only when the repeat count is 0 makes a held key finish once, and returning true
        // keeps the default back handling from also running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intent=new Intent();
            intent.putExtra("id",newid);
            setResult(2,intent);
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
    /**
     * Reloads page 1, then after 2 seconds stops the refresh indicator and labels it 刚刚, whether
     * or not the request has finished.
     */
    @Override
    public void onRefresh() {
        page=1;
        initDatas();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothListView.stopRefresh();
                smoothListView.setRefreshTime("刚刚");
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // page is raised before initDatas, so getData asks for the next page; if that request
        // fails, the error callback lowers page again.
        page++;
        initDatas();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothListView.stopLoadMore();
            }
        }, 2000);
    }
}
