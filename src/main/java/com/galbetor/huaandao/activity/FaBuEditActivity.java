/*
 * Edits an existing post: it loads the post by the ID in the intent, fills the form, and lets the
 * user change the source, team, project, category, visibility, participants' hours, images and
 * attachments before sending everything for editing. onCreate binds the views, then initView sets
 * up the location client, image grid and file picker, then initEvent wires the clicks and asks for
 * location permission, and finally initDatas loads the post. Choices live in plain string fields
 * that laiyuan fills from a choice dialog and laiyuan1 fills by taking the first item of a list.
 * On publish, uploadFile sends any new local images as a multipart request, then the handler
 * brings the result back to the main thread and fabu posts the JSON body. Attachments are uploaded
 * one at a time by uploadFile1, and the handler redraws them.
 */
package com.galbetor.huaandao.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ImgGridAdapter;
import com.galbetor.huaandao.bean.TypeBean;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.callback.FreshImgCallBack;
import com.galbetor.huaandao.callback.ImageResultCallback;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.ProcessImageUtil;
import com.galbetor.huaandao.view.Mygridview;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FaBuEditActivity extends BaseActivity implements FreshImgCallBack {

    /**
     * Supplies the Authorization header for every request and keeps the draft string that back()
     * stores and fabu clears.
     */
    CApplication cApplication;

    Mygridview gvImage;
    LinearLayout ll_laiyuan;//动态来源
    LinearLayout ll_back;//返回
    LinearLayout ll_right;//发布
    LinearLayout ll_team;//关联团队
    LinearLayout ll_project;//关联项目
    LinearLayout ll_type;//类型
    LinearLayout ll_gongshi;//参与人员共用工时
    LinearLayout ll_look;//谁可以看
    TextView tv_laiyuan;//展示：动态来源
    TextView tv_team;//展示：关联团队
    TextView tv_project;//展示：关联项目
    TextView tv_type;//展示：类型
    TextView tv_gongshi;//展示：参与人员共用工时
    TextView tv_look;//展示：谁可以看
    EditText et_content;//展示：内容
    TextView tv_name;//展示：上传附件
    LinearLayout ll_files;//展示：附件
    EditText et_content1;//输入修改理由
    LinearLayout ll_edit;//整个修改理由布局
    private ImgGridAdapter adapter;
    Dialog dialog;
    /**
     * Cap passed to the grid adapter. openGallery lets the user pick only the free slots: with 4
     * images shown, 9 - 4 = 5 more.
     */
    private static final int maxImgSize = 9;
    /**
     * Request code for the multi-pick gallery. onActivityResult adds the picked paths to imgList.
     */
    private static final int REQUEST_CODE_GALLERY = 100;
    /**
     * Request code for the preview gallery. No result is handled for it.
     */
    private static final int REQUEST_CODE_PREVIEW = 101;
    private ProcessImageUtil mImageUtil;

    /**
     * Images shown in the grid. Entries that came from the server carry an id. Newly picked ones
     * have only a local path in sourceUrl and a null id, and uploadFile uses that null id to
     * decide what still needs uploading.
     */
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgList = new ArrayList<>();
    /**
     * Rebuilt by uploadFile on each publish. It holds only images with server ids, and fabu sends
     * exactly this list as issueImgs.
     */
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgListup = new ArrayList<>();

    /**
     * Attachments, filled from the loaded post and by uploadFile1. The handler redraws them on
     * what=2, a click on a row removes one, and fabu sends them.
     */
    private List<ZoneBean.RecordsBean.IssueFilesBean> issueFiles = new ArrayList<>();

    /**
     * position through district are filled by the first successful location fix and stay null
     * until then. needWorkPower is "1" when the chosen category needs participants' hours and "0"
     * otherwise.
     */
    String position,lon,lat,country,province,city,district,projectId,needWorkPower="0";
    /**
     * issueOwnType holds the source code "1", "2" or "3". An editType of "2" makes an edit reason
     * mandatory, and verifyDesc carries that reason to fabu.
     */
    String issueOwnType,teamId,scopeType,issueCat,id,editType,verifyDesc="";

    /**
     * Participants with their hours, passed to SetGongshi1Activity as JSON and replaced by its
     * result on request code 123. It is cleared whenever the category or the owner type changes.
     */
    List<ZoneBean.RecordsBean.RelPeopleBean> list=new ArrayList<>();

    /**
     * The layout inflated by the base activity before the views are bound.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fabuedit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView, which touches the views. initDatas runs last, so the
        // adapter and handler exist when the loaded post fills them.
        super.onCreate(savedInstanceState);
        cApplication= (CApplication) getApplication();

        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        // ID of the post being edited. getData uses it in the request URL, and fabu sends it as
        // sourceIssue.
        id=getIntent().getStringExtra("id");
        editType=getIntent().getStringExtra("editType");//2修改
        // Only edit type "2" shows the reason box. The publish click then refuses an empty reason.
        if(editType!=null&&editType.equals("2")){
            ll_edit.setVisibility(View.VISIBLE);
        }
        // The client is only created here. initEvent starts it, or the permission result does once
        // location is granted.
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Error code 0 means a fix was found. Any other code is only logged, so the
                    // position fields stay null and fabu then leaves out issuePosition.
                    if (amapLocation.getErrorCode() == 0) {
                        amapLocation.getLocationType();
                        position = amapLocation.getPoiName();
                        lon = String.valueOf(amapLocation.getLongitude());
                        lat = String.valueOf(amapLocation.getLatitude());
                        country = amapLocation.getCountry();
                        province = amapLocation.getProvince();
                        city = amapLocation.getCity();
                        district = amapLocation.getDistrict();
                        // Stopping after the first good fix gives one position per screen. Later
                        // fixes never overwrite it.
                        mlocationClient.stopLocation();
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A fix is requested every 2000 ms until the listener above stops the client.
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);

        ll_right.setVisibility(View.VISIBLE);
        // One loading dialog is shared by attachment upload, image upload and publish. Each path
        // dismisses it when its request ends.
        dialog = DialogUitl.loadingDialog(this, "正在加载中");
        // The adapter gets this activity as its FreshImgCallBack, so its actions call back into
        // previewImg, updateGvImgShow, openGallery and addCom below.
        adapter=new ImgGridAdapter(this, imgList, maxImgSize, this);
        gvImage.setAdapter(adapter);


        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void onSuccess(File imageFile) {
                if (imageFile != null) {
                    // Takes the text after the last slash of the absolute path:
                    // "/storage/docs/plan.pdf" gives "plan.pdf".
                    String name = imageFile.getAbsolutePath().substring(imageFile.getAbsolutePath().lastIndexOf("/") + 1, imageFile.getAbsolutePath().length());
                    // The dialog is shown before the request starts. uploadFile1's failure
                    // callback or any handler message from its reply dismisses it.
                    dialog.show();
                    uploadFile1(imageFile,name);
                }
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void beforeCamera() {

            }
        });

    }

    @Override
    public void initEvent() {
        // All clickable rows share one listener, which tells them apart by view ID.
        ll_right.setOnClickListener(listener);
        ll_back.setOnClickListener(listener);
        ll_laiyuan.setOnClickListener(listener);
        ll_gongshi.setOnClickListener(listener);
        ll_type.setOnClickListener(listener);
        ll_project.setOnClickListener(listener);
        ll_team.setOnClickListener(listener);
        ll_look.setOnClickListener(listener);
        tv_name.setOnClickListener(listener);

        //权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // The check looks at coarse location only, but all three permissions in
            // PERMISSIONS_STORAGE are requested together. The answer arrives in
            // onRequestPermissionsResult with code 111.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        PERMISSIONS_STORAGE,
                        111);
            }else {
                mlocationClient.startLocation();
            }
        }
    }
    /**
     * Created in initView and released in onDestroy.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation.getErrorCode() == 0) {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getLocationDetail() + ", errInfo:"
                        + amapLocation.getLocationType());
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    };
    /**
     * Holds the location and Wi-Fi state permissions. It is requested with code 111 from three
     * places: initEvent, the permission retry dialog and the return from settings.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE
    };

    @Override
    public void initDatas() {
        // Loading the post is the only initial data step.
        getData();

    }


    /**
     * Fetches the post with a GET on the issue URL plus "/" and the post ID, with the
     * authorization added. On success it parses the JSON into a RecordsBean and copies each
     * present field into the form and state. Errors are ignored, so the form stays empty.
     */
    public void getData() {

        HashMap<String, String> map = new HashMap<>();
        OkHttp.get(Config.issue+"/"+id)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(final String json) {

                        // Replies of 4 characters or fewer are treated as no post. For example,
                        // the 4-character text null is skipped before Gson sees it.
                        if (json != null && json.length() > 4) {
                            ZoneBean.RecordsBean recordsBean = new Gson().fromJson(json, ZoneBean.RecordsBean.class);
                            if(recordsBean!=null){
                                if(recordsBean.getIssueText()!=null){
                                    et_content.setText(recordsBean.getIssueText());
                                }
                                if(recordsBean.getIssueOwnType()!=null){
                                    // setVis1 is used here instead of setVis because it only shows
                                    // rows and the label. setVis would fetch lists and overwrite
                                    // the loaded team and visibility with first items.
                                    setVis1(recordsBean.getIssueOwnType());
                                    issueOwnType=recordsBean.getIssueOwnType();
                                }
                                if(recordsBean.getTeamId()!=null){
                                    teamId=recordsBean.getTeamId();
                                    // Only the ID is kept in state. The name from the same record
                                    // is just shown.
                                    tv_team.setText(recordsBean.getTeamName() );
                                }
                                if(recordsBean.getProjectId()!=null){
                                    projectId=recordsBean.getProjectId();
                                    tv_project.setText(recordsBean.getProjectName() );
                                }
                                if(recordsBean.getScopeType()!=null){
                                    scopeType=recordsBean.getScopeType();
                                    tv_look.setText(recordsBean.getScopeTypeName() );
                                }
                                if(recordsBean.getIssueCat()!=null){
                                    issueCat=recordsBean.getIssueCat();
                                    tv_type.setText(recordsBean.getIssueCatName() );
                                    //是否显示参与人员工时
                                    if(recordsBean.getNeedWorkPower()!=null&&recordsBean.getNeedWorkPower().equals("1")){
                                        ll_gongshi.setVisibility(View.VISIBLE);
                                        needWorkPower=recordsBean.getNeedWorkPower();
                                    }
                                }
                                // Existing participants also show the hours row and set
                                // needWorkPower to "1". Publishing then requires the list to be
                                // non-empty, which these entries satisfy.
                                if(recordsBean.getRelPeople()!=null&&recordsBean.getRelPeople().size()>0){
                                    tv_gongshi.setText(recordsBean.getRelPeople().size()+"人");
                                    ll_gongshi.setVisibility(View.VISIBLE);
                                    needWorkPower="1";
                                    list.addAll(recordsBean.getRelPeople());
                                }

                                if(recordsBean.getIssueImgs()!=null&&recordsBean.getIssueImgs().size()>0){
                                    // Loaded images carry server ids, so uploadFile passes them
                                    // straight into imgListup without uploading them again.
                                    imgList.addAll(recordsBean.getIssueImgs());
                                    adapter.notifyDataSetChanged();
                                }
                                if(recordsBean.getIssueFiles()!=null){
                                    issueFiles.addAll(recordsBean.getIssueFiles());
                                    // what=2 makes the handler draw the attachment rows on the
                                    // main thread. It also dismisses the dialog and re-enables
                                    // publish.
                                    Message msg = new Message();
                                    msg.what = 2;
                                    handler.sendMessage(msg);
                                }
                            }

                        }

                    }

                    @Override
                    public void error(String error) {

                    }
                });
    }
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
//                    返回
                    finish();
                    break;
                case R.id.ll_look:
//                    谁可以看
                    laiyuan("5", tv_look);
                    break;
                case R.id.ll_laiyuan:
//                    动态来源
                    laiyuan("1", tv_laiyuan);
                    break;
                case R.id.ll_gongshi:
//                    参与人员工时
                    String json = new Gson().toJson(list);

                    startActivityForResult(
                            new Intent(FaBuEditActivity.this, SetGongshi1Activity.class)
                                    .putExtra("teamId", teamId)
                                    .putExtra("json", json)
                            ,123);
                    break;
                case R.id.ll_type:
//                    类型
                    laiyuan("4", tv_type);
                    break;
                case R.id.ll_project:
//                    关联项目
                    laiyuan("3", tv_project);
                    break;
                case R.id.ll_team:
//                    关联团队
                    laiyuan("2", tv_team);
                    break;
                case R.id.tv_name:
//                    上传附件
                    mImageUtil.getAnyFile();
                    break;
                case R.id.ll_right:
//                    发布
                    String content = et_content.getText().toString();
                    // The reason is read on every press and kept in verifyDesc, which fabu always
                    // sends, even when empty.
                    verifyDesc=""+et_content1.getText().toString();//修改理由
                    if(editType!=null&&editType.equals("2")){
                        if(verifyDesc.length()<=0){
                            showTextToast("请输入修改的理由");
                            return;
                        }
                    }
                    // More than 4 characters are needed, which means at least 5, matching the
                    // toast. Text like "abcd" is rejected before any other check.
                    if (content != null && content.length() > 4) {//一，动态来源不为空
                        if (issueOwnType == null) {
                            showTextToast("请先输入动态来源");//动态来源
                            return;
                        } else {//二，根据动态来源判断哪些参数不为空
                            // Required fields depend on the source: "1" and "3" need a visibility,
                            // and "2" needs a team and a category. A project is never required,
                            // and any other code goes straight to the hours check.
                            if (issueOwnType.equals("1")) {
                                if (scopeType == null) {//谁可以看
                                    showTextToast("请选择谁可以看");
                                    return;
                                }

                            } else if (issueOwnType.equals("2")) {
                                if (teamId == null) {
                                    showTextToast("请选择关联团队");
                                    return;
                                }


                                if (issueCat == null) {
                                    showTextToast("请选择类型");
                                    return;
                                }
                            } else if (issueOwnType.equals("3")) {

                                if (scopeType == null) {
                                    showTextToast("请选择谁可以看");
                                    return;
                                }

                            }

                            // The hours check applies to every source. With needWorkPower "1" and
                            // no participants, publishing stops here.
                            if(needWorkPower!=null&&needWorkPower.equals("1")){
                                if(list.size()<=0){
                                    showTextToast("请填写员工工时");
                                    return;
                                }
                            }


                            // Publish is disabled until a request ends. The handler re-enables it
                            // on any message other than what=1, fabu's callbacks do so when the
                            // publish ends, and uploadFile's failure callback does so when the
                            // upload fails.
                            ll_right.setClickable(false);
                            dialog.show();
                            // With images the path goes through uploadFile, which still calls fabu
                            // directly when every image already has a server id.
                            if (imgList != null && imgList.size() > 0) {
                                uploadFile(content);

                            } else {
                                fabu(content);
                            }

                        }
                    } else {
                        showTextToast("请输入您要说的话，不少于5个字");
                    }

                    break;
            }
        }
    };
    /**
     * Handles results from the OkHttp background callbacks on the main thread. Every message but
     * what=1 re-enables publish and dismisses the loading dialog first; for what=1, fabu's
     * callbacks do that when the publish ends. what=1 continues publishing with the text in the
     * "content" bundle entry, what=2 redraws attachments, and what=3 shows an upload error.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what != 1) {
                ll_right.setClickable(true);
                dialog.dismiss();
            }

            if (msg.what == 1) {
                String content = msg.getData().getString("content");
                fabu(content);
            } else if (msg.what == 2) {//附件列表刷新

                if (issueFiles.size() > 0) {
                    // The whole list is cleared and rebuilt from issueFiles each time, so repeated
                    // what=2 messages do not duplicate rows.
                    ll_files.removeAllViews();
                    ll_files.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < issueFiles.size(); i++) {
                    // Each attachment gets its own row layout. The loop variable is not captured
                    // by the click listener, which works from the row's own views.
                    final View view = getLayoutInflater().inflate(R.layout.view_setfile, null);
                    final TextView tv_time = view.findViewById(R.id.tv_time);
                    // tv_time carries the file ID. The click handler reads the ID back from it to
                    // find the matching attachment.
                    tv_time.setText(issueFiles.get(i).getId());
                    final TextView tv_name = view.findViewById(R.id.tv_name);
                    tv_name.setText(issueFiles.get(i).getFileName());
                    tv_name.setPadding(0, 15, 0, 15);
                    tv_name.setCompoundDrawablePadding(10);
                    tv_name.setText(issueFiles.get(i).getFileName());
                    // A generic icon is set first. The extension checks below replace it for known
                    // types and leave it for anything else.
                    Drawable drawable = getResources().getDrawable(
                            R.mipmap.icon_wz);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_name.setCompoundDrawables(drawable, null, null, null);
                    if(issueFiles.get(i).getFileName()!=null){
                        String fileName = issueFiles.get(i).getFileName();
                        tv_name.setText(fileName);
                        // The extension is the text after the last dot, lowercased: "Plan.DOCX"
                        // gives "docx" and gets the Word icon. A name with no dot yields the whole
                        // name, so it usually keeps the generic icon.
                        String expansionName = fileName.substring(fileName.lastIndexOf(".") + 1,
                                fileName.length()).toLowerCase();
                        if (expansionName.equals("xlsx") || expansionName.equals("xls")) {
                            // Excel
                            Drawable drawable1 = getResources().getDrawable(
                                    R.mipmap.icon_excel);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        } else if (expansionName.equals("doc") || expansionName.equals("docx")) {
                            // Word

                            Drawable drawable1 = getResources().getDrawable(
                                    R.mipmap.icon_word);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        } else if (expansionName.equals("ppt") || expansionName.equals("pptx")) {
                            // PPT
                            Drawable drawable1 = getResources().getDrawable(
                                    R.mipmap.icon_ppt);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        } else if (expansionName.equals("jpg") || expansionName.equals("jpeg")
                                || expansionName.equals("png") || expansionName.equals("gif")) {
                            // 图片
                            Drawable drawable1 = getResources().getDrawable(
                                    R.mipmap.icon_image);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        } else if (expansionName.equals("pdf")) {
                            // PDF
                            Drawable drawable1 = getResources().getDrawable(
                                    R.mipmap.icon_pdf);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        } else if (expansionName.equals("rar") || expansionName.equals("zip")) {
                            // 压缩文件
                            Drawable drawable1 = getResources().getDrawable(
                                    R.mipmap.icon_zip);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            tv_name.setCompoundDrawables(drawable1, null, null, null);
                        }
                    }
                    // A click on the ID text removes the entries with that ID from issueFiles and
                    // the row from the layout, so fabu no longer sends that file.
                    tv_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String fileId = tv_time.getText().toString();
                            for (int i = 0; i < issueFiles.size(); i++) {
                                if (issueFiles.get(i).getId().equals(fileId)) {
                                    issueFiles.remove(i);
                                }
                            }

                            ll_files.removeView(view);
                        }
                    });
                    ll_files.addView(view);
                }

            }else if (msg.what == 3) {//提示上传失败信息
                // obj holds either the server's message or the fixed upload-failed text.
                showTextToast(String.valueOf(msg.obj));
            }

        }
    };


    /**
     * Builds the edit request as a map that is sent as JSON. Optional fields are added only when
     * set, while verifyDesc and sourceIssue are always present. It posts to the verifyedit URL
     * with authorization, and on success clears the stored draft and closes the screen.
     */
    public void fabu(String issueTexts) {

        HashMap<String, Object> map = new HashMap<>();

        if(issueTexts!=null&&issueTexts.length()>0){
            map.put("issueText", issueTexts);//动态文本
        }
        map.put("verifyDesc", verifyDesc);//修改理由
        // The edited post is identified by the ID from the intent.
        map.put("sourceIssue", id);
        if(scopeType!=null){
            map.put("scopeType", scopeType);//谁可以看
        }
        if(issueOwnType!=null){
            map.put("issueOwnType", issueOwnType);//动态来源
        }

        if(teamId!=null){
            map.put("teamId", teamId);//团队
        }
        if(projectId!=null){
            map.put("projectId", projectId);//项目
        }

        if(issueCat!=null){
            map.put("issueCat", issueCat);//类型
        }

        if(list!=null&&list.size()>0){
            // Participants go as the bean list, with their hours as edited in SetGongshi1Activity.
            map.put("relPeople", list);//参与人员
        }
        if(imgListup!=null&&imgListup.size()>0){
            // imgListup is sent, not imgList, so only images with server ids reach the server.
            // Without images the list is empty and the key is left out.
            map.put("issueImgs", imgListup);//图片
        }
        if(issueFiles!=null&&issueFiles.size()>0){
            map.put("issueFiles", issueFiles);//附件
        }

        Map<String, String> mapPosition = new HashMap<>();
        // Position is added only when both lat and lon are non-empty. The other position fields
        // may still be null inside the map.
        if(lat!=null&&lat.length()>0){
            if(lon!=null&&lon.length()>0){
                mapPosition.put("position", position);
                mapPosition.put("lon", lon);
                mapPosition.put("lat", lat);
                mapPosition.put("country", country);
                mapPosition.put("province", province);
                mapPosition.put("city", city);
                mapPosition.put("district", district);

            }
        }
        if(mapPosition.size()>0){
            map.put("issuePosition", mapPosition);//位置
        }



        OkHttp.post(Config.verifyedit)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(final String json) {
                        // A reply of "1" shows the edit-succeeded toast. Any other reply shows the
                        // submitted-for-approval toast, and both close the screen.
                        if(json.equals("1")){
                            showTextToast("编辑成功");
                        }else{
                            showTextToast("提交编辑审批成功");
                        }

                        ll_right.setClickable(true);
                        dialog.dismiss();
                        // Clears any draft that back() stored in the application.
                        cApplication.setFabu(null);
                        finish();
                    }

                    @Override
                    public void error(String error) {
                        // On error the screen stays open with the form intact, and publish can be
                        // pressed again.
                        showTextToast(error);
                        ll_right.setClickable(true);
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Splits imgList into images that already have server ids, which go straight into imgListup,
     * and new local files, which go as parts of one multipart upload. The counter i counts the new
     * files. On a reply the uploaded beans are appended to imgListup, and the handler is asked to
     * call fabu.
     */
    public void uploadFile(final String content) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM); //表单类型
        imgListup.clear();
        int i = 0;
        for (int n = 0; n < imgList.size(); n++) {
            if (imgList.get(n).getId() != null) {
                imgListup.add(imgList.get(n));
            } else {
                i++;
                File file = new File(imgList.get(n).getSourceUrl());
                // Each new image goes as a part named "file" with a time-based .jpg name, whatever
                // its real type. The content is read from the local path in sourceUrl.
                builder.addFormDataPart("file", System.currentTimeMillis() + ".jpg",
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }

        }

        if (i <= 0) {//如果刚好都是已经上传的图片则直接发布
            fabu(content);
            return;
        }
        RequestBody requestBody = builder.build();
        //rquestBody封装了请求体的类型（表单类型），把每个表单项的类型、内容封装进了parts
        final Request request = new Request.Builder()
                .url(Config.uploadFiles)//请求地址
                .method("POST", requestBody)//请求类型
                .addHeader("Authorization", cApplication.getAuthorization())
                .build();

        // A fresh client is built for each upload. The call is asynchronous, so the callbacks
        // below run off the main thread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);

        //异步请求
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ll_right.setClickable(true);
                // A network failure only ends the wait. No message is shown and nothing is
                // published.
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String json = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("data");
                    // A data value of 2 characters or fewer is skipped: "[]" is exactly 2. The
                    // code still sends what=1, so the post goes out without the new images.
                    if (data != null && data.length() > 2) {
                        // fastjson parses the uploaded-file list. The server's fileId, fileName
                        // and publicUrl are copied into the fields fabu sends.
                        List<ZoneBean.RecordsBean.IssueImgsBean> arrayList = JSON.parseArray(data, ZoneBean.RecordsBean.IssueImgsBean.class);
                        if (arrayList != null && arrayList.size() > 0) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                ZoneBean.RecordsBean.IssueImgsBean issueImgsBean = new ZoneBean.RecordsBean.IssueImgsBean();
                                issueImgsBean.setId(arrayList.get(i).getFileId());
                                issueImgsBean.setFileName(arrayList.get(i).getFileName());
                                issueImgsBean.setSourceUrl(arrayList.get(i).getPublicUrl());
                                // New images follow the post's own ones in imgList, and those are
                                // already in imgListup, so its size is this image's index.
                                issueImgsBean.setFileDesc(imgList.get(imgListup.size()).getFileDesc());
                                imgListup.add(issueImgsBean);
                            }

                        }
                    }
                    // what=1 passes the text to the handler, which calls fabu on the main thread.
                    // The dialog and button stay as they are until fabu finishes.
                    Message msg = new Message();
                    msg.what = 1;
                    final Bundle bundle = new Bundle();
                    bundle.putString("content", content);
                    msg.setData(bundle);
                    handler.sendMessage(msg);



                } catch (JSONException e) {
                    // A reply that is not valid JSON, or has no "data" key, ends in the what=3
                    // upload-failed toast, and publish is re-enabled.
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = "上传失败";
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Uploads one attachment with its file name URL-encoded, adds the returned file to issueFiles,
     * and asks the handler to redraw the list. Server-reported failures and unreadable replies
     * reach the handler as what=3 with a message.
     */
    public void uploadFile1(File file, String fileName) {
        String name = fileName;
        if(fileName!=null&&fileName.length()>0){
            // URLEncoder.encode uses the platform default charset, and a space becomes "+": "my
            // plan.pdf" is sent as "my+plan.pdf". An empty or null name is passed on unchanged.
            name=URLEncoder.encode(fileName);
        }
//开始请求
        RequestBody req = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name,
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))//要上传的文件
                .build();

        // The single-file endpoint Config.uploadFile is used here, unlike the multi-image
        // Config.uploadFiles.
        Request request_c = new Request.Builder().url(Config.uploadFile)//地址
                .method("POST", req)
                .addHeader("Authorization", cApplication.getAuthorization())
                .build();

        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call_c = mOkHttpClient.newCall(request_c);

        call_c.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                dialog.dismiss();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();

                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    final String data = jsonObject.getString("data");
                    String code = jsonObject.getString("code");
                    // Success needs code "0" and a data value that does not contain the
                    // upload-failed text. Everything else shows the server's msg.
                    if (code.equals("0") && !data.contains("上传失败")) {

                        if (data != null && data.length() > 2) {

                            final ZoneBean.RecordsBean.IssueFilesBean filesBean = new Gson().fromJson(data, ZoneBean.RecordsBean.IssueFilesBean.class);
                            if (filesBean != null) {

                                // The server's fileId and publicUrl are copied into id and
                                // sourceUrl, the fields the attachment rows and fabu read.
                                filesBean.setId(filesBean.getFileId());
                                filesBean.setFileName(filesBean.getFileName());
                                filesBean.setSourceUrl(filesBean.getPublicUrl());


                                issueFiles.add(filesBean);
                            }
                        }
                        Message msg = new Message();
                        msg.what = 2;
                        // Sent even when data was too short to parse, so the dialog is always
                        // dismissed.
                        handler.sendMessage(msg);
                    } else {
                        String msg = jsonObject.getString("msg");
                        Message message = new Message();
                        message.what = 3;
                        message.obj=msg;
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
     * Picks the list URL from the type code: projects and categories append teamId, and visibility
     * appends issueOwnType. An unknown code loads the source types. It fetches the list and shows
     * a choice dialog, and the chosen item fills the state field for that type and clears the
     * choices that depend on it.
     */
    public  void laiyuan(final String type, final TextView tv_view) {

        String url = null;

        if (type.equals("1")) {

            url = Config.availIssueOwnTypes;
        } else if (type.equals("2")) {
            url = Config.availTeams;

        } else if (type.equals("3")) {
            url = Config.availProjects+"/"+teamId;


        } else if (type.equals("4")) {

            url =Config.availCats+"/"+teamId;

        } else if (type.equals("5")) {

            url =Config.availScopes+"/"+issueOwnType;

        } else {
            url = Config.availIssueOwnTypes;
        }
        HashMap<String, String> map = new HashMap<>();
        OkHttp.get(url)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(final String json) {
                        // Replies of 4 characters or fewer count as empty and show the no-content
                        // toast. A request error is ignored.
                        if (json != null && json.length() > 4) {

                            final List<TypeBean> typeBeans = JSON.parseArray(json, TypeBean.class);
                            if (typeBeans != null && typeBeans.size() > 0) {
                                //选择框
                                DialogUitl.showTypeDialog(mContext,
                                        typeBeans, new DialogUitl.StringArrayDialogCallback4() {
                                            @Override
                                            public void onItemClick(String name, int code,String needWorkPower,String scopeType,String scopeTypeName) {
                                                // The dialog returns an int code, which is stored as
                                                // a string: code 7 becomes "7".
                                                tv_view.setText(name);


                                                if (type.equals("1")) {

                                                    // A new source clears all dependent choices through
                                                    // setReset. setVis then shows the rows for that
                                                    // source and preloads their defaults.
                                                    issueOwnType = code + "";
                                                    setReset();
                                                    setVis(name);

                                                } else if (type.equals("2")) {
                                                    // A new team clears the project and category. The
                                                    // category is then preselected for this team through
                                                    // laiyuan1("4").
                                                    tv_project.setText("");
                                                    projectId=null;
                                                    teamId = code + "";
                                                    issueCat=null;
                                                    tv_type.setText("");
                                                    ll_project.setVisibility(View.VISIBLE);
                                                    laiyuan1("4", tv_type);
                                                } else if (type.equals("3")) {

                                                    projectId = code + "";
                                                } else if (type.equals("4")) {

                                                    // Changing the category drops the participants,
                                                    // since their hours belong to the old category.
                                                    list.clear();
                                                    tv_gongshi.setText("");
                                                    issueCat = code + "";
                                                    // needWorkPower is overwritten only when the dialog
                                                    // supplies a value. Otherwise the previous value
                                                    // decides whether the hours row shows.
                                                    if(needWorkPower!=null){
                                                        FaBuEditActivity.this.needWorkPower=needWorkPower;
                                                    }
                                                    if(FaBuEditActivity.this.needWorkPower!=null&&FaBuEditActivity.this.needWorkPower.equals("1")){
                                                        ll_gongshi.setVisibility(View.VISIBLE);
                                                    }else{
                                                        ll_gongshi.setVisibility(View.GONE);
                                                    }

                                                    // The category also sets the visibility and its
                                                    // label, even when the dialog passes null for them.
                                                    FaBuEditActivity.this.scopeType=scopeType;
                                                    tv_look.setText(scopeTypeName );

                                                } else if (type.equals("5")) {

                                                    FaBuEditActivity.this.scopeType = code+"";
                                                }
                                            }
                                        });

                            } else {
                                showTextToast("暂无内容");
                            }
                        } else {
                            showTextToast("暂无内容");
                        }

                    }

                    @Override
                    public void error(String error) {

                    }
                });

    }

    /**
     * Uses the same URL choice as laiyuan but shows no dialog. It takes the first item of the list
     * as the default and stores it in the matching field.
     */
    public  void laiyuan1(final String type, final TextView tv_view) {

        String url = null;

        if (type.equals("1")) {

            url = Config.availIssueOwnTypes;
        } else if (type.equals("2")) {
            url = Config.availTeams;

        } else if (type.equals("3")) {
            url = Config.availProjects+"/"+teamId;


        } else if (type.equals("4")) {

            url =Config.availCats+"/"+teamId;

        } else if (type.equals("5")) {

            url =Config.availScopes+"/"+issueOwnType;

        } else {
            url = Config.availIssueOwnTypes;
        }
        HashMap<String, String> map = new HashMap<>();
        OkHttp.get(url)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(final String json) {
                        if (json != null && json.length() > 4) {

                            final List<TypeBean> typeBeans = JSON.parseArray(json, TypeBean.class);
                            if (typeBeans != null && typeBeans.size() > 0) {
                                String name;
                                String code;

                                // Items with a code use desc and code. Other items take their name
                                // from name, then projectName, then categoryName, and use id as
                                // the code.
                                if (typeBeans.get(0).getCode() != null) {
                                    name = typeBeans.get(0).getDesc() ;
                                    code = typeBeans.get(0).getCode();
                                }else{
                                    if (typeBeans.get(0).getName() != null) {
                                        name = typeBeans.get(0).getName() ;
                                    }else if(typeBeans.get(0).getProjectName()!= null){
                                        name = typeBeans.get(0).getProjectName() ;
                                    }else{
                                        name = typeBeans.get(0).getCategoryName() ;
                                    }
                                    code = typeBeans.get(0).getId();

                                }

                                tv_view.setText(name);

                                //默认选中第一项
                                if (type.equals("1")) {

                                    // Unlike laiyuan, type "1" here does not call setReset first.
                                    issueOwnType = code;
                                    setVis(name);

                                } else if (type.equals("2")) {
                                    tv_project.setText("");
                                    teamId = code;
                                    // Picking the first team chains straight into picking that
                                    // team's first category.
                                    laiyuan1("4", tv_type);
                                } else if (type.equals("4")) {
                                    // The first category's needWorkPower replaces the current
                                    // value only when present. The row visibility below follows
                                    // the result.
                                    if(typeBeans.get(0).getNeedWorkPower()!=null){
                                        needWorkPower=typeBeans.get(0).getNeedWorkPower();
                                    }

                                    issueCat =code;
                                    list.clear();
                                    tv_gongshi.setText("");

                                    if(needWorkPower!=null&&needWorkPower.equals("1")){
                                        ll_gongshi.setVisibility(View.VISIBLE);
                                    }else{
                                        ll_gongshi.setVisibility(View.GONE);
                                    }
                                    // The category's visibility replaces scopeType only when
                                    // present, and the visibility label is not changed.
                                    if(typeBeans.get(0).getScopeType()!=null){
                                        scopeType = typeBeans.get(0).getScopeType();

                                    }



                                } else if (type.equals("5")) {

                                    scopeType = code;
                                }
                            } else {
                                showTextToast("暂无内容");
                            }
                        } else {
                            showTextToast("暂无内容");
                        }

                    }

                    @Override
                    public void error(String error) {

                    }
                });

    }
    /**
     * Shows the rows for the chosen source by its display name, after hiding all five optional
     * rows. Personal and company posts show visibility and preload its first option. Team posts
     * show team, type and project and preload the first team, which in turn preloads that team's
     * first category. Any other name leaves every optional row hidden.
     */
    public void setVis(String name){
        ll_gongshi.setVisibility(View.GONE);
        ll_type.setVisibility(View.GONE);
        ll_project.setVisibility(View.GONE);
        ll_team.setVisibility(View.GONE);
        ll_look.setVisibility(View.GONE);
        if(name.equals("个人动态")){
            ll_look.setVisibility(View.VISIBLE);
            laiyuan1("5",tv_look);
        }else if(name.equals("团队动态")){
            laiyuan1("2",tv_team);
            ll_type.setVisibility(View.VISIBLE);
            ll_team.setVisibility(View.VISIBLE);
            ll_project.setVisibility(View.VISIBLE);
        }else if(name.equals("公司动态")){
            ll_look.setVisibility(View.VISIBLE);
            laiyuan1("5",tv_look);
        }
    }

    /**
     * Shows rows by source code and sets the source label, without fetching anything. This keeps
     * the values that getData loaded.
     */
    public void setVis1(String name){
        ll_gongshi.setVisibility(View.GONE);
        ll_type.setVisibility(View.GONE);
        ll_project.setVisibility(View.GONE);
        ll_team.setVisibility(View.GONE);
        ll_look.setVisibility(View.GONE);
        if(name.equals("1")){
            ll_look.setVisibility(View.VISIBLE);
            tv_laiyuan.setText("个人动态");
        }else if(name.equals("2")){
            ll_type.setVisibility(View.VISIBLE);
            ll_team.setVisibility(View.VISIBLE);
            ll_project.setVisibility(View.VISIBLE);
            tv_laiyuan.setText("团队动态");
        }else if(name.equals("3")){
            ll_look.setVisibility(View.VISIBLE);
            tv_laiyuan.setText("公司动态");
        }
    }
    /**
     * Clears every choice that depends on the source, and sets needWorkPower back to "0". The
     * hours row's visibility is left to setVis.
     */
    public void setReset(){
        tv_gongshi.setText("");
        tv_look.setText("");
        tv_project.setText("");
        tv_team.setText("");
        tv_type.setText("");
        scopeType=null;
        teamId=null;
        projectId=null;
        issueCat=null;
        needWorkPower="0";
        list.clear();
    }
    /**
     * Collects the form state, including display labels, into a map and serializes it with Gson.
     * It then asks whether to keep the edit. Keeping stores the JSON in the application,
     * discarding stores null, and the screen closes either way.
     */
    public void back(){
        HashMap<String, Object> map = new HashMap<>();

        String content = et_content.getText().toString();
        if(content!=null&&content.length()>0){
            map.put("issueText", content);
        }
        if(scopeType!=null){
            map.put("scopeType", scopeType);
            map.put("scopeTypeName",tv_look.getText().toString());
        }

        if(issueOwnType!=null){
            map.put("ownerName",tv_laiyuan.getText().toString());
            map.put("issueOwnType", issueOwnType);
        }

        if(teamId!=null){
            map.put("teamName",tv_team.getText().toString());
            map.put("teamId", teamId);
        }
        if(projectId!=null){
            map.put("projectName",tv_project.getText().toString());
            map.put("projectId", projectId);
        }

        if(issueCat!=null){
            map.put("issueCatName",tv_type.getText().toString());
            map.put("issueCat", issueCat);
        }

        if(list!=null&&list.size()>0){
            map.put("relPeople", list);
        }

        if(imgList!=null&&imgList.size()>0){
            // Stored under "imgList" with local paths included, unlike fabu, which sends only
            // uploaded images.
            map.put("imgList", imgList);
        }
        if(issueFiles!=null&&issueFiles.size()>0){
            map.put("issueFiles", issueFiles);
        }
        if(needWorkPower!=null){
            map.put("needWorkPower", needWorkPower);
        }




        Gson gson = new Gson();
        final String json = gson.toJson(map);


        DialogUitl.showSimpleDialog(this, "需要保留此次编辑吗？", new DialogUitl.SimpleCallback3() {
            @Override
            public void onConfirmClick(Dialog dialog, boolean is) {
                dialog.dismiss();

                if(is){

                    cApplication.setFabu(json);
                    finish();
                }else{

                    cApplication.setFabu(null);
                    finish();
                }
            }

        });

    }
    /**
     * Builds the list of image paths or URLs in grid order and opens the preview gallery at the
     * tapped position with checking turned off.
     */
    @Override
    public void previewImg(int position) {
        List<String> imgList1 = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            imgList1.add(imgList.get(i).getSourceUrl());
        }

        Album.gallery(this)
                .requestCode(REQUEST_CODE_PREVIEW)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .currentPosition(position)
                .checkedList((ArrayList<String>) imgList1)
                .checkFunction(false)
                .start();
    }

    /**
     * Removes the image from imgList only. imgListup is rebuilt from imgList on the next publish,
     * so the removal carries over.
     */
    @Override
    public void updateGvImgShow(int position) {
        imgList.remove(position);
        adapter.notifyDataSetChanged();

    }

    /**
     * Handles the location request with code 111. If every permission is granted, location starts.
     * For a denial with no rationale to show, it offers the settings page and returns. Otherwise
     * it offers to ask again, and declining either dialog closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 111) {
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                // permissions and grantResults share indexes, so entry i of one belongs to entry i
                // of the other.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) { //未授权
                        deniedPermissions.add(permission);
                    }
                }

                if (deniedPermissions.isEmpty()) {//已授权
                    mlocationClient.startLocation();
                } else {
                    for (String denied : deniedPermissions) {
                        boolean flag = false;
                        // On API 22 the rationale check is skipped and flag stays false, so any
                        // denial takes the settings-page path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            flag = shouldShowRequestPermissionRationale(denied);
                        }
                        if (!flag) { //永久拒绝，提示是否需要开启权限，不想开启则关闭
                            DialogUitl.showSimpleDialog(this, "提示", "位置权限被永久拒绝，去设置页开启？", false, new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    if (content != null && content.equals("确定")) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        // Returning from settings arrives as request code 456,
                                        // which checks and asks again.
                                        FaBuEditActivity.this.startActivityForResult(intent, 456);
                                    } else {
                                        FaBuEditActivity.this.finish();
                                    }
                                }
                            });
                            // The return shows only one dialog, and it also skips the super call
                            // at the end of the method.
                            return;
                        }
                    }
                    //被拒绝
                    DialogUitl.showSimpleDialog(this, "提示", "位置权限被拒绝将影响动态发布功能的使用，是否开启？", false, new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            dialog.dismiss();
                            if (content != null && content.equals("确定")) {

                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                    if (ActivityCompat.checkSelfPermission(FaBuEditActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(FaBuEditActivity.this,
                                                PERMISSIONS_STORAGE,
                                                111);

                                    }else {
                                        mlocationClient.startLocation();
                                    }
                                }

                            } else {
                                FaBuEditActivity.this.finish();
                            }
                        }
                    });
                }
            }
        }


        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates, which otherwise go on after the screen has closed.
        mlocationClient.onDestroy();
    }

    /**
     * Handles three results: gallery picks become new grid images, return from the settings page
     * checks location again, and SetGongshi1Activity's participants replace the current list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                if (resultCode == RESULT_OK) { // 判断是否成功
                    List<String> images=Album.parseResult(data);
                    // Paths are added in reverse order of the returned list. They have only
                    // sourceUrl and no id, so uploadFile will upload them.
                    for (int i=images.size()-1;i>=0;i--){
                        ZoneBean.RecordsBean.IssueImgsBean issueImgsBean=new ZoneBean.RecordsBean.IssueImgsBean();
                        issueImgsBean.setSourceUrl(Album.parseResult(data).get(i));
                        imgList.add(issueImgsBean);
                    }

                    adapter.notifyDataSetChanged();
                }
                break;
            // Back from the settings page the permission is checked again. If it is still missing,
            // it is requested again with code 111.
            case 456:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                PERMISSIONS_STORAGE,
                                111);

                    }else {
                        mlocationClient.startLocation();
                    }
                }
                break;
            case 123:
                // The returned participants replace the list. The count is shown with the person
                // suffix: 3 entries give "3人".
                if(data!=null&&data.getStringExtra("json")!=null){
                    list.clear();
                    list.addAll(JSON.parseArray(data.getStringExtra("json"), ZoneBean.RecordsBean.RelPeopleBean.class));
                    tv_gongshi.setText(list.size()+"人");
                }
                break;
        }
    }

    /**
     * Opens the picker limited to the free slots, with three columns and the camera enabled. The
     * result arrives under REQUEST_CODE_GALLERY.
     */
    @Override
    public void openGallery() {
        int maxSize = maxImgSize - imgList.size();
        Album.album(this)
                .requestCode(REQUEST_CODE_GALLERY)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .selectCount(maxSize)
                .columnCount(3)
                .camera(true)
                .start();
    }

    /**
     * Opens an input dialog prefilled with the image's current description, or empty. The entered
     * text is stored on that imgList entry, and uploadFile copies it onto the uploaded bean.
     */
    @Override
    public void addCom(final int position) {
        //添加备注

        DialogUitl.showSimpleInputDialog1(this, "请输入描述", imgList.get(position).getFileDesc() != null ? imgList.get(position).getFileDesc() : "", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                imgList.get(position).setFileDesc(content);
                adapter.notifyDataSetChanged();

            }
        });
    }
}
