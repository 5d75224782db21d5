/*
 * Shows one issue loaded by the id passed in the intent, and lets the user like or unlike it,
 * comment on it with up to three images, attach further images and files to it, and open its edit
 * or delete actions. getData() runs on every onResume, redraws the header, like, comment and file
 * views from the server record and keeps that record in bean; the like and relation-list clicks do
 * nothing until bean is set. A comment goes tv_send → uploadFile when images are picked → handler
 * message 1 → append. An attachment batch goes tv_send1 → uploadFile1() when images are picked →
 * handler message 4 → fabu, and single files picked through mImageUtil go uploadFile1(File,
 * String) → handler message 2 and gather in issueFiles until fabu sends them. The shared imgtype
 * field, set by tv_pinglun or tv_add, decides whether the gallery, preview, removal and
 * picker-result callbacks work on the comment images (imgList) or on the attachment images
 * (imgList1).
 */
package com.galbetor.huaandao.activity;

import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ImgGrid1Adapter;
import com.galbetor.huaandao.adapter.ImgGridAdapter;
import com.galbetor.huaandao.bean.ImgUpBean;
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
 * Both grid adapters are given this activity when they are built, and the image callbacks further
 * down branch on imgtype to serve whichever list is active.
 */
public class MessageDetailActivity extends BaseActivity implements FreshImgCallBack{

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_pinglun)
    EditText et_pinglun;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Set in onCreate before any request is sent; each request on this screen adds its
     * getAuthorization() value, either through the wrapper or as an Authorization header.
     */
    CApplication cApplication;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.img_logo)
    RoundedImageView img_logo;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_statu)
    TextView tv_statu;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_files)
    LinearLayout ll_files;
    @BindView(R.id.tv_gongshi)
    TextView tv_gongshi;
    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;
    @BindView(R.id.gvImage)
    Mygridview gvImage;
    @BindView(R.id.img_up)
    ImageView img_up;

    /**
     * Obtained in initView; shows the keyboard for the comment box and hides it again after a
     * comment is posted or a delete request returns.
     */
    InputMethodManager imm;
    /**
     * Issue id from the launching intent; it is appended to the issue, like and cancel-like URLs
     * and sent as issueId, sourceIssue or id in the JSON bodies.
     */
    String id;
    /**
     * Reply target that append sends as toId only when it is non-empty; tv_pinglun resets it to an
     * empty string, so a plain comment carries no toId.
     */
    String toId;

    /**
     * Server flag copied from the issue or from the like/unlike response. The like button treats
     * "0", or no flag, as not liked, and does nothing until getData() has loaded the issue.
     */
    String isMyLike;

    /**
     * Images of the loaded issue, rebuilt on each getData; openGallery subtracts its size from the
     * nine-slot limit when picking attachment images.
     */
    List<ZoneBean.RecordsBean.IssueImgsBean> list = new ArrayList<>();
    List<ZoneBean.RecordsBean.IssueCommentsBean> commentslist = new ArrayList<>();

    private ImgGrid1Adapter adapter1;
    /**
     * Local paths picked for the comment and shown by adapter1; uploadFile sends these files, and
     * the returned public URLs go into imgListup.
     */
    private ArrayList<String> imgList = new ArrayList<>();

    /**
     * One loading dialog reused by every upload; it is shown before an upload starts and closed by
     * the handler, by the upload failure callbacks or by fabu.
     */
    Dialog dialog;

    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;
    @BindView(R.id.tv_like1)
    TextView tv_like1;

    /**
     * Only REQUEST_CODE_GALLERY results are read in onActivityResult.
     */
    private static final int REQUEST_CODE_GALLERY = 100;
    private static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Caps the comment picker at three images; the attachment picker computes its own limit.
     */
    private static final int maxImgSize = 3;

    /**
     * Public URLs returned by the comment image upload; append sends them as commentImgs and
     * clears them once the comment is posted.
     */
    private List<String> imgListup = new ArrayList<>();//选择的图片

    @BindView(R.id.img_del)
    ImageView img_del;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_del)
    TextView tv_del;

    /**
     * Tracks whether the ll_del menu is open; img_del toggles it and the edit, delete and add
     * actions reset it to false.
     */
    boolean isvis = false;
    /**
     * Launch extra; the value "1" reveals img_del, the button that opens the ll_del menu.
     */
    String type;
    /**
     * Copied from the loaded issue when present; "2" makes delete ask for a reason, and the value
     * is passed to the edit screen as editType.
     */
    String issueOwnType;

    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.gvImage1)
    Mygridview gvImage1;

    /**
     * Files uploaded one at a time through uploadFile1(File, String) and not yet submitted; drawn
     * as rows in ll_files1, sent by fabu as issueFiles and cleared when fabu succeeds.
     */
    private List<ZoneBean.RecordsBean.IssueFilesBean> issueFiles = new ArrayList<>();
    @BindView(R.id.ll_files1)
    LinearLayout ll_files1;
    @BindView(R.id.tv_send1)
    TextView tv_send1;

    /**
     * Attachment images picked in the gallery: sourceUrl holds each local path, and fileDesc holds
     * the description typed in addCom.
     */
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgList1 = new ArrayList<>();

    private ImgGridAdapter imgGridAdapter;
    /**
     * Records built from the attachment image upload, paired with imgList1 by index so each keeps
     * its description; fabu sends them as issueImgs.
     */
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgListup1 = new ArrayList<>();

    /**
     * Null until the first successful getData; the like, cancel-like and relation-list paths read
     * it.
     */
    ZoneBean.RecordsBean bean;

    /**
     * Picks any file when tv_name1 is tapped; its success callback uploads the chosen file
     * straight away.
     */
    private ProcessImageUtil mImageUtil;

    /**
     * Any value other than "1" is treated as attachment mode by the branches that read it.
     */
    String imgtype = "1";//1评论图片选择，2附件添加

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_messagedetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which uses bound views from its first
        // statement; the issue itself is loaded later, in onResume.
        super.onCreate(savedInstanceState);

        cApplication = (CApplication) getApplication();

        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        //背景透明度
        ll_add.getBackground().setAlpha(100);

        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        // Built once here and reused for every upload on this screen.
        dialog = DialogUitl.loadingDialog(MessageDetailActivity.this,"正在上传");

        tv_title.setText("详情");

        // The id and type extras must be read before any request, since getData and the other
        // calls build their URLs and bodies from id.
        Intent intent = getIntent();
        if(intent!=null){
            id = intent.getStringExtra("id");
            type = intent.getStringExtra("type");
            // Only type "1" exposes the owner menu; a different or missing value leaves img_del as
            // the layout defines it.
            if(type!=null&&type.equals("1")){
                img_del.setVisibility(View.VISIBLE);
            }
        }

        // adapter1 shows imgList itself, so each change to imgList is followed by
        // notifyDataSetChanged.
        adapter1 = new ImgGrid1Adapter(this, imgList,this);
        gvImage.setAdapter(adapter1);
        // Tapping a comment image opens the gallery preview at that position through previewImg.
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImg(position);
            }
        });

        // Single-file picking: tv_name1 calls getAnyFile, and onSuccess receives the chosen file.
        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {
            }
            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    // The upload name is the text after the last slash of the absolute path; e.g.
                    // /sdcard/Download/plan.pdf gives plan.pdf.
                    String imgName = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1,file.getAbsolutePath().length());
                    //上传file
                    dialog.show();
                    // The two-argument overload uploads this single file to Config.uploadFile and
                    // adds the result to issueFiles, unlike the no-argument uploadFile1 that
                    // uploads the picked attachment images.
                    uploadFile1(file,imgName);
                }
            }
            @Override
            public void onFailure() {

            }
        });

        // The attachment grid over imgList1 starts with a limit of 9; getData lowers it by the
        // number of files the issue already has.
        imgGridAdapter = new ImgGridAdapter(this, imgList1,9,this);
        gvImage1.setAdapter(imgGridAdapter);


    }

    @Override
    public void initEvent() {
        // All these clicks go to one listener that switches on the view id, so a new clickable
        // view needs both a line here and a case there.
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
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_back:
                    finish();
                    break;
                // Switches the shared image callbacks to comment mode and clears any reply target
                // before opening the comment bar with the keyboard.
                case R.id.tv_pinglun:

                    imgtype = "1";

                    toId = "";
                    et_pinglun.setHint("请输入评论:");
                    et_pinglun.setText("");
                    ll_pinglun.setVisibility(View.VISIBLE);
                    showSoftInputFromWindow(et_pinglun);
                    break;
                case R.id.tv_like:
                    // Does nothing before the issue has loaded. No flag or "0" likes; any other
                    // value, including "1", sends a cancel-like request.
                    if(bean==null){
                        break;
                    }
                    if(isMyLike==null||isMyLike.equals("0")){
                        clickLike();
                    }else {
                        cancelLike();
                    }
                    break;
                // A comment needs text or at least one picked image. tv_send is made unclickable
                // here and becomes clickable again from append's callbacks or from the handler, so
                // a double tap cannot post twice.
                case R.id.tv_send:
                    String content = et_pinglun.getText().toString();
                    if(content.length()>0||imgList.size()>0){
                        tv_send.setClickable(false);
                        // With images, the text travels through uploadFile and handler message 1
                        // before append posts it; without images, append posts the text at once.
                        if(imgList!=null&&imgList.size()>0){
                            dialog.show();
                            uploadFile(content);
                        }else {
                            append(content);
                        }
                    }else {
                        Toast.makeText(MessageDetailActivity.this,"请输入评论内容或图片",Toast.LENGTH_LONG).show();
                    }
                    break;
                // Hands the loaded issue's relation list to the list screen as a Gson JSON string
                // in the json extra.
                case R.id.tv_gongshi:
                    if(bean!=null){
                        String json = (new Gson()).toJson(bean.getRelPeople());
                        startActivity(new Intent(MessageDetailActivity.this,GongshilistActivity.class).putExtra("json",json));
                    }
                    break;
                // Opens the picker for whichever list imgtype currently selects.
                case R.id.img_up:
                    openGallery();
                    break;
                case R.id.img_del:
                    if(!isvis){
                        isvis = true;
                        ll_del.setVisibility(View.VISIBLE);
                    }else {
                        isvis = false;
                        ll_del.setVisibility(View.GONE);
                    }
                    break;
                // Closes the menu, switches to attachment mode and shows the ll_add panel where
                // images and files are collected.
                case R.id.tv_add:
                    isvis = false;
                    ll_del.setVisibility(View.GONE);

                    imgtype = "2";

                    ll_add.setVisibility(View.VISIBLE);
                    break;
                // The edit screen gets the issue id and its ownership type; coming back runs
                // onResume, which reloads the issue.
                case R.id.tv_edit:
                    isvis = false;
                    ll_del.setVisibility(View.GONE);
                    startActivity(new Intent(MessageDetailActivity.this,FaBuEditActivity.class)
                            .putExtra("id",id)
                            .putExtra("editType",issueOwnType));
                    break;
                case R.id.tv_del:
                    isvis = false;
                    ll_del.setVisibility(View.GONE);
                    // Issues of type "2" need a non-empty reason, which delete sends as
                    // verifyDesc; other issues only ask for confirmation and call delete with an
                    // empty reason, which delete leaves out of the body.
                    if(issueOwnType!=null&&issueOwnType.equals("2")){
                        DialogUitl.showSimpleInputDialog(MessageDetailActivity.this, "删除理由", new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                // On empty input the dialog stays open and a toast asks for a
                                // reason, so nothing is sent.
                                if (content != null && content.length() > 0) {
                                    delete(content);
                                    dialog.dismiss();
                                } else {
                                    showTextToast("请输入删除理由");
                                }
                            }
                        });
                    }else {
                        DialogUitl.showSimpleDialog(MessageDetailActivity.this, "确定删除这条动态吗？", new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                // Deletes only when the callback's text equals the literal tested
                                // here.
                                if (content.equals("确定")) {
                                    delete("");
                                }
                            }
                        });
                    }
                    break;
                // Tapping the panel hides it; pending images and files stay in their lists for the
                // next time it opens.
                case R.id.ll_add:
                    ll_add.setVisibility(View.GONE);
                    break;
                case R.id.tv_name1:
                    // The chosen file arrives in mImageUtil's onSuccess, which uploads it at once.
                    mImageUtil.getAnyFile();
                    break;
                case R.id.tv_send1:
                    // With picked images, uploadFile1() uploads them first and handler message 4
                    // then calls fabu; otherwise fabu submits only the files already in
                    // issueFiles.
                    if(imgList1!=null&&imgList1.size()>0){
                        dialog.show();
                        uploadFile1();
                    }else {
                        fabu();
                    }
                    break;

            }
        }
    };

    /**
     * Receives results from OkHttp callbacks on the main thread, because those run on background
     * threads and cannot touch views. what 1 posts the comment with its content in the bundle.
     * what 2 redraws the pending file list; it is also sent after upload JSON errors. what 4
     * submits the attachments. what 3 shows the error text in obj.
     * Every message closes the loading dialog, and all but 1 re-enable tv_send; for 1, append's
     * callbacks do that when the comment is sent.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if(msg.what!=1){
                tv_send.setClickable(true);
            }
            // Runs for every message, so each upload path needs only one message to close the
            // loading dialog.
            dialog.dismiss();

            if(msg.what==1){
                String content = msg.getData().getString("content");
                append(content);
            }else if(msg.what==2){
                // With files present the panel is emptied and rebuilt from issueFiles, so repeated
                // uploads do not duplicate rows.
                if(issueFiles.size()>0){
                    ll_files1.removeAllViews();
                    ll_files1.setVisibility(View.VISIBLE);
                }
                for(int i=0;i<issueFiles.size();i++){
                    // Each row stores the file's id as the text of its own tv_time view, which the
                    // remove click reads back to find the entry.
                    View view = getLayoutInflater().inflate(R.layout.view_setfile,null);
                    // This local tv_time shadows the activity's field of the same name; it belongs
                    // to the inflated row.
                    TextView tv_time = view.findViewById(R.id.tv_time);
                    tv_time.setText(issueFiles.get(i).getId());
                    TextView textView = view.findViewById(R.id.tv_name);
                    textView.setText(issueFiles.get(i).getFileName());
                    textView.setPadding(0,15,0,15);
                    textView.setCompoundDrawablePadding(10);
                    textView.setText(issueFiles.get(i).getFileName());
                    // Default icon; the extension checks below replace it for known file types.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_wz);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);

                    if(issueFiles.get(i).getFileName()!=null){
                        String fileName = issueFiles.get(i).getFileName();
                        textView.setText(fileName);

                        // The extension is the text after the last dot, lower-cased; e.g.
                        // Report.XLSX gives xlsx. A name without a dot yields the whole name,
                        // which keeps the default icon unless it equals one of the listed
                        // extensions.
                        String type = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length()).toLowerCase();
                        if(type.equals("xlsx")||type.equals("xls")){
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_excel);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            textView.setCompoundDrawables(drawable1, null, null, null);
                        }else if(type.equals("doc")||type.equals("docx")){
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_word);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            textView.setCompoundDrawables(drawable1, null, null, null);
                        }else if(type.equals("ppt")||type.equals("pptx")){
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_ppt);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            textView.setCompoundDrawables(drawable1, null, null, null);
                        }else if(type.equals("jpg")||type.equals("jpeg")||type.equals("png")||type.equals("gif")){
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_image);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            textView.setCompoundDrawables(drawable1, null, null, null);
                        }else if(type.equals("pdf")){
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_pdf);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            textView.setCompoundDrawables(drawable1, null, null, null);
                        }else if(type.equals("rar")||type.equals("zip")){
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zip);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            textView.setCompoundDrawables(drawable1, null, null, null);
                        }
                    }

                    // Drops the file whose id matches the row's stored id from issueFiles and
                    // removes the row from the panel, so fabu no longer sends it.
                    tv_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String fileId = tv_time.getText().toString();
                            for(int i=0;i<issueFiles.size();i++){
                                if(issueFiles.get(i).getId().equals(fileId)){
                                    issueFiles.remove(i);
                                }
                            }
                            ll_files1.removeView(view);
                        }
                    });
                    ll_files1.addView(view);
                }
            }else if(msg.what==3){
                showTextToast(String.valueOf(msg.obj));
            }else if(msg.what==4){
                fabu();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers the first start as well as returning from the edit or
        // relation screens.
        initDatas();
    }

    @Override
    public void initDatas() {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pauses the requests of Glide's application-scoped manager, the one obtained from the
        // application context.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    /**
     * showSoftInput works on the focused view, so the box is made focusable and takes focus first.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }

    /**
     * Closes the comment bar and, if the input method is active, hides the keyboard through
     * tv_send's window token; HIDE_NOT_ALWAYS leaves a force-shown keyboard open.
     */
    public void hideInput(){
        ll_pinglun.setVisibility(View.GONE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(tv_send.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Fetches the issue at Config.issue plus the id, parses it into bean and redraws the header,
     * address, likers, status, like button, comment count, time and file list from it; on error
     * nothing on screen changes.
     */
    public void getData(){
        HashMap<String,String> map = new HashMap<>();
        OkHttp.get(Config.issue+ "/" + id)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String results) {
                        // Bodies of four characters or fewer, such as null or an empty object, are
                        // ignored and the previous state stays on screen.
                        if(results!=null&&results.length()>4){
                            bean = (new Gson()).fromJson(results,ZoneBean.RecordsBean.class);

                            // Rebuilt on each load so the attachment picker's remaining-slot count
                            // follows the issue's current images.
                            list.clear();
                            if(bean.getIssueImgs()!=null&&bean.getIssueImgs().size()>0){
                                list.addAll(bean.getIssueImgs());
                            }

                            if(bean.getOwnerName()!=null){
                                tv_name.setText(bean.getOwnerName());
                            }
                            if(bean.getIssueText()!=null){
                                tv_content.setText(bean.getIssueText());
                            }
                            if(bean.getOwnerAvatar()!=null&&bean.getOwnerAvatar().length()>0){
                                ImgLoader.display(mContext,bean.getOwnerAvatar(),img_logo);
                            }

                            // The relation button hides only when the list is present and empty; a
                            // missing list leaves it visible.
                            if(bean.getRelPeople()!=null&&bean.getRelPeople().size()<=0){
                                tv_gongshi.setVisibility(View.GONE);
                            }else {
                                tv_gongshi.setVisibility(View.VISIBLE);
                            }

                            if(bean.getIssuePosition()!=null){
                                tv_address.setVisibility(View.VISIBLE);
                                // The address is city plus a middle dot plus the position, falling
                                // back to district when the position is empty; e.g. city A, empty
                                // position, district B gives A·B, and a null city gives just the
                                // position or district.
                                StringBuffer stringBuffer = new StringBuffer();
                                if(bean.getIssuePosition().getCity()!=null){
                                    stringBuffer.append(bean.getIssuePosition().getCity()+"·");
                                }
                                if(bean.getIssuePosition().getPosition()!=null&&bean.getIssuePosition().getPosition().length()>0){
                                    stringBuffer.append(bean.getIssuePosition().getPosition());
                                }else {
                                    stringBuffer.append(""+bean.getIssuePosition().getDistrict());
                                }
                                tv_address.setText(stringBuffer.toString());
                            }else {
                                tv_address.setVisibility(View.GONE);
                            }

                            // Liker names are joined with a full-width comma and the trailing one
                            // is cut off; e.g. three likers A, B, C give A，B，C.
                            if(bean.getIssueLikes()!=null&&bean.getIssueLikes().size()>0){
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i=0;i<bean.getIssueLikes().size();i++){
                                    stringBuffer.append(bean.getIssueLikes().get(i).getName() + "，");
                                }
                                if(stringBuffer.length()>1){
                                    String likename = stringBuffer.substring(0,stringBuffer.length()-1);
                                    tv_like1.setText(likename);
                                    tv_like1.setVisibility(View.VISIBLE);
                                }
                            }else {
                                tv_like1.setVisibility(View.GONE);
                            }

                            // The project name and creator lines start hidden on each load; type
                            // "2" shows the creator and, when present, the project name, any type
                            // other than "1" shows the creator, and type "1" keeps both hidden.
                            tv_num.setVisibility(View.GONE);
                            tv_create.setVisibility(View.GONE);
                            // issueOwnType changes only when the issue carries a type, so a record
                            // without one keeps the previous value.
                            if(bean.getIssueOwnType()!=null){
                                issueOwnType = bean.getIssueOwnType();
                                if(bean.getIssueOwnType().equals("1")){
                                    tv_statu.setText("[ 个人动态 ]");
                                    tv_statu.setTextColor(Color.parseColor("#f75047"));
                                }else if(bean.getIssueOwnType().equals("2")){
                                    if(bean.getProjectName()!=null){
                                        tv_num.setText(bean.getProjectName());
                                        tv_num.setVisibility(View.VISIBLE);
                                    }
                                    tv_statu.setText("[ 团队动态 ]");

                                    if(bean.getIssueCatName()!=null){
                                        tv_statu.setText("[ 团队动态-"+bean.getIssueCatName()+" ]");
                                    }
                                    tv_statu.setTextColor(Color.parseColor("#ffaf38"));
                                    tv_create.setVisibility(View.VISIBLE);
                                }else {
                                    tv_statu.setText("[ 公司动态 ]");
                                    tv_statu.setTextColor(Color.parseColor("#5472ea"));
                                    tv_create.setVisibility(View.VISIBLE);
                                }
                            }

                            if(bean.getCreateUserName()!=null){
                                tv_create.setText("发布者："+bean.getCreateUserName());
                            }

                            // isMyLike is stored as received for the like button; here only "1"
                            // draws the liked style, while a likeNum of null or "0" shows the
                            // default label instead of a count.
                            isMyLike = bean.getIsMyLike();
                            if(bean.getIsMyLike()!=null&&bean.getIsMyLike().equals("1")){
                                tv_like.setText(""+bean.getLikeNum());
                                tv_like.setTextColor(getResources().getColor(R.color.red));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_dz_xz);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_like.setCompoundDrawables(drawable, null, null, null);
                            }else {
                                if(bean.getLikeNum()!=null&&!bean.getLikeNum().equals("0")){
                                    tv_like.setText(""+bean.getLikeNum());
                                }else {
                                    tv_like.setText("点赞");
                                }
                                tv_like.setTextColor(getResources().getColor(R.color.b333));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_dz);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_like.setCompoundDrawables(drawable, null, null, null);
                            }

                            // A comment count of null or "0" shows the default label; any other
                            // value is shown as the count.
                            if(bean.getCommentNum()!=null&&!bean.getCommentNum().equals("0")){
                                tv_pinglun.setText(bean.getCommentNum());
                            }else {
                                tv_pinglun.setText("评论");
                            }

                            // The time is parsed as yyyy-MM-dd HH:mm and shown through
                            // TimeProcessingUtil; if parsing fails, the time view keeps its
                            // previous text.
                            if(bean.getCreateTime()!=null){
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
                                try {
                                    Date date = sdf.parse(bean.getCreateTime());
                                    tv_time.setText(""+ TimeProcessingUtil.getTime(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // File rows are rebuilt on each load. With n existing files the
                            // attachment grid's limit becomes 9 − n; e.g. 2 files leave 7 image
                            // slots.
                            ll_files.removeAllViews();
                            if(bean.getIssueFiles()!=null&&bean.getIssueFiles().size()>0){

                                imgGridAdapter.setMax(9 - bean.getIssueFiles().size());

                                ll_files.setVisibility(View.VISIBLE);

                                for (int i=0;i<bean.getIssueFiles().size();i++){
                                    View view = LayoutInflater.from(MessageDetailActivity.this).inflate(R.layout.view_getfile,null);
                                    TextView textView = view.findViewById(R.id.tv_name);
                                    // The row's position is stored as an Integer tag, and
                                    // Integer.hashCode returns the value itself, so the click
                                    // below recovers index i.
                                    textView.setTag(i);
                                    textView.setText(bean.getIssueFiles().get(i).getFileName());
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_wz);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable, null, null, null);

                                    if(bean.getIssueFiles().get(i).getFileName()!=null){
                                        String fileName = bean.getIssueFiles().get(i).getFileName();
                                        textView.setText(fileName);

                                        String type = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length()).toLowerCase();
                                        if(type.equals("xlsx")||type.equals("xls")){
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_excel);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        }else if(type.equals("doc")||type.equals("docx")){
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_word);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        }else if(type.equals("ppt")||type.equals("pptx")){
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_ppt);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        }else if(type.equals("jpg")||type.equals("jpeg")||type.equals("png")||type.equals("gif")){
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_image);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        }else if(type.equals("pdf")){
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_pdf);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        }else if(type.equals("rar")||type.equals("zip")){
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zip);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        }
                                    }

                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the file's source URL in the web viewer,
                                            // reading bean when the row is tapped rather than when
                                            // it was drawn.
                                            startActivity(new Intent(MessageDetailActivity.this,WebX5Activity.class).putExtra("url",bean.getIssueFiles().get(textView.getTag().hashCode()).getSourceUrl()));
                                        }
                                    });
                                    ll_files.addView(view);
                                }
                            }else {
                                // With no files the section is hidden, and the grid limit keeps
                                // whatever value it had before.
                                ll_files.setVisibility(View.GONE);
                            }
                        }
                    }
                    @Override
                    public void error(String msg) {
                    }
                });
    }

    /**
     * Posts the comment with its text, any uploaded image URLs and, when set, the reply target. On
     * success it clears the text and both image lists, reloads the issue and closes the comment
     * bar; on error it only makes tv_send clickable again, keeping the text and images for a
     * retry.
     */
    public void append(String content){
        HashMap<String,Object> map = new HashMap<>();
        map.put("issueId",id);
        map.put("commentContent",content);

        if(imgListup!=null&&imgListup.size()>0){
            // Sent as a String array in the JSON body.
            map.put("commentImgs",imgListup.toArray(new String[]{}));
        }
        if(toId!=null&&toId.length()>0){
            map.put("toId",toId);
        }

        OkHttp.post(Config.append)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String results) {
                        tv_send.setClickable(true);

                        et_pinglun.setText("");
                        imgListup.clear();
                        imgList.clear();
                        adapter1.notifyDataSetChanged();

                        showTextToast("评论成功");
                        // Reloading refreshes the comment count and the rest of the issue after
                        // the new comment.
                        initDatas();

                        hideInput();
                    }
                    @Override
                    public void error(String msg) {
                        tv_send.setClickable(true);
                    }
                });
    }

    /**
     * Requests deletion of this issue, with the reason as verifyDesc only when it is non-empty. A
     * success result of "1" shows one toast and closes the screen; any other success result shows
     * a different toast and the screen stays open. On error the server's message is shown.
     */
    public void delete(String content){
        HashMap<String,Object> map = new HashMap<>();
        map.put("sourceIssue",id);
        if(content!=null&&content.length()>0){
            map.put("verifyDesc",content);
        }
        OkHttp.post(Config.delete)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String results) {
                        if(results.equals("1")){
                            showTextToast("删除成功");
                            finish();
                        }else {
                            showTextToast("提交删除审批成功");
                        }
                        hideInput();
                    }
                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    /**
     * Uploads every picked comment image in one multipart request to Config.uploadFiles. The
     * OkHttp callbacks do not run on the main thread, so onResponse only rebuilds imgListup and
     * passes the result to handler: message 1 with the comment text on success, message 2 when the
     * body is not valid JSON, which makes tv_send clickable and closes the dialog without posting.
     */
    public void uploadFile(String content){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for(int i=0;i<imgList.size();i++){
            File file = new File(imgList.get(i));
            // Every part is named file and given a .jpg name built from the current millisecond
            // time, whatever the picked file's real name; the bytes are sent as
            // application/octet-stream.
            builder.addFormDataPart("file", System.currentTimeMillis()+".jpg", RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        MultipartBody multipartBody = builder.build();
        // The request is built with plain OkHttp, with the authorization value set by hand as the
        // Authorization header.
        Request request = new Request.Builder()
                .url(Config.uploadFiles)//地址
                .method("POST", multipartBody)//添加请求体
                .addHeader("Authorization", cApplication.getAuthorization())
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                tv_send.setClickable(true);
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str  = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String data = jsonObject.getString("data");


                    // Cleared before parsing so URLs from an earlier upload never reach this
                    // comment.
                    imgListup.clear();
                    // A data string of two characters or fewer, such as an empty array [], leaves
                    // imgListup empty, and append then posts the text alone.
                    if(data!=null&&data.length()>2){
                        List<ImgUpBean> beanList = JSON.parseArray(data, ImgUpBean.class);
                        if(beanList!=null&&beanList.size()>0){
                            for(int i=0;i<beanList.size();i++){
                                imgListup.add(beanList.get(i).getPublicUrl());
                            }
                        }
                    }

                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("content",content);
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
     * Uploads the attachment images in imgList1, whose sourceUrl holds each local path, to
     * Config.uploadFiles. The returned records become imgListup1 with each image's description
     * carried over, and handler message 4 then calls fabu; a body that is not valid JSON sends
     * message 2 instead, and nothing is submitted.
     */
    public void uploadFile1(){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for(int i=0;i<imgList1.size();i++){
            File file = new File(imgList1.get(i).getSourceUrl());
            builder.addFormDataPart("file", System.currentTimeMillis()+".jpg", RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder()
                .url(Config.uploadFiles)//地址
                .method("POST", multipartBody)//添加请求体
                .addHeader("Authorization", cApplication.getAuthorization())
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                tv_send1.setClickable(true);
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str  = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String data = jsonObject.getString("data");

                    imgListup1.clear();
                    if(data!=null&&data.length()>2){
                        List<ImgUpBean> beanList = JSON.parseArray(data, ImgUpBean.class);
                        if(beanList!=null&&beanList.size()>0){
                            for(int i=0;i<beanList.size();i++){
                                // Each returned record becomes an image entry with the server's
                                // file id, file name and public URL.
                                ZoneBean.RecordsBean.IssueImgsBean bean = new ZoneBean.RecordsBean.IssueImgsBean();
                                bean.setId(beanList.get(i).getFileId());
                                bean.setFileName(beanList.get(i).getFileName());
                                bean.setSourceUrl(beanList.get(i).getPublicUrl());
                                // Descriptions are paired by index, so this relies on the response
                                // listing no more files than imgList1 holds and in the order the
                                // parts were sent.
                                bean.setFileDesc(imgList1.get(i).getFileDesc());
                                imgListup1.add(bean);
                            }
                        }
                    }

                    Message message = new Message();
                    message.what = 4;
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
     * Submits the pending attachments to Config.complete under the issue id: the uploaded image
     * records and the uploaded files, each key left out when its list is empty. On success it
     * hides the panel, reloads the issue and clears every pending list and row; on error it shows
     * the message and keeps them for another try.
     */
    public void fabu(){
        HashMap<String, Object> map = new HashMap<>();

        map.put("id", id);

        if (imgListup1 != null && imgListup1.size() > 0) {
            map.put("issueImgs", imgListup1);
        }
        if (issueFiles != null && issueFiles.size() > 0) {
            map.put("issueFiles", issueFiles);
        }

        OkHttp.post(Config.complete)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String results) {
                        tv_send1.setClickable(true);
                        dialog.dismiss();

                        ll_add.setVisibility(View.GONE);
                        // The reload redraws the issue's file list and resets the attachment grid
                        // limit from the new file count.
                        initDatas();

                        // Both image lists are cleared so the next batch does not send the same
                        // images again.
                        imgList1.clear();
                        imgListup1.clear();
                        issueFiles.clear();
                        ll_files1.removeAllViews();

                        imgGridAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                        tv_send1.setClickable(true);

                        dialog.dismiss();
                    }
                });
    }

    /**
     * Likes the issue. When the response has likeNum, the count, isMyLike and the liker list are
     * taken from it and the like views are redrawn in the liked style; a response without likeNum,
     * or one that fails to parse, changes nothing. bean must be non-null, which the tv_like case
     * ensures before calling.
     */
    public void clickLike(){
        HashMap<String,String> map = new HashMap<>();
        OkHttp.post(Config.clickLike + "/" + id)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String results) {
                        try {
                            JSONObject jsonObject = new JSONObject(results);
                            if(jsonObject.has("likeNum")){
                                String likeNum = jsonObject.getString("likeNum");
                                // Stores the server's flag, which the next tap on tv_like uses to
                                // choose between liking and cancelling.
                                isMyLike = jsonObject.getString("isMyLike");

                                String issueLikes = jsonObject.getString("issueLikes");
                                List<ZoneBean.RecordsBean.IssueLikesBean> likesBeans = JSON.parseArray(issueLikes, ZoneBean.RecordsBean.IssueLikesBean.class);
                                // Keeps bean's liker list in step with the server so the two views
                                // drawn from it agree.
                                bean.setIssueLikes(likesBeans);

                                if(bean.getIssueLikes()!=null&&bean.getIssueLikes().size()>0){
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i=0;i<bean.getIssueLikes().size();i++){
                                        stringBuffer.append(bean.getIssueLikes().get(i).getName() + "，");
                                    }
                                    if(stringBuffer.length()>1){
                                        String likename = stringBuffer.substring(0,stringBuffer.length()-1);
                                        tv_like1.setText(likename);
                                        tv_like1.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    tv_like1.setVisibility(View.GONE);
                                }

                                tv_like.setText(""+likeNum);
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
                    public void error(String msg) {
                    }
                });
    }

    /**
     * Cancels the like and, when the response has likeNum, redraws the likers and the button in
     * the plain style. Like clickLike it needs a loaded bean and changes nothing for a response
     * without likeNum.
     */
    public void cancelLike(){
        HashMap<String,String> map = new HashMap<>();
        OkHttp.post(Config.cancelLike + "/" + id)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String results) {
                        try {
                            JSONObject jsonObject = new JSONObject(results);
                            if(jsonObject.has("likeNum")){
                                String likeNum = jsonObject.getString("likeNum");
                                isMyLike = jsonObject.getString("isMyLike");

                                String issueLikes = jsonObject.getString("issueLikes");
                                List<ZoneBean.RecordsBean.IssueLikesBean> likesBeans = JSON.parseArray(issueLikes, ZoneBean.RecordsBean.IssueLikesBean.class);
                                bean.setIssueLikes(likesBeans);

                                if(bean.getIssueLikes()!=null&&bean.getIssueLikes().size()>0){
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i=0;i<bean.getIssueLikes().size();i++){
                                        stringBuffer.append(bean.getIssueLikes().get(i).getName() + "，");
                                    }
                                    if(stringBuffer.length()>1){
                                        String likename = stringBuffer.substring(0,stringBuffer.length()-1);
                                        tv_like1.setText(likename);
                                        tv_like1.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    tv_like1.setVisibility(View.GONE);
                                }

                                // A count of "0" shows the default label instead of a number,
                                // matching how getData draws an unliked issue.
                                if(!likeNum.equals("0")){
                                    tv_like.setText(""+likeNum);
                                }else {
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
                    public void error(String msg) {
                    }
                });
    }

    /**
     * Uploads one picked file to Config.uploadFile under its URL-encoded name. On success it adds
     * the returned record to issueFiles and sends handler message 2 to redraw the pending rows; a
     * server refusal sends message 3 with the server's text, and an unparseable body sends message
     * 3 with a fixed failure text.
     */
    public void uploadFile1(File file,String namestring){
        String name = "";
        // Only non-empty names are encoded, in form encoding; e.g. my file.pdf becomes
        // my+file.pdf.
        if(namestring!=null&&namestring.length()>0) {
            name = URLEncoder.encode(namestring);
        }else {
            name = namestring;
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", name, fileBody)
                .build();
        Request request = new Request.Builder()
                .url(Config.uploadFile)//地址
                .method("POST", multipartBody)//添加请求体
                .addHeader("Authorization", cApplication.getAuthorization())
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str  = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String data = jsonObject.getString("data");
                    String state = jsonObject.getString("code");
                    // Success needs code "0" and a data string that does not contain the failure
                    // text tested here; only a data string longer than two characters is parsed
                    // into a file record.
                    if(state.equals("0")&&!data.contains("上传失败")){
                        if(data!=null&&data.length()>2){
                            ZoneBean.RecordsBean.IssueFilesBean filesBean = (new Gson()).fromJson(data,ZoneBean.RecordsBean.IssueFilesBean.class);
                            if(filesBean!=null){
                                // The record's id and source URL are copied from the upload's
                                // fileId and publicUrl before it joins issueFiles, which fabu
                                // sends.
                                filesBean.setId(filesBean.getFileId());
                                filesBean.setFileName(filesBean.getFileName());
                                filesBean.setSourceUrl(filesBean.getPublicUrl());
                                issueFiles.add(filesBean);
                            }
                        }
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                    }else {
                        String msg = jsonObject.getString("msg");
                        Message message = new Message();
                        message.what = 3;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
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
     * Opens the Album gallery at position, with checking turned off. In comment mode it shows
     * imgList; in attachment mode it first collects the local paths held in the sourceUrl of each
     * imgList1 entry.
     */
    @Override
    public void previewImg(int position){
        if(imgtype.equals("1")){
            Album.gallery(this)
                    .requestCode(REQUEST_CODE_PREVIEW)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .currentPosition(position)
                    .checkedList(imgList)
                    .checkFunction(false)
                    .start();
        }else {
            ArrayList<String> imglist = new ArrayList<>();
            for(int i=0;i<imgList1.size();i++){
                imglist.add(imgList1.get(i).getSourceUrl());
            }
            Album.gallery(this)
                    .requestCode(REQUEST_CODE_PREVIEW)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .currentPosition(position)
                    .checkedList(imglist)
                    .checkFunction(false)
                    .start();
        }
    }

    /**
     * Removes the image at index from the active mode's list and refreshes that grid; index must
     * be valid for that list.
     */
    @Override
    public void updateGvImgShow(int index) {
        if(imgtype.equals("1")){
            imgList.remove(index);
            adapter1.notifyDataSetChanged();
        }else {
            imgList1.remove(index);
            imgGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles picker results only for REQUEST_CODE_GALLERY with RESULT_OK. Comment mode replaces
     * imgList with the returned paths, since the picker was opened with the current picks already
     * checked. Attachment mode appends new entries to imgList1 that carry only a local path. Both
     * loops walk the result backwards; e.g. a result of a, b, c is added as c, b, a.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK){
            if(imgtype.equals("1")){
                imgList.clear();
                for(int i=Album.parseResult(data).size()-1;i>=0;i--){
                    imgList.add(Album.parseResult(data).get(i));
                }
                adapter1.notifyDataSetChanged();
            }else {
                for(int i=Album.parseResult(data).size()-1;i>=0;i--){
                    ZoneBean.RecordsBean.IssueImgsBean issueImgsBean = new ZoneBean.RecordsBean.IssueImgsBean();
                    issueImgsBean.setSourceUrl(Album.parseResult(data).get(i));
                    imgList1.add(issueImgsBean);
                }
                imgGridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Comment mode allows up to maxImgSize images, with the current picks already checked.
     * Attachment mode allows 9 minus the pending attachment images minus the issue's existing
     * images; e.g. 2 pending and 4 existing leave 3.
     */
    @Override
    public void openGallery() {
        if(imgtype.equals("1")){
            Album.album(this)
                    .requestCode(REQUEST_CODE_GALLERY)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .selectCount(maxImgSize)
                    .checkedList(imgList)
                    .columnCount(3)
                    .camera(true)
                    .start();
        }else {
            int size = 9 - imgList1.size() - list.size();
            Album.album(this)
                    .requestCode(REQUEST_CODE_GALLERY)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .selectCount(size)
                    .columnCount(3)
                    .camera(true)
                    .start();
        }
    }

    /**
     * Edits the description of one attachment image, prefilled with its current text or an empty
     * string. The text is stored on the imgList1 entry, and uploadFile1() later copies it into the
     * uploaded record.
     */
    @Override
    public void addCom(int position) {
        DialogUitl.showSimpleInputDialog1(MessageDetailActivity.this, "请输入描述", imgList1.get(position).getFileDesc()!=null?imgList1.get(position).getFileDesc():"", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                imgList1.get(position).setFileDesc(content);
                imgGridAdapter.notifyDataSetChanged();
            }
        });
    }
}
