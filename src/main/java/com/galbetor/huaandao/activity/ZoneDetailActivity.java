/*
 * Shows one post fetched by id from the server, with its images, attached files, likes and
 * comments. The user can like or unlike it, comment or reply with up to three photos, delete it,
 * open an edit screen, or add extra images and files to it. getData runs on every onResume and
 * rebuilds the screen, along with the shared list, commentslist, array and bean, from the reply.
 * Uploads go through a separate OkHttp client on a background thread and pass their results to
 * handler, which then calls append for comments or fabu for the attachment panel. The shared
 * imgtype flag decides which picked-image list the gallery, preview and removal callbacks work on.
 */
package com.galbetor.huaandao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ImgGrid1Adapter;
import com.galbetor.huaandao.adapter.ImgGridAdapter;
import com.galbetor.huaandao.adapter.ImgGrid_Adapter;
import com.galbetor.huaandao.adapter.PinglunDetaillistView_Adapter;
import com.galbetor.huaandao.bean.ImgUpBean;
import com.galbetor.huaandao.bean.TypeBean;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.callback.FreshImgCallBack;
import com.galbetor.huaandao.callback.ImageResultCallback;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.ImgLoader;
import com.galbetor.huaandao.util.ProcessImageUtil;
import com.galbetor.huaandao.util.TimeProcessingUtil;
import com.galbetor.huaandao.view.Mygridview;
import com.galbetor.huaandao.view.Mylistview;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The image adapters are given this activity as their callback. Through it they call previewImg,
 * updateGvImgShow, openGallery and addCom when the user taps their cells.
 */
public class ZoneDetailActivity extends BaseActivity implements FreshImgCallBack {
    /**
     * The view fields are package-visible, not private, because the generated binder in this
     * package writes them directly. They stay null until ButterKnife.bind runs in onCreate.
     */
    LinearLayout ll_back;
    TextView tv_title;
    Mygridview img_grid;
    Mylistview list_view;
    EditText et_pinglun;
    TextView tv_send;
    TextView tv_name;
    TextView tv_content;
    RoundedImageView img_logo;
    TextView tv_num;
    TextView tv_statu;
    TextView tv_like;
    TextView tv_time;
    LinearLayout ll_files;
    TextView tv_gongshi;
    /**
     * Intent extra read in initView. Only the value "1" makes the img_del menu button visible.
     */
    String type;
    TextView tv_pinglun;
    Mygridview gvImage;
    CApplication cApplication;
    ImageView img_up;
    ImgGrid_Adapter adapter;
    PinglunDetaillistView_Adapter pinglunlistView_adapter;
    /**
     * Images of the post as last fetched. getData refills it, img_grid displays it, and
     * openGallery counts it against the nine-image limit.
     */
    List<ZoneBean.RecordsBean.IssueImgsBean> list = new ArrayList<>();
    /**
     * Comments shown in list_view. The reply click uses the adapter position as an index into this
     * list, so it must match what the adapter displays.
     */
    List<ZoneBean.RecordsBean.IssueCommentsBean> commentslist = new ArrayList<>();
    /**
     * Post id from the intent. It goes into every request, either in the URL path or as a body
     * field.
     */
    String id;
    /**
     * Copied from the post in getData, but only when the reply carries the field; otherwise the
     * previous value stays. The value "2" makes deletion ask for a reason, and the value is passed
     * to the edit screen as editType.
     */
    String issueOwnType;
    InputMethodManager imm;
    /**
     * Id of the comment being replied to. An empty or null value makes append leave out toId and
     * send a top-level comment.
     */
    String toId;
    TextView tv_create;
    /**
     * Holds "0" or "1" from the server and decides whether a tap on tv_like likes or unlikes. A
     * tap before getData succeeds does nothing, and a post without the flag counts as not liked.
     */
    String isMyLike;
    Dialog dialog;
    TextView tv_address;
    LinearLayout ll_pinglun;
    TextView tv_like1;
    ImageView img_del;
    LinearLayout ll_del;
    TextView tv_add;
    TextView tv_edit;
    TextView tv_del;
    LinearLayout ll_add;
    TextView tv_name1;
    private static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Upper bound on photos picked for one comment, passed to the gallery as its selection count.
     */
    private static final int maxImgSize = 3;
    private static final int REQUEST_CODE_GALLERY = 100; // 相册选择
    /**
     * Local paths of photos picked for the comment being written. adapter1 shows them in gvImage,
     * and uploadFile sends them.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Public URLs returned for the comment photos by uploadFile. append sends them as commentImgs.
     */
    private List<String> imgListup = new ArrayList<>();
    /**
     * Upload results for the attachment images, built in uploadFile1(). fabu sends them as
     * issueImgs, each entry carrying the description from the matching imgList1 entry.
     */
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgListup1 = new ArrayList<>();
    private ImgGrid1Adapter adapter1;
    Mygridview gvImage1;
    /**
     * Tracks whether the ll_del menu is open. img_del toggles it, and each menu action closes it.
     */
    boolean isvis = false;
    /**
     * Files uploaded from the attachment panel but not yet submitted. The rows in ll_files1 mirror
     * this list, and fabu sends it as issueFiles.
     */
    private List<ZoneBean.RecordsBean.IssueFilesBean> issueFiles = new ArrayList<>();
    LinearLayout ll_files1;
    TextView tv_send1;
    /**
     * The post from the last successful getData. It stays null until then, and the gongshi and
     * like taps check it before using it.
     */
    ZoneBean.RecordsBean bean;
    // 点击附件上传图片时用
    private ProcessImageUtil mImageUtil;

    /**
     * Images picked in the attachment panel. Until uploadFile1() runs, sourceUrl holds the local
     * file path, and fileDesc holds whatever addCom stored.
     */
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgList1 = new ArrayList<>();
    private ImgGridAdapter imgGridAdapter;
    /**
     * Projects of a team post, rebuilt in getData. The dialog opened from tv_num shows them.
     */
    List<TypeBean> array = new ArrayList<>();

    /**
     * Set to "1" when the comment input opens and to "2" when tv_add opens the attachment panel.
     * previewImg, updateGvImgShow, onActivityResult and openGallery all branch on it.
     */
    String imgtype = "1";// 1评论2编辑

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zonedetail;
    }

    /**
     * ButterKnife.bind must run before initView and initEvent, because both dereference the bound
     * views. Post data is not loaded here; onResume loads it, which also covers the first display.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        ButterKnife.bind(this);
        this.initView();
        this.initEvent();
    }

    @Override
    public void initView() {
        // The alpha scale runs from 0 to 255, so 100 leaves the panel's background partly
        // see-through over the content.
        ll_add.getBackground().setAlpha(100);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // One loading dialog is shared by every upload. Whichever callback finishes an upload
        // dismisses it.
        dialog = DialogUitl.loadingDialog(this, "正在上传");
        tv_title.setText("详情");
        Intent intent = getIntent();
        // A type of "1" reveals the delete/edit menu button. Any other value, or a missing extra,
        // leaves the button as the layout defines it.
        if (intent != null) {
            id = intent.getStringExtra("id");
            type = intent.getStringExtra("type");
            if (type != null && type.equals("1")) {
                img_del.setVisibility(View.VISIBLE);
            }
        }

        adapter = new ImgGrid_Adapter(this, list);
        img_grid.setAdapter(adapter);
        // Opens the image viewer with the whole image list as JSON and the tapped index as a
        // string extra named "possion".
        img_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Gson gson = new Gson();
                String json = gson.toJson(list);
                startActivity(new Intent(ZoneDetailActivity.this, ImageLoadActivity.class)
                        .putExtra("possion", position + "").putExtra("img", json));
            }
        });

        pinglunlistView_adapter = new PinglunDetaillistView_Adapter(this, commentslist);
        list_view.setAdapter(pinglunlistView_adapter);
        // Starts a reply to the tapped comment. It records that comment's id as toId, puts the
        // author's name in the hint, and clears any picked photos and text so the reply starts
        // empty.
        pinglunlistView_adapter.setClickListener(new PinglunDetaillistView_Adapter.setClick() {
            @Override
            public void onClick(int position) {
                imgtype = "1";
                ll_pinglun.setVisibility(View.VISIBLE);
                toId = commentslist.get(position).getId();
                et_pinglun.setHint("回复" + commentslist.get(position).getFromUserName() + ":");
                et_pinglun.setText("");
                imgListup.clear();
                imgList.clear();
                adapter1.notifyDataSetChanged();
                showSoftInputFromWindow(et_pinglun);
            }
        });

        // adapter1 shows imgList and reports taps back to this activity. Every change to imgList
        // is followed by a notify on it.
        adapter1 = new ImgGrid1Adapter(ZoneDetailActivity.this, imgList, this);
        gvImage.setAdapter(adapter1);
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                previewImg(i);
            }
        });
        // Used only by tv_name1 through getAnyFile. On success, the file's last path segment
        // becomes the upload name; for example "/a/b/report.pdf" gives "report.pdf".
        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    String name = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1, file.getAbsolutePath().length());
                    dialog.show();
                    uploadFile1(file, name);
                }
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void beforeCamera() {

            }
        });

        // Shows imgList1 with a starting limit of nine. getData lowers that limit by the number of
        // files already attached to the post.
        imgGridAdapter = new ImgGridAdapter(this, imgList1, 9, this);
        gvImage1.setAdapter(imgGridAdapter);
    }

    /**
     * All clickable views share one listener, which dispatches on the view id.
     */
    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_like.setOnClickListener(listener);
        tv_send.setOnClickListener(listener);
        tv_gongshi.setOnClickListener(listener);
        tv_pinglun.setOnClickListener(listener);
        img_up.setOnClickListener(listener);
        img_del.setOnClickListener(listener);
        tv_del.setOnClickListener(listener);
        tv_add.setOnClickListener(listener);
        tv_edit.setOnClickListener(listener);
        ll_add.setOnClickListener(listener);
        tv_name1.setOnClickListener(listener);
        tv_send1.setOnClickListener(listener);
        tv_num.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_num:
                    // Lists the team post's projects gathered into array by getData. The chosen
                    // item is ignored.
                    DialogUitl.showTypeDialog(mContext, array, new DialogUitl.StringArrayDialogCallback4() {
                        @Override
                        public void onItemClick(String name, int code, String needWorkPower, String scopeType, String scopeTypeName) {

                        }
                    });
                    break;
                case R.id.tv_like:
                    if (bean == null) {
                        break;
                    }
                    if (isMyLike == null || isMyLike.equals("0")) {
                        clickLike();
                    } else {
                        cancelLike();
                    }
                    break;
                case R.id.tv_send:
                    // Sending needs text, at least one picked photo, or both. tv_send stays
                    // unclickable until the request path ends: through append's callbacks, a
                    // handler message other than 1, or uploadFile's failure callback.
                    String pinglunStr = et_pinglun.getText().toString();
                    if (pinglunStr.length() <= 0 && imgList.size() <= 0) {
                        Toast.makeText(ZoneDetailActivity.this, "请输入评论内容或图片", Toast.LENGTH_LONG).show();
                        return;
                    }
                    tv_send.setClickable(false);
                    // Photos are uploaded first, so their URLs are in imgListup before append
                    // builds the body. Message 1 from uploadFile then carries the text into
                    // append.
                    if (imgList != null && imgList.size() > 0) {
                        dialog.show();
                        uploadFile(pinglunStr);
                    } else {
                        append(pinglunStr);
                    }

                    break;
                case R.id.tv_gongshi:
                    // Opens the list of related people, passed as JSON. Nothing happens before the
                    // post has loaded.
                    if (bean != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(bean.getRelPeople());
                        startActivity(new Intent(ZoneDetailActivity.this, GongshilistActivity.class).putExtra("json", json));
                    }
                    break;
                case R.id.tv_pinglun:
                    // A top-level comment clears toId, so append sends no reply target.
                    imgtype = "1";
                    toId = "";
                    et_pinglun.setHint("请输入评论:");
                    et_pinglun.setText("");
                    ll_pinglun.setVisibility(View.VISIBLE);
                    showSoftInputFromWindow(et_pinglun);
                    break;
                case R.id.img_up:
                    openGallery();
                    break;
                case R.id.img_del:
                    // Toggles the edit/delete menu and keeps isvis in step with its visibility.
                    if (!isvis) {
                        isvis = true;
                        ll_del.setVisibility(View.VISIBLE);
                    } else {
                        isvis = false;
                        ll_del.setVisibility(View.GONE);
                    }
                    break;
                case R.id.tv_del:
                    isvis = false;
                    ll_del.setVisibility(View.GONE);
                    // Team posts ("2") need a deletion reason. The input dialog stays open with a
                    // toast until a non-empty reason is given. Every other post gets a plain
                    // confirmation and calls delete with an empty reason, which delete then leaves
                    // out of the body.
                    if (issueOwnType != null && issueOwnType.equals("2")) {
                        DialogUitl.showSimpleInputDialog(ZoneDetailActivity.this,
                                "删除理由", new DialogUitl.SimpleCallback() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog, String content) {
                                        if (content != null && content.length() > 0) {
                                            delete(content);
                                            dialog.dismiss();
                                        } else {
                                            showTextToast("请输入删除理由");
                                        }
                                    }
                                });
                    } else {
                        DialogUitl.showSimpleDialog(ZoneDetailActivity.this,
                                "确定删除这条动态吗？", new DialogUitl.SimpleCallback() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog, String content) {
                                        // Only the content "确定" counts as confirmation; any other
                                        // content does nothing.
                                        if (content.equals("确定")) {
                                            delete("");
                                        }
                                    }
                                });
                    }
                    break;
                case R.id.tv_edit:
                    isvis = false;
                    ll_del.setVisibility(View.GONE);
                    // The edit screen receives the post id and its type. Because onResume calls
                    // getData, the edits are shown on return.
                    startActivity(new Intent(ZoneDetailActivity.this,
                            FaBuEditActivity.class).putExtra("id", id).putExtra("editType", issueOwnType));
                    break;
                case R.id.tv_add:
                    isvis = false;
                    ll_del.setVisibility(View.GONE);
                    // Switching imgtype to "2" sends gallery, preview and removal callbacks to
                    // imgList1 until a comment action sets it back to "1".
                    imgtype = "2";
                    ll_add.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_add:
                    ll_add.setVisibility(View.GONE);
                    break;
                case R.id.tv_name1:
                    // Lets the user pick any file. The result reaches mImageUtil's callback, which
                    // uploads it through uploadFile1(File, String).
                    mImageUtil.getAnyFile();
                    break;
                case R.id.tv_send1:
                    // When images are picked, they are uploaded first and handler message 4 calls
                    // fabu. Otherwise fabu submits straight away, with only the files already in
                    // issueFiles.
                    if (imgList1 != null && imgList1.size() > 0) {
                        dialog.show();
                        uploadFile1();
                    } else {
                        fabu();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the results of the OkHttp background callbacks and runs them on the main thread.
     * Every message closes the loading dialog, and all but 1 re-enable tv_send; for 1, append's
     * callbacks do that when the comment is sent. Message 1 posts the comment,
     * 2 redraws the pending file rows, 3 shows an upload refusal, and 4 submits the append.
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
                Bundle bundle = msg.getData();
                String pinglunStr = bundle.getString("content");
                append(pinglunStr);
            } else if (msg.what == 2) {
                // Rebuilds the file rows of the attachment panel from issueFiles. The old rows are
                // cleared first, so a file appears only once.
                if (issueFiles.size() > 0) {
                    ll_files1.removeAllViews();
                    ll_files1.setVisibility(View.VISIBLE);
                }
                // Each row shows the file name with an icon picked from its extension, plus a
                // tappable view holding the file id.
                for (int i = 0; i < issueFiles.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.view_setfile, null);
                    //时间为item的文件的id
                    TextView tv_time = view.findViewById(R.id.tv_time);
                    tv_time.setText(issueFiles.get(i).getId());
                    //用于显示文件的名称
                    TextView tv_name = view.findViewById(R.id.tv_name);
                    tv_name.setText(issueFiles.get(i).getFileName());
                    tv_name.setPadding(0, 15, 0, 15);
                    tv_name.setCompoundDrawablePadding(10);
                    tv_name.setText(issueFiles.get(i).getFileName());
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_wz);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_name.setCompoundDrawables(drawable, null, null, null);

                    if (issueFiles.get(i).getFileName() != null) {
                        String fileName = issueFiles.get(i).getFileName();
                        tv_name.setText(fileName);
                        // The extension is the lowercased text after the last dot, so "Plan.XLSX"
                        // gives "xlsx" and the Excel icon. A name with no dot yields the whole
                        // name, matches no case, and keeps the default icon set above.
                        String expansionName = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                        if (expansionName.equals("xlsx") || expansionName.equals("xls")) {
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_excel);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        } else if (expansionName.equals("doc") || expansionName.equals("docx")) {
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_word);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        } else if (expansionName.equals("ppt") || expansionName.equals("pptx")) {
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_ppt);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        } else if (expansionName.equals("jpg") || expansionName.equals("jpeg") || expansionName.equals("png") || expansionName.equals("gif")) {
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_image);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        } else if (expansionName.equals("pdf")) {
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_pdf);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        } else if (expansionName.equals("rar") || expansionName.equals("zip")) {
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zip);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        }
                    }
                    // Tapping the id view removes the matching file from issueFiles and its row
                    // from ll_files1, so fabu will not send it.
                    tv_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String fileId = tv_time.getText().toString();
                            for (int i = 0; i < issueFiles.size(); i++) {
                                if (issueFiles.get(i).getId().equals(fileId)) {
                                    issueFiles.remove(i);
                                }
                            }
                            ll_files1.removeView(view);
                        }
                    });
                    ll_files1.addView(view);
                }
            } else if (msg.what == 3) {
                showTextToast(String.valueOf(msg.obj));
            } else if (msg.what == 4) {
                fabu();
            }
        }
    };

    /**
     * Reloading on every resume refreshes the screen after returning from the edit screen or the
     * image viewer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initDatas();
    }

    @Override
    public void initDatas() {
        getData();
    }

    /**
     * Pauses image loads that Glide tracks for the application context once this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.with(getApplicationContext()).pauseRequests();
    }

    /**
     * Focus must be taken before showSoftInput, otherwise the keyboard may not attach to the
     * field.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }

    /**
     * Hides the comment panel, then the keyboard, using tv_send's window token because it sits in
     * the same window as the input.
     */
    public void hideInput() {
        ll_pinglun.setVisibility(View.GONE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(tv_send.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Fetches the post by id, with an empty parameter map and the stored authorization. On success
     * it replaces bean and redraws every section of the screen; on error it does nothing.
     */
    public void getData() {
        HashMap map = new HashMap<>();
        OkHttp.get(Config.issue + "/" + id).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String data) {
                // A body of four characters or fewer, such as "{}", is ignored, and the screen
                // keeps its previous content.
                if (data != null && data.length() > 4) {
                    Gson gson = new Gson();
                    bean = gson.fromJson(data, ZoneBean.RecordsBean.class);
                    list.clear();
                    // The shared lists are cleared and refilled in place, rather than replaced,
                    // because the adapters hold references to these same list objects.
                    if (bean.getIssueImgs() != null && bean.getIssueImgs().size() > 0) {
                        list.addAll(bean.getIssueImgs());
                    }
                    adapter.notifyDataSetChanged();
                    commentslist.clear();
                    // The comment list is hidden when the post has no comments.
                    if (bean.getIssueComments() != null && bean.getIssueComments().size() > 0) {
                        commentslist.addAll(bean.getIssueComments());
                        list_view.setVisibility(View.VISIBLE);
                    } else {
                        list_view.setVisibility(View.GONE);
                    }
                    pinglunlistView_adapter.notifyDataSetChanged();
                    // 发布者名称
                    if (bean.getOwnerName() != null) {
                        tv_name.setText(bean.getOwnerName());
                    }
                    if (bean.getIssueText() != null) {
                        tv_content.setText(bean.getIssueText());
                    }
                    // 头像
                    if (bean.getOwnerAvatar() != null && bean.getOwnerAvatar().length() > 0) {
                        ImgLoader.display(mContext, bean.getOwnerAvatar(), img_logo);
                    }
                    //工事
                    if (bean.getRelPeople() != null && bean.getRelPeople().size() <= 0) {
                        tv_gongshi.setVisibility(View.GONE);
                    } else {
                        tv_gongshi.setVisibility(View.VISIBLE);
                    }
                    // 定位
                    if (bean.getIssuePosition() != null) {
                        tv_address.setVisibility(View.VISIBLE);
                        StringBuffer sb = new StringBuffer();
                        if (bean.getIssuePosition().getCity() != null) {
                            sb.append(bean.getIssuePosition().getCity() + "·");
                        }
                        if (bean.getIssuePosition().getPosition() != null && bean.getIssuePosition().getPosition().length() > 0) {
                            sb.append(bean.getIssuePosition().getPosition());
                        } else {
                            sb.append(bean.getIssuePosition().getDistrict() + "");
                        }
                        tv_address.setText(sb.toString());
                    } else {
                        tv_address.setVisibility(View.GONE);
                    }
                    //点赞
                    if (bean.getIssueLikes() != null && bean.getIssueLikes().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < bean.getIssueLikes().size(); i++) {
                            stringBuffer.append(bean.getIssueLikes().get(i).getName() + "，");
                        }
                        if (stringBuffer.length() > 1) {
                            String dianZan = stringBuffer.substring(0, stringBuffer.length() - 1);
                            tv_like1.setText(dianZan);
                            tv_like1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_like1.setVisibility(View.GONE);
                    }
                    // Both views start hidden, and only the team and company cases below show them
                    // again.
                    tv_num.setVisibility(View.GONE);
                    tv_create.setVisibility(View.GONE);
                    //动态分类：1个人动态、2团队动态、其他为公司动态
                    if (bean.getIssueOwnType() != null) {
                        issueOwnType = bean.getIssueOwnType();
                        if (bean.getIssueOwnType().equals("1")) {
                            tv_statu.setText("[ 个人动态 ]");
                            tv_statu.setTextColor(Color.parseColor("#f75047"));
                        } else if (bean.getIssueOwnType().equals("2")) {
                            // 项目
                            if (bean.getProjects() != null && bean.getProjects().size() > 0) {
                                // For team posts, the project names are joined with "," for
                                // tv_num, with the trailing comma dropped. array is rebuilt with
                                // each project's id and name for the tv_num dialog.
                                StringBuffer sb = new StringBuffer();
                                array.clear();
                                for (int i = 0; i < bean.getProjects().size(); i++) {
                                    sb.append(bean.getProjects().get(i).getProjectName() + ",");
                                    TypeBean bean1 = new TypeBean();
                                    bean1.setId(bean.getProjects().get(i).getId());
                                    bean1.setProjectName(bean.getProjects().get(i).getProjectName());
                                    array.add(bean1);
                                }
                                if (sb.length() > 1) {
                                    tv_num.setText(sb.substring(0, sb.toString().length() - 1));
                                }
                                tv_num.setVisibility(View.VISIBLE);
                            }
                            tv_statu.setText("[ 团队动态 ]");
                            if (bean.getIssueCatName() != null) {
                                tv_statu.setText("[ 团队动态-" + bean.getIssueCatName() + " ]");
                            }
                            tv_statu.setTextColor(Color.parseColor("#ffaf38"));
                            tv_create.setVisibility(View.VISIBLE);
                        } else {
                            tv_statu.setText("[ 公司动态 ]");
                            tv_statu.setTextColor(Color.parseColor("#5472ea"));
                            tv_create.setVisibility(View.VISIBLE);
                        }
                    }
                    //发布者
                    if (bean.getCreateUserName() != null) {
                        tv_create.setText("发布者：" + bean.getCreateUserName());
                    }
                    // The server's like flag decides the drawing. "1" shows the count in red with
                    // the filled icon. Anything else shows the grey icon with the count, or "点赞"
                    // when the count is missing or "0".
                    isMyLike = bean.getIsMyLike();
                    if (bean.getIsMyLike() != null && bean.getIsMyLike().equals("1")) {
                        tv_like.setText(bean.getLikeNum() + "");
                        tv_like.setTextColor(getResources().getColor(R.color.red));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_dz_xz);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_like.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        if (bean.getLikeNum() != null && !bean.getLikeNum().equals("0")) {
                            tv_like.setText(bean.getLikeNum() + "");
                        } else {
                            tv_like.setText("点赞");
                        }
                        tv_like.setTextColor(getResources().getColor(R.color.b333));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_dz);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_like.setCompoundDrawables(drawable, null, null, null);
                    }
                    // Shows the comment count, or the "评论" label when the count is missing or "0".
                    if (bean.getCommentNum() != null && !bean.getCommentNum().equals("0")) {
                        tv_pinglun.setText(bean.getCommentNum());
                    } else {
                        tv_pinglun.setText("评论");
                    }
                    // The creation time is parsed as "yyyy-MM-dd HH:mm" and shown in the form
                    // TimeProcessingUtil produces. A parse failure leaves tv_time unchanged.
                    if (bean.getCreateTime() != null) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        Date date = null;
                        try {
                            date = simpleDateFormat.parse(bean.getCreateTime());
                            tv_time.setText(TimeProcessingUtil.getTime(date) + "");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // 文件
                    ll_files.removeAllViews();
                    // Files already on the post reduce the attachment image limit; two files leave
                    // room for seven. Each row is tagged with its index so the click can find its
                    // file.
                    if (bean.getIssueFiles() != null && bean.getIssueFiles().size() > 0) {
                        imgGridAdapter.setMax(9 - bean.getIssueFiles().size());
                        ll_files.setVisibility(View.VISIBLE);
                        for (int i = 0; i < bean.getIssueFiles().size(); i++) {
                            View view = LayoutInflater.from(ZoneDetailActivity.this).inflate(R.layout.view_getfile, null);
                            TextView name = view.findViewById(R.id.tv_name);
                            name.setTag(i);
                            name.setText(bean.getIssueFiles().get(i).getFileName());
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_wz);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            name.setCompoundDrawables(drawable, null, null, null);
                            if (bean.getIssueFiles().get(i).getFileName() != null) {
                                String fileName = bean.getIssueFiles().get(i).getFileName();
                                name.setText(fileName);
                                String expansionName = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                                if (expansionName.equals("xlsx") || expansionName.equals("xls")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_excel);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    name.setCompoundDrawables(drawable1, null, null, null);
                                } else if (expansionName.equals("doc") || expansionName.equals("docx")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_word);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    name.setCompoundDrawables(drawable1, null, null, null);
                                } else if (expansionName.equals("ppt") || expansionName.equals("pptx")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_ppt);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    name.setCompoundDrawables(drawable1, null, null, null);
                                } else if (expansionName.equals("jpg") || expansionName.equals("jpeg") || expansionName.equals("png") || expansionName.equals("gif")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_image);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    name.setCompoundDrawables(drawable1, null, null, null);
                                } else if (expansionName.equals("pdf")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_pdf);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    name.setCompoundDrawables(drawable1, null, null, null);
                                } else if (expansionName.equals("rar") || expansionName.equals("zip")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zip);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    name.setCompoundDrawables(drawable1, null, null, null);
                                }
                            }
                            name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tag is an Integer, and Integer.hashCode returns its
                                    // value, so this reads back the row index. The lookup goes
                                    // through bean at click time, so it uses whichever post the
                                    // latest getData stored.
                                    startActivity(new Intent(ZoneDetailActivity.this,
                                            WebX5Activity.class).putExtra("url", bean.getIssueFiles().get(name.getTag().hashCode()).getSourceUrl()));
                                }
                            });
                            ll_files.addView(view);
                        }
                    } else {
                        ll_files.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(String errmsg) {

            }
        });
    }

    /**
     * Posts a comment on this post. The body holds issueId and the text, the uploaded photo URLs
     * when there are any, and toId when replying. Success clears the input and photos, reloads the
     * post and closes the panel. Either outcome makes tv_send clickable again.
     */
    public void append(String pinglunStr) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("issueId", id);
        map.put("commentContent", pinglunStr);
        if (imgListup != null && imgListup.size() > 0) {
            map.put("commentImgs", imgListup.toArray(new String[0]));
        }
        if (toId != null && toId.length() > 0) {
            map.put("toId", toId);
        }
        // The body is sent as JSON, with commentImgs as a string array.
        OkHttp.post(Config.append).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String data) {
                tv_send.setClickable(true);
                et_pinglun.setText("");
                imgListup.clear();
                imgList.clear();
                adapter1.notifyDataSetChanged();
                showTextToast("评论成功");
                initDatas();
                hideInput();
            }

            @Override
            public void error(String errmsg) {
                tv_send.setClickable(true);

            }
        });
    }

    /**
     * Asks the server to delete this post, adding verifyDesc only when a reason was given. A reply
     * of "1" means the post was deleted and the screen closes. Any other reply is reported as a
     * deletion sent for approval. Errors show the server message.
     */
    public void delete(String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceIssue", id);
        if (reason != null && reason.length() > 0) {
            map.put("verifyDesc", reason);
        }
        OkHttp.post(Config.delete).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String data) {
                if (data.equals("1")) {
                    showTextToast("删除成功");
                    finish();
                } else {
                    showTextToast("提交删除审批成功");
                }
                hideInput();
            }

            @Override
            public void error(String errmsg) {
                showTextToast(errmsg);
            }
        });
    }

    /**
     * Uploads every picked comment photo in one multipart request, then lets handler post the
     * comment with the returned URLs. The callbacks run on OkHttp's background thread, which is
     * why the result goes through handler.
     */
    public void uploadFile(String pinglunStr) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imgList.size(); i++) {
            File file = new File(imgList.get(i));
            // Each part is named from the current millisecond plus ".jpg". Parts built within the
            // same millisecond therefore share a name.
            builder.addFormDataPart("file", System.currentTimeMillis() + ".jpg",
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(Config.uploadFiles)
                .method("POST", requestBody).addHeader("Authorization", cApplication.getAuthorization()).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        //新建一个call对象
        Call call = okHttpClient.newCall(request);
        //请求加入调度，重写回调方法
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tv_send.setClickable(true);
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply must be a JSON object with a "data" field. A missing field or
                // malformed JSON takes the catch path instead.
                String rst = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(rst);
                    String data = jsonObject.getString("data");
                    imgListup.clear();
                    // A "data" of two characters or fewer, such as "[]", adds no URLs. The comment
                    // is then sent without images.
                    if (data != null && data.length() > 2) {
                        List<ImgUpBean> beans = JSON.parseArray(data, ImgUpBean.class);
                        if (beans != null && beans.size() > 0) {
                            for (int i = 0; i < beans.size(); i++) {
                                imgListup.add(beans.get(i).getPublicUrl());
                            }
                        }
                    }
                    // Message 1 carries the text in its Bundle, so append runs on the main thread
                    // with the same text the user typed.
                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("content", pinglunStr);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    // A parse failure sends message 2, which re-enables tv_send and closes the
                    // dialog without posting the comment.
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Uploads the images picked in the attachment panel. The returned file ids, names and public
     * URLs go into imgListup1, then message 4 triggers fabu.
     */
    public void uploadFile1() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imgList1.size(); i++) {
            // Until uploaded, each entry's sourceUrl is a local path, as set in onActivityResult.
            File file = new File(imgList1.get(i).getSourceUrl());
            builder.addFormDataPart("file", System.currentTimeMillis() + ".jpg",
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(Config.uploadFiles)
                .method("POST", requestBody).addHeader("Authorization", cApplication.getAuthorization()).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        //新建一个call对象
        Call call = okHttpClient.newCall(request);
        //请求加入调度，重写回调方法
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tv_send1.setClickable(true);
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rst = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(rst);
                    String data = jsonObject.getString("data");
                    imgListup1.clear();
                    if (data != null && data.length() > 2) {
                        List<ImgUpBean> beans = JSON.parseArray(data, ImgUpBean.class);
                        if (beans != null && beans.size() > 0) {
                            for (int i = 0; i < beans.size(); i++) {
                                ZoneBean.RecordsBean.IssueImgsBean bean1 = new ZoneBean.RecordsBean.IssueImgsBean();
                                bean1.setId(beans.get(i).getFileId());
                                bean1.setFileName(beans.get(i).getFileName());
                                bean1.setSourceUrl(beans.get(i).getPublicUrl());
                                // The i-th result takes the description of the i-th picked image.
                                // This relies on the reply listing files in the order the parts
                                // were added.
                                bean1.setFileDesc(imgList1.get(i).getFileDesc());
                                imgListup1.add(bean1);
                            }
                        }
                    }
                    Message message = new Message();
                    message.what = 4;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    // On a parse failure, message 2 closes the dialog, but fabu is not called.
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        });
    }


    /**
     * Submits the extra images and files for this post. issueImgs and issueFiles are sent only
     * when non-empty. Success closes the panel, reloads the post, and clears every piece of
     * attachment state along with the file rows.
     */
    public void fabu() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        if (imgListup1 != null && imgListup1.size() > 0) {
            map.put("issueImgs", imgListup1);
        }
        if (issueFiles != null && issueFiles.size() > 0) {
            map.put("issueFiles", issueFiles);
        }
        // Both outcomes make tv_send1 clickable and close the dialog; only an error shows a toast.
        OkHttp.post(Config.complete).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String data) {
                tv_send1.setClickable(true);
                dialog.dismiss();
                ll_add.setVisibility(View.GONE);
                initDatas();
                imgList1.clear();
                imgListup1.clear();
                issueFiles.clear();
                ll_files1.removeAllViews();
                imgGridAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String errmsg) {
                showTextToast(errmsg);
                tv_send1.setClickable(true);
                dialog.dismiss();
            }
        });

    }

    /**
     * Likes the post and redraws the like area from the server's reply, with no full reload.
     */
    public void clickLike() {
        HashMap map = new HashMap<>();
        OkHttp.post(Config.clickLike + "/" + id).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String data) {
                try {
                    JSONObject result = new JSONObject(data);
                    // A reply without "likeNum" changes nothing. Otherwise isMyLike takes the
                    // server value, which decides whether the next tap likes or unlikes.
                    if (result.has("likeNum")) {
                        String likeNum = result.getString("likeNum");
                        isMyLike = result.getString("isMyLike");
                        // The liker list in bean is replaced, so a later redraw uses the new
                        // names.
                        List<ZoneBean.RecordsBean.IssueLikesBean> array1 = JSON.parseArray(result.getString("issueLikes"), ZoneBean.RecordsBean.IssueLikesBean.class);
                        bean.setIssueLikes(array1);
                        if (bean.getIssueLikes() != null && bean.getIssueLikes().size() > 0) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < bean.getIssueLikes().size(); i++) {
                                stringBuffer.append(bean.getIssueLikes().get(i).getName() + "，");
                            }
                            if (stringBuffer.length() > 1) {
                                String dianZan = stringBuffer.substring(0, stringBuffer.length() - 1);
                                tv_like1.setText(dianZan);
                                tv_like1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_like1.setVisibility(View.GONE);
                        }
                        tv_like.setText(likeNum + "");
                        tv_like.setTextColor(getResources().getColor(R.color.red));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_dz_xz);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_like.setCompoundDrawables(drawable, null, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errmsg) {

            }
        });
    }

    /**
     * Unlikes the post and redraws the like area from the reply. It mirrors clickLike but uses the
     * grey icon and shows "点赞" when the count is "0".
     */
    public void cancelLike() {
        HashMap map = new HashMap<>();
        OkHttp.post(Config.cancelLike + "/" + id).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String data) {
                try {
                    JSONObject result = new JSONObject(data);
                    if (result.has("likeNum")) {
                        String likeNum = result.getString("likeNum");
                        isMyLike = result.getString("isMyLike");
                        List<ZoneBean.RecordsBean.IssueLikesBean> array1 = JSON.parseArray(result.getString("issueLikes"), ZoneBean.RecordsBean.IssueLikesBean.class);
                        bean.setIssueLikes(array1);
                        if (bean.getIssueLikes() != null && bean.getIssueLikes().size() > 0) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < bean.getIssueLikes().size(); i++) {
                                stringBuffer.append(bean.getIssueLikes().get(i).getName() + "，");
                            }
                            if (stringBuffer.length() > 1) {
                                String dianZan = stringBuffer.substring(0, stringBuffer.length() - 1);
                                tv_like1.setText(dianZan);
                                tv_like1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_like1.setVisibility(View.GONE);
                        }
                        // A zero count shows the "点赞" label instead of the number.
                        if (!likeNum.equals("0")) {
                            tv_like.setText(likeNum + "");
                        } else {
                            tv_like.setText("点赞");
                        }
                        tv_like.setTextColor(getResources().getColor(R.color.b333));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_dz);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_like.setCompoundDrawables(drawable, null, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errmsg) {

            }
        });
    }

    /**
     * Uploads one file picked through mImageUtil. On success it adds the file to issueFiles and
     * has handler redraw the file rows. On a refusal or a parse failure it has handler show a
     * message.
     */
    public void uploadFile1(File file, String fileName) {
        if (fileName != null && fileName.length() > 0) {
            // The name is URL-encoded before going into the multipart header, so "a b.pdf" is sent
            // as "a+b.pdf".
            fileName = URLEncoder.encode(fileName);
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                //file
                .addFormDataPart("file", fileName,
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().
                url(Config.uploadFile)
                .method("POST", body)
                .addHeader("Authorization", cApplication.getAuthorization())
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        //新建一个call对象
        Call call = okHttpClient.newCall(request);
        //请求加入调度，重写回调方法
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rst = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(rst);
                    String data = jsonObject.getString("data");
                    String code = jsonObject.getString("code");
                    // The upload counts as accepted only when "code" is "0" and "data" does not
                    // contain "上传失败".
                    if (code.equals("0") && !data.contains("上传失败")) {
                        if (data != null && data.length() > 2) {
                            // 添加文件
                            ZoneBean.RecordsBean.IssueFilesBean bean1 = new Gson().fromJson(data, ZoneBean.RecordsBean.IssueFilesBean.class);
                            if (bean1 != null) {
                                bean1.setId(bean1.getFileId());
                                bean1.setFileName(bean1.getFileName());
                                bean1.setSourceUrl(bean1.getPublicUrl());
                                issueFiles.add(bean1);
                            }
                        }
                        // Message 2 is sent even when "data" was too short to add a file, so the
                        // dialog still closes.
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        // A refusal shows the server's "msg" through message 3, on the main
                        // thread.
                        String msg = jsonObject.getString("msg");
                        Message message = new Message();
                        message.what = 3;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing "data", "code" or "msg" field, shows the fixed
                    // upload-failed text.
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = "上传失败";
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Previews the tapped image of whichever list imgtype selects, with selection turned off.
     */
    @Override
    public void previewImg(int position) {
        if (imgtype.equals("1")) {
            Album.gallery(this)
                    .requestCode(REQUEST_CODE_PREVIEW)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .currentPosition(position)
                    .checkedList(imgList)
                    .checkFunction(false)
                    .start();
        } else {
            // The attachment list holds beans, so their paths are copied into a string list for
            // the gallery.
            ArrayList<String> list1 = new ArrayList<>();
            for (int i = 0; i < imgList1.size(); i++) {
                list1.add(imgList1.get(i).getSourceUrl());
            }
            Album.gallery(this)
                    .requestCode(REQUEST_CODE_PREVIEW)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .currentPosition(position)
                    .checkedList(list1)
                    .checkFunction(false)
                    .start();
        }


    }

    /**
     * Removes the image at position from the list imgtype selects, and refreshes that list's grid.
     */
    @Override
    public void updateGvImgShow(int position) {
        if (imgtype.equals("1")) {
            imgList.remove(position);
            adapter1.notifyDataSetChanged();
        } else {
            imgList1.remove(position);
            imgGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles only gallery results. Picked paths are taken in reverse order, so picks a, b, c are
     * stored as c, b, a.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            if (imgtype.equals("1")) {
                imgList.clear();
                // In comment mode the gallery was opened with imgList preselected, so its result
                // replaces the list.
                for (int i = Album.parseResult(data).size() - 1; i >= 0; i--) {
                    imgList.add(Album.parseResult(data).get(i));
                }
                adapter1.notifyDataSetChanged();
            } else {
                // In attachment mode, picks are appended to imgList1 as beans that hold only a
                // local path.
                for (int i = Album.parseResult(data).size() - 1; i >= 0; i--) {
                    ZoneBean.RecordsBean.IssueImgsBean bean1 = new ZoneBean.RecordsBean.IssueImgsBean();
                    bean1.setSourceUrl(Album.parseResult(data).get(i));
                    imgList1.add(bean1);
                }
                imgGridAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Opens the gallery for the list imgtype selects. Comment mode allows up to three photos and
     * preselects the current ones.
     */
    @Override
    public void openGallery() {
        if (imgtype.equals("1")) {
            Album.album(this)
                    .requestCode(REQUEST_CODE_GALLERY)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .selectCount(maxImgSize)
                    .checkedList(imgList)
                    .columnCount(3)
                    .camera(true)
                    .start();
        } else {
            // Attachment mode allows nine images in total, counting those already picked and those
            // on the post; with 2 on the post and 3 picked, 4 remain.
            int max = 9 - imgList1.size() - list.size();
            Album.album(this)
                    .requestCode(REQUEST_CODE_GALLERY)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .selectCount(max)
                    .columnCount(3)
                    .camera(true)
                    .start();
        }

    }

    /**
     * Edits the description of an attachment image, prefilling the current text or an empty
     * string. uploadFile1() later copies it onto the uploaded entry.
     */
    @Override
    public void addCom(int position) {
        DialogUitl.showSimpleInputDialog1(this, "请输入描述", imgList1.get(position).getFileDesc() != null ? imgList1.get(position).getFileDesc() : "", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                imgList1.get(position).setFileDesc(content);
                imgGridAdapter.notifyDataSetChanged();
            }
        });
    }
}
