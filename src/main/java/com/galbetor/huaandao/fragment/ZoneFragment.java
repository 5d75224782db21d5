/*
 * Shows a paged feed of posts with a header banner, lets the user like, unlike, delete, comment on
 * or reply to posts with up to three images, and fades the title bar in as the banner scrolls
 * away. onCreateView binds the views, then runs initView for adapters, listeners and scroll
 * handling, initEvent for clicks and initDatas for the role check; onResume reloads the first page
 * and the user's name and avatar. Posts live in list, which the adapter shares; each network
 * callback changes it by position and then calls notifyDataSetChanged. A comment goes to the post
 * held in the shared fields issueId, toId and pos; when images are chosen, uploadFile runs first
 * and its handler then calls append with the returned URLs.
 */
package com.galbetor.huaandao.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.galbetor.huaandao.BaseFragment;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.activity.GongshilistActivity;
import com.galbetor.huaandao.activity.ZoneDetailActivity;
import com.galbetor.huaandao.adapter.ImgGrid1Adapter;
import com.galbetor.huaandao.adapter.ZonelistView_Adapter;
import com.galbetor.huaandao.bean.ImgUpBean;
import com.galbetor.huaandao.bean.MeanBean;
import com.galbetor.huaandao.bean.TypeBean;
import com.galbetor.huaandao.bean.UserBean;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.callback.FreshImgCallBack;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.ColorUtil;
import com.galbetor.huaandao.util.Config;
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
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment receives the list's refresh and load-more callbacks, and it passes itself to
 * ImgGrid1Adapter so that the image grid can call back into it.
 */
public class ZoneFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener,  FreshImgCallBack{
    /**
     * Holds the authorization header and the user's name, avatar and id. onCreateView assigns it
     * before initView, which reads the name from it.
     */
    CApplication cApplication;
    @BindView(R.id.listView)
    SmoothListView smoothListView;
    @BindView(R.id.ll_title)
    RelativeLayout rlBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.img_jubao1)
    ImageView img_jubao1;
    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;
    @BindView(R.id.et_pinglun)
    EditText et_pinglun;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.img_up)
    ImageView img_up;
    @BindView(R.id.gvImage)
    Mygridview gvImage;
    @BindView(R.id.img_back)
    ImageView img_back;//返回按钮
    String[] commentImgs;
    /**
     * One loading dialog shared by all image uploads.
     */
    Dialog  dialog;

    /**
     * Page 1 means the next getData replaces the list and sends no cursor; a higher page appends
     * after the last loaded post.
     */
    int page = 1;
    /**
     * Starts at 10 posts per request. onResume raises it to the current list size once more than
     * 20 posts are shown.
     */
    int pageSize = 10;
    List<ZoneBean.RecordsBean> list = new ArrayList<>();
    ZonelistView_Adapter zonelistView_adapter;

    private int titleViewHeight = 65;//banner标题栏高度，单位为dp
    /**
     * onScroll sets this to firstVisibleItem + visibleItemCount - 3, and onScrollStateChanged
     * compares it with the adapter count to decide when to fetch the next page.
     */
    private int visibleLastIndex = 0;//最后的可视项索引
    /**
     * Top of the banner header in dp. It is positive while the list is pulled down and negative
     * once the banner is scrolled up; the title bar colour is derived from it.
     */
    private int bannerViewTopMargin;//banner顶部距离单位为dp
    private int bannerViewHeight = 180;//banner高度，单位为dp
    private int filterViewTopMargin;//fitler栏顶部距离单位为dp
    /**
     * Child offset of the header that decides whether the title bar sticks; onScroll reads the
     * child at this position minus firstVisibleItem.
     */
    private int filterViewPosition = 2;//filter栏的位置为2
    private boolean isScrollIdle = true;//当前滚动状态
    private boolean isStickyTop = true;//是否固定到顶部
    private boolean isSmooth = false;

    /**
     * Looked up once, as child 1 of the list, the first time it exists, and reused on every later
     * scroll.
     */
    private View itemHeaderBannerView;//listview获得的banner
    private View itemHeaderFilterView;//listview获得的filter栏
    private int filterPosition = -1;
    private List<String> bannerList = new ArrayList<>();
    HeaderBannerView headerBannerView;
    String lastId;
    /**
     * Target of the next comment request. It is overwritten on every comment and reply click, so
     * a comment sent later goes to the post last opened for comment; likes take their post from
     * the row.
     */
    String issueId = "";
    /**
     * Empty means a top-level comment. Otherwise append sends it as toId, so the text is a reply
     * to that comment. Only the reply click sets it.
     */
    String toId = "";
    /**
     * Index in list of the post being commented on. When append succeeds, that row's comments are
     * replaced.
     */
    int pos = 0;
    InputMethodManager imm;//软键盘
    private ImgGrid1Adapter adapter;
    private static final int REQUEST_CODE_GALLERY = 100;
    private static final int REQUEST_CODE_PREVIEW = 101;
    private static final int maxImgSize = 3;//最大图片上传数量
    /**
     * Local paths of the chosen images, shown by the grid; imgListup below receives the public
     * URLs that the upload returns.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private List<String> imgListup = new ArrayList<String>();
    String newid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_zone, container, false);
        cApplication = (CApplication) getActivity().getApplication();
        cApplication.setIsShow();
        StatusBarUtil.setLightMode(getActivity());
        // Binding must come before initView, because initView uses the bound views straight away.
        ButterKnife.bind(this, view);
        initView();
        initEvent();
        initDatas();
        return view;
    }

    @Override
    public void initView() {
        // Created once and reused for every upload; it is shown before uploadFile and dismissed by
        // the handler, to which the upload failure callback also reports.
        dialog = DialogUitl.loadingDialog(getActivity(), "正在上传图片");

        ll_back.setVisibility(View.GONE);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        img_jubao1.setVisibility(View.VISIBLE);
        // A single placeholder entry, so the banner header has one item to fill.
        bannerList.add(" ");
        headerBannerView=new HeaderBannerView(getActivity());
        headerBannerView.fillView(bannerList, smoothListView);
        if(cApplication.getName()!=null){
            headerBannerView.setName_Head(cApplication.getName(), cApplication.getHead());
        }
        zonelistView_adapter = new ZonelistView_Adapter(getActivity(), list);
        // The adapter reports a row position with an action label, and each branch below matches
        // one label.
        zonelistView_adapter.setClickListener(new ZonelistView_Adapter.setClick() {
            @Override
            public void onClick(int position, String string) {
                if (string.equals("工时")) {
                    //查看工时
                    Gson gson1 = new Gson();
                    // The post's related people go to the work-hours screen as one JSON string in
                    // the "json" extra.
                    String jsons = gson1.toJson(list.get(position).getRelPeople());
                    startActivity(new Intent(getActivity(), GongshilistActivity.class).putExtra("json", jsons));
                } else if (string.equals("详情")) {
                    //查看详情
                    ll_pinglun.setVisibility(View.GONE);
                    startActivity(new Intent(getActivity(), ZoneDetailActivity.class).putExtra("id", list.get(position).getId() + ""));
                } else if (string.equals("评论")) {
                    //评论
                    pos=position;
                    // A new top-level comment: the post becomes the target and toId is cleared.
                    // Images that were already chosen are kept.
                    issueId = list.get(position).getId();
                    toId = "";
                    et_pinglun.setHint("请输入评论");
                    et_pinglun.setText("");
                    showSoftInputFromWindow(et_pinglun);
                    ll_pinglun.setVisibility(View.VISIBLE);
                } else if (string.equals("点赞")) {
                    //点赞
                    // "0" means the current user has not liked this post yet. Any other value
                    // sends an unlike instead.
                    if (list.get(position).getIsMyLike().equals("0")) {
                        clickLike(position);
                    } else {
                        cancelLike(position);
                    }
                } else if (string.equals("删除")) {
                    //删除
                    DialogUitl.showSimpleDialog(getActivity(), "确定删除吗？", new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            if (content.equals("确定")) {
                                // The id is read when the user confirms, and del removes the row
                                // at the same position if the request succeeds.
                                String ids = list.get(position).getId();
                                del(position, ids);
                            }
                        }
                    });
                }
                else if(string.equals("列表")){
                    // The shared array is refilled with the post's projects, each as an id and a
                    // name, before the dialog lists them.
                    array.clear();
                    for (int i = 0; i <list.get(position).getProjects().size() ; i++) {
                        TypeBean typeBean = new TypeBean();
                        typeBean.setId(list.get(position).getProjects().get(i).getId());
                        typeBean.setProjectName(list.get(position).getProjects().get(i).getProjectName());
                        array.add(typeBean);
                    }

                    DialogUitl.showTypeDialog(getActivity(), array, new DialogUitl.StringArrayDialogCallback4() {
                        @Override
                        public void onItemClick(String name, int code, String needWorkPower, String scopeType, String scopeTypeName) {

                        }
                    });
                }
            }

            @Override
            public void onClick(int position, int index, String string) {
                //评论中的评论
                issueId = list.get(position).getId();
                pos=position;
                toId = list.get(position).getIssueComments().get(index).getId();
                ll_pinglun.setVisibility(View.VISIBLE);
                et_pinglun.setText("");
                et_pinglun.setHint("回复" + list.get(position).getIssueComments().get(index).getFromUserName() + ":");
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
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                isScrollIdle = (scrollState == SCROLL_STATE_IDLE);
                // lastIndex equals the adapter count. With 10 posts it is 10, so the next page is
                // requested when scrolling stops with firstVisibleItem + visibleItemCount at 13;
                // page++ makes getData send the last post's id as cursor.
                int lastIndex = zonelistView_adapter.getCount() - 1 + 1;
                if (scrollState == SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
                    Log.i("LOADMORE", "loading...");
                    page++;
                    getData(pageSize);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 3;
                // When the list is idle and the banner has already left the top, the cached
                // margins and the title bar keep their last values.
                if (isScrollIdle && bannerViewTopMargin < 0) {
                    return;
                }
                // While the list moves with the banner above the top, the comment bar and the
                // keyboard are put away.
                if (!isScrollIdle && bannerViewTopMargin < 0&&bannerViewTopMargin !=0) {
                    //滚动中收起评论框和软键盘
                    ll_pinglun.setVisibility(View.GONE);
                    hideInput();
                }
                if (itemHeaderBannerView == null) {
                    itemHeaderBannerView = smoothListView.getChildAt(1);
                }
                if (itemHeaderBannerView != null) {
                    // Top and height are converted to dp, so that they can be compared with the dp
                    // constants used for the title bar.
                    bannerViewTopMargin = Util.px2dip(getActivity(), itemHeaderBannerView.getTop());
                    bannerViewHeight = Util.px2dip(getActivity(), itemHeaderBannerView.getHeight());
                }

                if (itemHeaderFilterView == null) {
                    itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                }
                if (itemHeaderFilterView != null) {
                    filterViewTopMargin = Util.px2dip(getActivity(), itemHeaderFilterView.getTop());
                }
                // The bar stops sticking only while the filter header is still more than 65 dp
                // down and not yet scrolled past. For example, a top of 120 dp with first item 0
                // gives false.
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
            public void onSmoothScrolling(View arg0) {
            }
        });
        // The grid shows imgList and calls back into this fragment; tapping an image opens the
        // preview at that position.
        adapter=new ImgGrid1Adapter(getActivity(),imgList,this);
        gvImage.setAdapter(adapter);
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImg(position);
            }
        });
    }

    /**
     * 滑动处理标题栏颜色
     */
    private void handleTitleBarColorEvaluate() {
        // When the list is pulled down, the alpha falls from 1 at 0 dp to 0 at 60 dp. A margin of
        // 30 gives 0.5, and 90 gives -0.5, which is clamped to 0.
        if (bannerViewTopMargin > 0) {
            float ratio = 1 - (float) bannerViewTopMargin / 60 * 1.0f;
            if (ratio < 0) {
                ratio = 0;
            }
            rlBar.setAlpha(ratio);
            return;
        }

        // When scrolled up, the ratio is the distance scrolled over the banner height minus 65 dp.
        // With a height of 180 and a margin of -57, the ratio is 57/115, about 0.5, so the
        // background sits halfway between transparent and mybg.
        float ratio = ((float) Math.abs(bannerViewTopMargin) * 1.0f) / ((float) (bannerViewHeight - titleViewHeight));
        if (ratio < 0) {
            ratio = 0;
        }
        if (ratio > 1) {
            ratio = 1;
        }
        rlBar.setAlpha(1);
        // A full ratio or a sticky state gives a solid bar with the title and the dark icons, and
        // keeps isStickyTop set for the next scroll.
        if (ratio >= 1 || isStickyTop) {
            isStickyTop = true;
            tv_title.setText("动态");
            img_back.setImageResource(R.mipmap.icon_jth);
            img_jubao1.setImageResource(R.mipmap.icon_sc_h);
            rlBar.setBackgroundColor(getResources().getColor(R.color.mybg));
        } else {
            tv_title.setText("");
            img_back.setImageResource(R.mipmap.icon_back_white);
            img_jubao1.setImageResource(R.mipmap.icon_sc);
            rlBar.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(getActivity(), ratio, R.color.transparent, R.color.mybg));
        }
    }

    @Override
    public void initEvent() {
        // All four views share one listener, which switches on the id of the clicked view.
        ll_back.setOnClickListener(listener);
        img_jubao1.setOnClickListener(listener);
        tv_send.setOnClickListener(listener);
        img_up.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
        loadMenus();
    }
    /**
     * Empty until loadMenus finds the admin role; the adapter gets this value through setDel.
     */
    String ROLE_CIRCLE_ADM = "";
    /**
     * Fetches the user's menu roles and passes either the admin role name or an empty string to
     * the adapter. A null body or null roles leaves the previous value in place.
     */
    public void loadMenus() {
        HashMap<String, String> map1 = new HashMap<>();
        OkHttp.get(Config.menu)
                .add(map1)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String json) {
                        MeanBean meanBean = new Gson().fromJson(json, MeanBean.class);
                        if(meanBean!=null){
                            if(meanBean.getRoles()!=null) {
                                if (meanBean.getRoles().contains("ROLE_CIRCLE_ADM")) {
                                    ROLE_CIRCLE_ADM = "ROLE_CIRCLE_ADM";
                                } else {
                                    ROLE_CIRCLE_ADM = "";
                                }
                                zonelistView_adapter.setDel(ROLE_CIRCLE_ADM);
                                zonelistView_adapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);

                    }


                });
    }



    //删除

    public void del(int pos, String ids) {
        HashMap<String, String> map1 = new HashMap<>();
        // Sends a DELETE to the admin endpoint with the post id appended. On success the row at
        // pos is removed.
        OkHttp.del(Config.adminDel+"/"+ids)
                .add(map1)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String json) {
                        list.remove(pos);
                        zonelistView_adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);

                    }


                });
    }

    /**
     * 弹出软键盘
     *
     * @param et_result 获取焦点的输入框
     */
    public void showSoftInputFromWindow(EditText et_result) {
        // showSoftInput acts on the view that has focus, so the field is made focusable and takes
        // focus first.
        et_result.setFocusable(true);
        et_result.setFocusableInTouchMode(true);
        et_result.requestFocus();
        imm.showSoftInput(et_result, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, 25 shown posts make pageSize 25, and later refreshes and next pages then
        // ask for 25.
        if(list.size()>20){
            pageSize=list.size();
        }
        // Reloads at least the number of posts already shown, so returning to the screen does not
        // shrink the list. The page counter goes back to 1, so the reload replaces the list.
        page = 1;
        // With 15 posts this requests 15 and pageSize stays 10; with 8 posts it requests the usual
        // 10.
        if(list.size()>10){
            getData(list.size());
        }else {
            getData(pageSize);
        }
        getNameHead();
    }
    /**
     * Refreshes the shared user details and the banner's name and avatar. The avatar is stored
     * only if it is non-empty, the name only if it is non-null, and the id on every success.
     */
    public void getNameHead() {
        HashMap<String, String> map1 = new HashMap<>();
        OkHttp.get(Config.userDetail)
                .add(map1)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String json) {
                        UserBean userBean = new Gson().fromJson(json, UserBean.class);
                        if (userBean!= null) {
                            if(userBean.getAvatar()!=null&&userBean.getAvatar().length()>0) {
                                cApplication.setHead(userBean.getAvatar());
                            }
                            if(userBean.getName()!=null) {
                                cApplication.setName(userBean.getName());
                            }
                            cApplication.setCId(""+userBean.getUserId());
                            if(cApplication.getName()!=null) {
                                headerBannerView.setName_Head(cApplication.getName(), cApplication.getHead());
                            }
                        }
                    }
                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    /**
     * next is the number of posts to request. Only later pages send lastId, the id of the last
     * loaded post, as a cursor; page 1 sends none, and its reply replaces the list.
     */
    public void getData(int next) {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("size", next + "");
        if (list.size() > 0&&page!=1) {
            lastId = list.get(list.size() - 1).getId();
            map1.put("lastId", lastId);
        } else {
            lastId = "";
        }
        // The page is captured, so the callback knows which request it is answering even after
        // page has moved on.
        final int current = page;
        OkHttp.get(Config.page)
                .add(map1)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String json) {
                        // A later page answered after a reload to page 1 is dropped.
                        if (current > 1 && page == 1) {
                            return;
                        }
                        ZoneBean zoneBean = new Gson().fromJson(json, ZoneBean.class);
                        // Load-more is turned on for every reply, including a null one. The fixed
                        // threshold of 10 below then turns it off: for example, 12 records
                        // returned for a request of 15 keep it on.
                        smoothListView.setLoadMoreEnable(true);
                        if (zoneBean != null && zoneBean.getRecords() != null) {
                            if (current == 1) {
                                list.clear();
                            }
                            if (zoneBean.getRecords().size() < 10) {
                                smoothListView.setLoadMoreEnable(false);
                            } else {
                                smoothListView.setLoadMoreEnable(true);
                            }
                            if (zoneBean.getRecords().size() > 0) {
                                list.addAll(zoneBean.getRecords());
                            }
                            zonelistView_adapter.notifyDataSetChanged();
                        }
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


                case R.id.img_jubao1:
                    Toast.makeText(getActivity(), "动态发布功能请从任务中心进入", Toast.LENGTH_LONG).show();
                    break;
                case R.id.tv_send://发布评论
                    String content = et_pinglun.getText().toString();
                    if (content.length() > 0 || imgList.size() > 0) {
                        // The send button stays disabled until append's callbacks or the handler
                        // turn it back on. With images, the upload runs first, and append follows
                        // from the handler.
                        tv_send.setClickable(false);
                        if ( imgList != null && imgList.size() > 0) {
                            dialog.show();
                            uploadFile(content);
                        } else {
                            append(content);
                        }
                    } else {
                        Toast.makeText(getActivity(), "请输入评论内容或图片", Toast.LENGTH_LONG).show();
                    }

                    break;
                case R.id.img_up:
                    //选择图片
                    openGallery();
                    break;
            }
        }
    };
    /**
     * Posts a JSON body with the target post, the text, the uploaded URLs as a string array when
     * there are any, and toId for a reply.
     */
    public void append(String content) {
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("issueId", issueId);
        map1.put("commentContent", content);
        if(imgListup!=null&&imgListup.size()>0){
            map1.put("commentImgs",imgListup.toArray( new String[0] ));
        }
        if (toId != null && toId.length() > 0) {
            map1.put("toId", toId);
        }
        OkHttp.post(Config.append)
                .add(map1)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String json) {
                        tv_send.setClickable(true);
                        // The response is the post's full comment list, and it replaces the
                        // comments of row pos.
                        List<ZoneBean.RecordsBean.IssueCommentsBean> pList = JSON.parseArray(json, ZoneBean.RecordsBean.IssueCommentsBean.class);
                        list.get(pos).setIssueComments(pList);
                        zonelistView_adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "评论成功", Toast.LENGTH_LONG).show();
                        et_pinglun.setText("");
                        ll_pinglun.setVisibility(View.GONE);
                        // Both image lists are emptied after success, so the next comment starts
                        // with no images.
                        imgListup.clear();
                        imgList.clear();
                        adapter.notifyDataSetChanged();
                        hideInput();
                    }

                    @Override
                    public void error(String msg) {
                        tv_send.setClickable(true);
                        showTextToast(msg);
                    }
                });
    }

    /**
     * 点赞
     *
     * @param p 动态在列表中的位置
     */
    public void clickLike(int p) {
        HashMap<String, String> map1 = new HashMap<>();
        // Posts a like for the post at p. A response with likeNum updates the likers, isMyLike and
        // the count; without likeNum the row is only redrawn. A missing isMyLike or issueLikes key
        // throws JSONException, which is caught, so nothing is updated.
        OkHttp.post(Config.clickLike + "/" + list.get(p).getId())
                .add(map1)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            if(jsonObject.has("likeNum")) {
                                String likeNum = jsonObject.getString("likeNum");
                                String isMyLike = jsonObject.getString("isMyLike");
                                List<ZoneBean.RecordsBean.IssueLikesBean> pList = JSON.parseArray(jsonObject.getString("issueLikes"), ZoneBean.RecordsBean.IssueLikesBean.class);
                                list.get(p).setIssueLikes(pList);
                                list.get(p).setIsMyLike(isMyLike);
                                list.get(p).setLikeNum(likeNum);
                            }
                            zonelistView_adapter.notifyDataSetChanged();

                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 取消点赞
     *
     * @param p 动态在列表中的位置
     */
    public void cancelLike(int p) {
        HashMap<String, String> map1 = new HashMap<>();
        // The same as clickLike, but it posts to the unlike endpoint; the row takes the counts the
        // server returns.
        OkHttp.post(Config.cancelLike + "/" + list.get(p).getId())
                .add(map1)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            if(jsonObject.has("likeNum")) {
                                String likeNum = jsonObject.getString("likeNum");
                                String isMyLike = jsonObject.getString("isMyLike");
                                List<ZoneBean.RecordsBean.IssueLikesBean> pList = JSON.parseArray(jsonObject.getString("issueLikes"), ZoneBean.RecordsBean.IssueLikesBean.class);
                                list.get(p).setIssueLikes(pList);
                                list.get(p).setIsMyLike(isMyLike);
                                list.get(p).setLikeNum(likeNum);
                            }
                            zonelistView_adapter.notifyDataSetChanged();

                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String msg) {

                        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * 图片上传服务接口
     */
    public void uploadFile(final String content) {
        File file = null;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each chosen path becomes a "file" part named after the current time in milliseconds, so
        // two images added in the same millisecond get the same name.
        for(int i=0;i<imgList.size();i++){
            file = new File(imgList.get(i));
            builder.addFormDataPart("file", System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(Config.uploadFiles)
                .method("POST", body)
                .addHeader("Authorization", cApplication.getAuthorization())
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The callbacks run off the main thread, so results reach the views only through the
        // handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String data = jsonObject.getString("data");
                    imgListup.clear();
                    // A data string of two characters or fewer, such as an empty JSON array,
                    // leaves imgListup empty. The comment is still sent then, with its text only.
                    if(data!=null&&data.length()>2){
                        List<ImgUpBean> imgUpBean = JSON.parseArray(data,ImgUpBean.class);
                        if(imgUpBean!=null&&imgUpBean.size()>0){
                            for(int i=0;i<imgUpBean.size();i++){
                                imgListup.add(imgUpBean.get(i).getPublicUrl());
                            }
                        }
                    }
                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("content", content);
                    message.setData(bundle);
                    handler.sendMessage(message);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Receives the upload result on the main thread. It always closes the dialog. "what" 1 means
     * the upload parsed, so the comment is sent and its callbacks re-enable the send button;
     * "what" 2 means it failed and re-enables the button here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 1) {
                tv_send.setClickable(true);
            }
            dialog.dismiss();
            switch (msg.what) {
                case 1:
                    //发布评论
                    String content = msg.getData().getString("content");
                    append(content);
                    break;
                case 2:
                    break;
            }
        }
    };
    /**
     * 关闭软键盘
     */
    public void hideInput() {
        // The keyboard is closed through the send button's window token, which belongs to the same
        // window as the comment field.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(tv_send.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Reused by the project-list action; it is cleared and refilled on each tap.
     */
    List<TypeBean> array = new ArrayList<>();
    @Override
    public void onRefresh() {
        // Reloads from page 1. The refresh indicator stops after a fixed 2 seconds, whether or not
        // the reply has come.
        page = 1;
        getData(pageSize);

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
        // Only stops the indicator after 2 seconds; onScrollStateChanged is what requests the next
        // page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothListView.stopLoadMore();
            }
        }, 2000);
    }
    @Override
    public void previewImg(int pos) {
        // Opens the selected images at pos with checking turned off, so they can only be viewed.
        Album.gallery(this)
                .requestCode(REQUEST_CODE_PREVIEW)
                .toolBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark))
                .currentPosition(pos)
                .checkedList(imgList)
                .checkFunction(false)
                .start();

    }

    @Override
    public void addCom(int pos) {
    }

    /**
     * 刷新gv显示
     */
    @Override
    public void updateGvImgShow(int pos) {
        // Called from the grid to drop the image at pos; the view follows on the next notify.
        imgList.remove(pos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only gallery results with RESULT_OK count. The selection replaces imgList in reverse
        // order: picks a, b, c become c, b, a.
        if (requestCode == REQUEST_CODE_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                imgList.clear();
                for(int i=Album.parseResult(data).size()-1;i>=0;i--){
                    imgList.add(Album.parseResult(data).get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void openGallery() {
        // Allows up to three images, shown in three columns with camera capture. The current
        // selection starts checked, and the result comes back in onActivityResult under
        // REQUEST_CODE_GALLERY.
        Album.album(this)
                .requestCode(REQUEST_CODE_GALLERY)
                .toolBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark))
                .selectCount(maxImgSize)
                .checkedList(imgList)
                .columnCount(3)
                .camera(true)
                .start();

    }
}
