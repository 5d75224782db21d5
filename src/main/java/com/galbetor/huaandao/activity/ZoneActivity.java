/*
 * Shows a paged feed of posts in a SmoothListView under a banner header, and lets the user like,
 * comment on, or reply to each post with up to three attached photos. getData fetches pages into
 * list, which the ZonelistView_Adapter renders. The adapter's click callbacks choose the target
 * post and comment through issueId, toId and pos. Sending a comment with no photos calls append
 * directly. With photos, uploadFile posts them off the main thread, stores the returned URLs in
 * imgListup, and signals the Handler, which then calls append on the main thread. The scroll
 * listener drives both paging (through page) and the title bar's transparency, so those fields are
 * shared between the listener, refresh and the network callbacks.
 */
package com.galbetor.huaandao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ImgGrid1Adapter;
import com.galbetor.huaandao.adapter.ZonelistView_Adapter;
import com.galbetor.huaandao.bean.ImgUpBean;
import com.galbetor.huaandao.bean.TypeBean;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.callback.FreshImgCallBack;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.ColorUtil;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.StatusBarUtil;
import com.galbetor.huaandao.util.Util;
import com.galbetor.huaandao.view.HeaderBannerView;
import com.galbetor.huaandao.view.Mygridview;
import com.galbetor.huaandao.view.SmoothListView;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ZoneActivity extends AppCompatActivity implements SmoothListView.ISmoothListViewListener, FreshImgCallBack {

    // 视图由 ZoneActivity$$ViewBinder 绑定
    SmoothListView smoothListView;
    RelativeLayout rlBar;
    LinearLayout ll_back;
    ImageView img_jubao1;
    LinearLayout ll_pinglun;
    EditText et_pinglun;
    TextView tv_send;
    ImageView img_up;
    Mygridview gvImage;
    ImageView img_back;

    /**
     * One-based page counter. Refresh resets it to 1, and the idle-scroll check increments it
     * before fetching.
     */
    int page = 1;
    int pageSize = 10;
    List<ZoneBean.RecordsBean> list = new ArrayList<>();
    ZonelistView_Adapter zonelistView_adapter;

    Dialog dialog;

    InputMethodManager imm;//软件盘
    /**
     * Title bar height in dp. It is the distance below which the filter header counts as stuck to
     * the top, and it is subtracted from the banner height in the alpha calculation.
     */
    private int titleViewHeight = 65;//决定到达分类栏头部距离
    /**
     * Set on every scroll to first visible + visible count − 3, and compared with the adapter
     * count when scrolling stops.
     */
    private int visibleLastIndex = 0;   //最后的可视项索引
    /**
     * Initial dp estimate of the banner height. It is overwritten with the measured height once
     * the banner row is found during scrolling.
     */
    private int bannerViewHeight = 180;
    //是否上拉
    private boolean isScrollIdle = true;
    //是否滑动到分类栏头部
    private boolean isStickyTop = true;
    //是否平滑滚动的
    private boolean isSmooth = false;
    HeaderBannerView headerBannerView;
    private View itemHeaderBannerView;//头部选择
    private View itemHeaderFilterView;
    /**
     * Top of the banner row in dp. It is negative once the banner has scrolled above the list top,
     * and it is read by handleTitleBarColorEvaluate.
     */
    private int bannerViewTopMargin;


    private List<String> bannerList = new ArrayList<>();
    /**
     * Target post for the next comment. It is overwritten on every "评论" and reply click; likes
     * take their post from the row.
     */
    String issueId = "";
    String toId = "";
    /**
     * Index in list of the post being commented on. append's success callback writes the new
     * comment array into this row.
     */
    int pos = 0;

    /**
     * Id received from the launching intent. It is handed back in the result when the back key
     * closes the screen.
     */
    String newid;

    CApplication cApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone);
        cApplication = (CApplication) getApplication();
        cApplication.setIsShow();
        StatusBarUtil.setStatusBarTranslucent(this, true);
        // Binding must come before initView, because initView immediately uses the view fields the
        // binder assigns.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }
    String[] commentImgs;
    public void initView() {
        // Created once and reused. uploadFile's caller shows it, and the Handler dismisses it
        // whether the upload succeeds or fails.
        dialog = DialogUitl.loadingDialog(
                ZoneActivity.this, "正在上传图片");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        img_jubao1.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            newid = intent.getStringExtra("id");
        }
        // A single placeholder entry gives the banner header one item to fill.
        bannerList.add(" ");
        headerBannerView = new HeaderBannerView(this);
        headerBannerView.fillView(bannerList, smoothListView);
        headerBannerView.setName_Head(cApplication.getName(), cApplication.getHead());
        zonelistView_adapter = new ZonelistView_Adapter(ZoneActivity.this, list);
        zonelistView_adapter.setClickListener(new ZonelistView_Adapter.setClick() {
            @Override
            public void onClick(int pos, String tx) {
                // The adapter reports which part of row pos was tapped as a text tag. Tags other
                // than the five handled here do nothing.
                if (tx.equals("工时")) {
                    // The row's people list is serialized with Gson and passed as a string extra,
                    // so the target screen receives a copy rather than the objects.
                    String json = new Gson().toJson(list.get(pos).getRelPeople());
                    startActivity(new Intent(ZoneActivity.this, GongshilistActivity.class).putExtra("json", json));
                } else if (tx.equals("详情")) {
                    ll_pinglun.setVisibility(View.GONE);
                    startActivity(new Intent(ZoneActivity.this, ZoneDetailActivity.class).putExtra("id", list.get(pos).getId() + ""));
                } else if (tx.equals("评论")) {
                    ZoneActivity.this.pos = pos;
                    // A top-level comment: the post id becomes the target, and toId is emptied so
                    // append sends no toId parameter.
                    issueId = list.get(pos).getId();
                    toId = "";
                    et_pinglun.setHint("请输入评论");
                    et_pinglun.setText("");
                    showSoftInputFromWindow(et_pinglun);
                    ll_pinglun.setVisibility(View.VISIBLE);
                } else if (tx.equals("点赞")) {
                    // The server stores isMyLike as a string. "0" sends a like; any other value
                    // sends the cancel request.
                    if (list.get(pos).getIsMyLike().equals("0")) {
                        clickLike(pos);
                    } else {
                        cancelLike(pos);
                    }
                } else if (tx.equals("列表")) {
                    // array is reused across taps, so it is cleared first. Each TypeBean gets the
                    // id of one project but the row's own projectName, so every entry shows the
                    // same name.
                    array.clear();
                    for (int i = 0; i < list.get(pos).getProjects().size(); i++) {
                        TypeBean typeBean=new TypeBean();
                        typeBean.setId(list.get(pos).getProjects().get(i).getId());
                        typeBean.setProjectName(list.get(pos).getProjectName());
                        array.add(typeBean);
                    }
                    DialogUitl.showTypeDialog(ZoneActivity.this, array, new DialogUitl.StringArrayDialogCallback4() {
                        @Override
                        public void onItemClick(String name, int code, String needWorkPower, String scopeType, String scopeTypeName) {

                        }
                    });
                }
            }

            @Override
            public void onClick(int pos, int pos2, String pinglun) {
                // Reply to a comment: pos2 indexes the row's comment list, and that comment's id
                // becomes toId, so append posts the text as a reply to it.
                issueId = list.get(pos).getId();
                ZoneActivity.this.pos = pos;
                toId = list.get(pos).getIssueComments().get(pos2).getId();
                ll_pinglun.setVisibility(View.VISIBLE);
                et_pinglun.setText("");
                et_pinglun.setHint("回复" + list.get(pos).getIssueComments().get(pos2).getFromUserName() + ":");
                // Photos picked for an earlier draft are discarded, so a reply starts with an
                // empty image grid.
                imgListup.clear();
                imgList.clear();
                adapter.notifyDataSetChanged();
                showSoftInputFromWindow(et_pinglun);
            }
        });
        smoothListView.setAdapter(zonelistView_adapter);
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(true);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {

            @Override
            public void onSmoothScrolling(View view) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //firstVisibleItem:第一个可见item的索引； visibleItemCount:一个界面可见item个数； totalItemCount:总的item个数
                visibleLastIndex = firstVisibleItem + visibleItemCount - 3;
                // While idle with the banner already above the top, nothing is recomputed, and the
                // title bar keeps its last state.
                if (isScrollIdle && bannerViewTopMargin < 0) {
                    return;
                }

                // Only during an active scroll with the banner scrolled up: the comment bar and
                // keyboard are hidden so they do not cover the moving list.
                if (!isScrollIdle && bannerViewTopMargin < 0 && bannerViewTopMargin != 0) {//滑动时隐藏评论栏和软键盘
                    ll_pinglun.setVisibility(View.GONE);
                    hideInput();
                }

                if (itemHeaderBannerView == null) {
                    // Child 1 is taken as the banner row and cached after the first non-null
                    // lookup. Its top and height, converted from px to dp, feed the title bar
                    // fade.
                    itemHeaderBannerView = smoothListView.getChildAt(1);
                }
                if (itemHeaderBannerView != null) {
                    bannerViewTopMargin = Util.px2dip(ZoneActivity.this, itemHeaderBannerView.getTop());
                    bannerViewHeight = Util.px2dip(ZoneActivity.this, itemHeaderBannerView.getHeight());
                }
                if (itemHeaderFilterView == null) {
                    // The filter header sits at adapter position 2, so its child index is 2 minus
                    // the first visible position. When that index is out of range, getChildAt
                    // returns null and the cached value stays empty.
                    itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                }
                if (itemHeaderFilterView != null) {
                    filterViewTopMargin = Util.px2dip(ZoneActivity.this, itemHeaderFilterView.getTop());
                }
                // The title is not stuck while the filter header is still below the title bar and
                // not yet scrolled past. For example, with the header top at 120 dp (more than 65)
                // and position 0 first, isStickyTop becomes false.
                if (filterViewTopMargin > titleViewHeight
                        && (firstVisibleItem <= filterViewPosition)) {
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
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScrollIdle = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

                // With the added 1, this equals the adapter count. For example, an adapter count
                // of 12 needs visibleLastIndex == 12 (such as first 7 + visible 8 − 3) when
                // scrolling stops.
                int itemsLastIndex = zonelistView_adapter.getCount() - 1 + 1; //数据集最后一项的索引 +1 头部未处理前

                // Load more only when scrolling has stopped exactly at the computed bottom. This
                // is the only place that pages; onLoadMore just hides the footer.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex) {
                    //加载数据
                    Log.i("LOADMORE", "loading...");
                    page++;
                    getData(page, pageSize);
                }
            }
        });

        // The grid shows the locally picked image paths. This activity is passed as the
        // FreshImgCallBack, so removals and previews come back through updateGvImgShow and
        // previewImg.
        adapter=new ImgGrid1Adapter(ZoneActivity.this,imgList,this);
        gvImage.setAdapter(adapter);
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImg(position);
            }
        });

    }
    List<TypeBean> array = new ArrayList<>();

    protected void onStop() {
        super.onStop();
    }

    private int filterViewTopMargin;
    private int filterViewPosition = 2;
    private int filterPosition = -1;

    private void handleTitleBarColorEvaluate() {
        // Positive margin means the list is pulled down past its start, and the bar fades out over
        // 60 dp. For example, a margin of 30 gives 1 − 30/60 = 0.5 alpha, and 60 or more gives 0.
        if (bannerViewTopMargin > 0) {
            //小于初始位置，根据bannerViewTopMargin计算透明度
            float fraction= (float) (1-bannerViewTopMargin*1.0/60);
            // 判断fraction，防止超出范围
            fraction = fraction < 0 ? 0 : fraction;
            rlBar.setAlpha(fraction);
        } else {
            //大于等于初始位置，根据bannerViewTopMargin、bannerViewHeight、mTitleViewHeight计算透明度
            float fraction = Math.abs(bannerViewTopMargin) * 1f / (bannerViewHeight - titleViewHeight);
            // 判断fraction，防止超出范围
            fraction = fraction < 0 ? 0 : fraction;
            fraction = fraction > 1 ? 1 : fraction;
            // In this branch the bar stays fully opaque, and fading happens only through the
            // background color blend below.
            rlBar.setAlpha(1f);
            //设置标题栏背景和图标
            if (fraction >= 1) {
                isStickyTop = true;
                img_back.setImageResource(R.mipmap.icon_jth);
                img_jubao1.setImageResource(R.mipmap.icon_sc_h);
                rlBar.setBackgroundColor(getResources().getColor(R.color.mybg));
            }else if (!isStickyTop) {
                img_back.setImageResource(R.mipmap.icon_back_white);
                img_jubao1.setImageResource(R.mipmap.icon_sc);
                // Partly scrolled and not stuck: white icons over a color interpolated from
                // transparent to the bar color by fraction.
                rlBar.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(ZoneActivity.this, fraction, R.color.transparent, R.color.mybg));
            } else {
                isStickyTop = true;
                img_back.setImageResource(R.mipmap.icon_jth);
                img_jubao1.setImageResource(R.mipmap.icon_sc_h);
                rlBar.setBackgroundColor(getResources().getColor(R.color.mybg));
            }
        }
    }

    public void initEvent() {
        ll_back.setOnClickListener(listener);
        img_jubao1.setOnClickListener(listener);
        tv_send.setOnClickListener(listener);
        img_up.setOnClickListener(listener);

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.img_jubao1:
                    Toast.makeText(ZoneActivity.this,"动态发布功能请从任务中心进入",Toast.LENGTH_LONG).show();
                    break;
                case R.id.tv_send:

                    // Sending needs text or at least one picked photo. An empty comment with
                    // photos is allowed.
                    String pinglun=et_pinglun.getText().toString();
                    if(pinglun.length()<=0&&imgList.size()<=0){
                        Toast.makeText(ZoneActivity.this,"请输入评论内容或图片",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Send is disabled to block duplicate posts. The Handler re-enables it on
                    // upload failure, and append's callbacks re-enable it in every other case.
                    tv_send.setClickable(false);
                    if(imgList!=null&&imgList.size()>0){
                        dialog.show();
                        // With photos, the comment is posted only after the upload returns,
                        // because append needs the uploaded URLs in imgListup.
                        uploadFile(pinglun);
                    }else {
                        append(pinglun);
                    }

                    break;
                case R.id.img_up:
                    openGallery();
                    break;
            }
        }
    };

    public void showSoftInputFromWindow(EditText mEditText) {
        // The field is made focusable and focused before asking for the keyboard, because
        // showSoftInput acts on the focused view.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        imm.showSoftInput(mEditText, 0);
    }

    protected void onResume() {
        super.onResume();
        // After more than one page, a single request for page 1 sized to the current count reloads
        // every visible row. For example, 23 rows become current=1, size=23, which replaces the
        // list because page is 1.
        if(list.size()>10){
            getData(1, list.size());
        }else {
            getData(page, pageSize);
        }
    }

    public void getData(final int page, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("current", page + "");
        map.put("size", pageSize + "");

        OkHttp.get(Config.page).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String data) {
                // The response is mapped to ZoneBean. A null body or null records leaves the list
                // and the load-more state as they were, and the error callback ignores failures.
                ZoneBean zoneBean = new Gson().fromJson(data, ZoneBean.class);
                smoothListView.setLoadMoreEnable(true);
                if (zoneBean != null && zoneBean.getRecords() != null) {
                    // Page 1 replaces the list, and later pages append to it. This is why
                    // onRefresh resets page to 1 before fetching.
                    if (page == 1)
                        list.clear();
                    // Load more turns off when fewer than 10 records come back. The threshold is
                    // the literal 10, not the requested size, so 7 records turn it off and 23 keep
                    // it on.
                    if (zoneBean.getRecords().size() < 10) {
                        smoothListView.setLoadMoreEnable(false);
                    }
                    if (zoneBean.getRecords().size() > 0) {
                        list.addAll(zoneBean.getRecords());
                    }
                    zonelistView_adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(String content) {

            }
        });


    }

    public void append(String pinglun) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("issueId", this.issueId);
        map.put("commentContent", pinglun);
        // Uploaded image URLs are sent as a string array, and only when the upload produced some.
        // Text-only comments omit the key.
        if (imgListup != null && imgListup.size() > 0) {
            map.put("commentImgs", imgListup.toArray(new String[imgListup.size()]));
        }

        if (toId != null && toId.length() > 0) {
            map.put("toId", this.toId);
        }

        // The map is sent as a JSON body with the authorization value added.
        OkHttp.post(Config.append).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String data) {
                tv_send.setClickable(true);
                // The response is taken as the post's full comment list. It replaces row pos's
                // comments, so the new comment appears without reloading the page.
                list.get(pos).setIssueComments(JSON.parseArray(data, ZoneBean.RecordsBean.IssueCommentsBean.class));
                zonelistView_adapter.notifyDataSetChanged();
                Toast.makeText(ZoneActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                et_pinglun.setText("");
                ll_pinglun.setVisibility(View.GONE);
                // Both image lists are emptied after a successful post, so the next comment starts
                // with no photos and no stale URLs.
                imgListup.clear();
                imgList.clear();
                adapter.notifyDataSetChanged();
                hideInput();
            }

            @Override
            public void error(String content) {
                tv_send.setClickable(true);
                Toast.makeText(ZoneActivity.this, content, Toast.LENGTH_LONG).show();
            }
        });

    }

    public void clickLike(final int pos) {
        HashMap<String, String> map = new HashMap<>();

        // The row's post id goes in the path, and the map adds no parameters.
        OkHttp.post(Config.clickLike + "/" + list.get(pos).getId()).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {


            @Override
            public void success(String data) {
                try {
                    // Like state changes only when the response carries likeNum. The adapter is
                    // notified either way, and a malformed body is only logged.
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("likeNum")) {
                        String likeNum = jsonObject.getString("likeNum");
                        String isMyLike = jsonObject.getString("isMyLike");
                        list.get(pos).setIsMyLike(isMyLike);
                        list.get(pos).setLikeNum(likeNum);
                    }
                    zonelistView_adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String content) {
                Toast.makeText(ZoneActivity.this, content, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void cancelLike(final int pos) {
        HashMap<String, String> map = new HashMap<>();

        // Same request shape as clickLike, against the cancel endpoint. The response fields update
        // the row in the same way.
        OkHttp.post(Config.cancelLike + "/" + list.get(pos).getId()).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {

            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("likeNum")) {
                        String likeNum = jsonObject.getString("likeNum");
                        String isMyLike = jsonObject.getString("isMyLike");
                        list.get(pos).setIsMyLike(isMyLike);
                        list.get(pos).setLikeNum(likeNum);
                    }
                    zonelistView_adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String content) {
                Toast.makeText(ZoneActivity.this, content, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void uploadFile(final String pinglun) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Each picked path becomes a part named "file". The file name is the current time in
        // milliseconds plus .jpg.
        for (int i = 0; i < imgList.size(); i++) {

            File file = new File(imgList.get(i));
            builder.addFormDataPart("file", System.currentTimeMillis() + ".jpg",
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        MultipartBody requestBody = builder.build();

        Request request = new Request.Builder()
                .url(Config.uploadFiles)
                .method("POST", requestBody)
                .addHeader("Authorization", cApplication.getAuthorization())
                .build();
        OkHttpClient client = new OkHttpClient();
        // OkHttp runs these callbacks on a background thread, so results go to the Handler instead
        // of touching views here.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as one string. The upload result is expected as a JSON array in
                // its "data" field.
                String responseData = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    String data = jsonObject.getString("data");
                    // Previous URLs are dropped before the new ones are added, so imgListup holds
                    // only this upload's results.
                    imgListup.clear();//清空历史的图片数据
                    // A data value of two characters or fewer, such as an empty array, adds no
                    // URLs, and the comment is still posted as text only.
                    if (data != null && data.length() > 2) {
                        List<ImgUpBean> imgupList = JSON.parseArray(data, ImgUpBean.class);

                        if (imgupList != null && imgupList.size() > 0) {
                            for (int i = 0; i < imgupList.size(); i++) {
                                imgListup.add(imgupList.get(i).getPublicUrl());
                            }
                        }
                    }
                    // what=1 carries the comment text, so the Handler can post it after the
                    // upload.
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("content", pinglun);
                    msg.setData(bundle);
                    handler.sendMessage(msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body without valid JSON or without "data" is reported as what=2, which
                    // re-enables send without posting.
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }


            }
        });
    }

    /**
     * Runs on the main thread. It closes the upload dialog first, then what=1 posts the comment
     * (append's callbacks re-enable send), and any other value re-enables send and stops.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 1) {
                tv_send.setClickable(true);
            }
            dialog.dismiss();
            if (msg.what == 1) {
                String pinglun = msg.getData().getString("content");
                append(pinglun);
            }
        }
    };

    public void hideInput() {
        if (imm.isActive()) {
            // The window token comes from the send button. Any view in this window's hierarchy
            // would give the same token.
            imm.hideSoftInputFromWindow(tv_send.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK//这是按下的 返回键
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("id", newid);
            setResult(2, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(page, pageSize);
        // The refresh indicator stops after a fixed 2 seconds, whether or not the fetch has
        // finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新数据逻辑
                smoothListView.stopRefresh();
                smoothListView.setRefreshTime("刚刚");
            }
        }, 2000);
    }

    /**
     * Pages are loaded by the idle-scroll check in onScroll; this only hides the load-more footer
     * after 2 seconds.
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any fetch that reached the end of the list ran from onScrollStateChanged, so
                // hiding the footer is all that is left here.
                smoothListView.stopLoadMore();
            }
        }, 2000);
    }

    private ImgGrid1Adapter adapter;

    @Override
    public void updateGvImgShow(int position) {
        // Called by the image grid's adapter when a picked photo is removed at this position.
        imgList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void previewImg(int position) {
        // Opens a preview of the picked photos at the tapped position, with selection turned off
        // so the preview cannot change the list.
        Album.gallery(ZoneActivity.this)
                .requestCode(REQUEST_CODE_PREVIEW)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary)) // Toolbar color.
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark)) // Status bar color.
                .currentPosition(position) // Preview image position.
                .checkedList(imgList)
                .checkFunction(false)
                .start();
    }


    /**
     * Part of FreshImgCallBack; this screen does nothing here.
     */
    @Override
    public void addCom(int pos) {

    }


    /**
     * Used both as the gallery's selection limit and its column count.
     */
    private static final int maxImgSize = 3;
    private static final int REQUEST_CODE_PREVIEW = 101;
    private static final int REQUEST_CODE_GALLERY = 100;
    private ArrayList<String> imgList=new ArrayList<>();
    /**
     * Server URLs returned by uploadFile, kept separate from the local paths in imgList that the
     * grid shows.
     */
    private List<String> imgListup=new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns a different result code, which leaves the current selection
        // untouched.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            imgList.clear();
            // The gallery's result replaces imgList in reverse order. For example, a result of [a,
            // b, c] becomes [c, b, a] in the grid.
            for (int i = (Album.parseResult(data).size() - 1); i >= 0; i--) {
                imgList.add(Album.parseResult(data).get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openGallery() {
        // Pre-checks the current selection, so reopening the picker edits the same up to three
        // photos. The camera option is shown in the grid.
        Album.album(this)
                .requestCode(REQUEST_CODE_GALLERY)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary)) // Toolbar color.
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark)) // Status bar color.
                .selectCount(maxImgSize)
                .checkedList(imgList)
                .columnCount(maxImgSize) // Grid format, three per line.
                .camera(true)
                .start();
    }
}
