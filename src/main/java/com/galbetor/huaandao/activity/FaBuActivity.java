/*
 * Lets the user compose a post with text, images, attachments and a set of server-supplied
 * choices, then sends it as JSON together with the device position when one is known. onCreate
 * runs initView (intent extras, location client, image grid, file picker), initEvent (clicks,
 * location permission) and initDatas (draft restore or defaults), in that order. Choices come from
 * server lists through laiyuan, where the user picks in a dialog, and through laiyuan1, which
 * takes the first entry. One choice can start the next, such as owner type leading to team and
 * then to category. Publishing validates the form, uploads images first when present and reaches
 * fabu through the handler, which also brings network results back to the main thread. back keeps
 * the form as a draft on CApplication.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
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
 *发布动态界面
 */
public class FaBuActivity extends BaseActivity implements FreshImgCallBack {
    /**
     * Filled by ButterKnife.bind in onCreate before initView runs; each of these view fields is
     * null until then.
     */
    @BindView(R.id.gvImage)
    Mygridview gvImage;
    @BindView(R.id.ll_laiyuan)
    LinearLayout ll_laiyuan;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.ll_team)
    LinearLayout ll_team;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_gongshi)
    LinearLayout ll_gongshi;
    @BindView(R.id.ll_look)
    LinearLayout ll_look;
    @BindView(R.id.tv_laiyuan)
    TextView tv_laiyuan;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_gongshi)
    TextView tv_gongshi;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.ll_gongsi)
    LinearLayout ll_gongsi;
    @BindView(R.id.tv_gongsi)
    TextView tv_gongsi;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_files)
    LinearLayout ll_files;
    /**
     * This activity is passed in as its FreshImgCallBack. Every change made here to imgList is
     * followed by notifyDataSetChanged on this adapter.
     */
    private ImgGridAdapter adapter;
    /**
     * Loading dialog shown while an attachment upload or a publish runs. The handler, fabu's
     * callbacks or the upload failure callbacks dismiss it.
     */
    Dialog dialog;

    /**
     * Images picked on the device: sourceUrl is a local path and fileDesc is the caption typed in
     * addCom. openGallery limits each pick to the slots still free under maxImgSize.
     */
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgList = new ArrayList<>();
    /**
     * Server records for the uploaded images, rebuilt by uploadFile from its response. fabu sends
     * this list, not imgList.
     */
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgListup = new ArrayList<>();
    /**
     * Attachments already stored on the server, added by uploadFile1 or restored from a draft.
     * Handler message what 2 draws one row per entry into ll_files.
     */
    private List<ZoneBean.RecordsBean.IssueFilesBean> issueFiles = new ArrayList<>();
    private ProcessImageUtil mImageUtil;
    CApplication cApplication;
    //需要动态权限的数组
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
    };
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    /**
     * Filled together by the first successful location fix. fabu adds an issuePosition object only
     * when lat and lon are both non-empty.
     */
    String position, lon, lat, country, province, city, district;

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation.getErrorCode() == 0) {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getLocationDetail() + ", errInfo:"
                        + amapLocation.getLocationType());
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    String ownerName;//动态来源名称
    String issueOwnType;//动态来源类型
    String teamId, teamname;//班组id
    String scopeType;//公司动态和个人动态的 可看范围
    /**
     * Starts as "0" and can become null through setReset. The checks that show the hours row or
     * require people compare with "1", so null behaves like "0".
     */
    String needWorkPower = "0";//是否需要填写  工时 0不填写 1填写
    /**
     * People with hours, edited in SetGongshi1Activity under request 123. The list is cleared and
     * refilled in place whenever the category changes or a result returns, and is never
     * reassigned.
     */
    List<ZoneBean.RecordsBean.RelPeopleBean> list = new ArrayList<>();
    /**
     * Selected project ids. Choosing a team in laiyuan and calling setReset both set it to null,
     * and fabu and back then leave it out.
     */
    List<String> projectId = new ArrayList<>();
    /**
     * companyId is set by the company choice, by laiyuan1 type "6" or from a draft. Picking a
     * scope other than "5" under "个人动态" clears it.
     */
    String issueCat, issueCatName, companyId;
    String taskid;//动态任务id
    /**
     * Request codes for the album picker and the preview. onActivityResult also uses the literal
     * codes 123 and 456.
     */
    private static final int REQUEST_CODE_GALLERY = 100;
    private static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Cap on images; openGallery subtracts the current count from it to size the picker.
     */
    private static final int maxImgSize = 9;
    /**
     * Extensions that the file picker callback refuses as attachments. The test is String.contains
     * on this whole string, so it is a case-sensitive substring match.
     */
    String minType = "bmp,jpg,png,tif,gif,pcx,tga,exif,fpx,svg,psd,cdr,pcd,dxf,ufo,eps,ai,raw,WMF,webp,avif,apng,jpeg";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fabu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        // Any of these extras may be absent and stay null. A non-null taskid marks a post tied to
        // a task: the owner row is hidden here, initDatas forces the owner to type "2", and the
        // click handler locks team and category.
        issueCat = getIntent().getStringExtra("issue_cat");
        issueCatName = getIntent().getStringExtra("issueCatName");
        taskid = getIntent().getStringExtra("taskid");
        teamId = getIntent().getStringExtra("teamid");
        teamname = getIntent().getStringExtra("teamname");
        scopeType = getIntent().getStringExtra("scopeType");
        // Without the extra, needWorkPower keeps its default of "0".
        if (getIntent().getStringExtra("needWorkPower") != null) {
            needWorkPower = getIntent().getStringExtra("needWorkPower");
        }
        if (taskid != null) {
            ll_laiyuan.setVisibility(View.GONE);
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // On the first successful fix the fields are stored and updates stop. The 2000 ms interval
        // set below therefore only repeats attempts after failures, which are logged.
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        position = amapLocation.getPoiName();
                        lon = String.valueOf(amapLocation.getLongitude());
                        lat = String.valueOf(amapLocation.getLatitude());
                        country = amapLocation.getCountry();
                        province = amapLocation.getProvince();
                        city = amapLocation.getCity();
                        district = amapLocation.getDistrict();
                        // Stopping after one good fix keeps that first position for the rest of
                        // the screen's life.
                        mlocationClient.stopLocation();
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
//给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // The right-hand header button serves as the publish button.
        ll_right.setVisibility(View.VISIBLE);
        // Created once and reused for every upload and publish.
        dialog = DialogUitl.loadingDialog(this, "正在加载中");
        adapter = new ImgGridAdapter(this, imgList, maxImgSize, this);
        gvImage.setAdapter(adapter);
        // File picker for attachments, opened by tapping tv_name. Its result comes back through
        // onSuccess below.
        mImageUtil = new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void onSuccess(File imageFile) {
                if (imageFile != null) {
                    // Takes the text after the last '/'. For example, "/sdcard/Download/plan.pdf"
                    // gives "plan.pdf" and extension "pdf", which is not in minType, so the file
                    // uploads. "photo.jpg" gives "jpg", which is refused with a toast. A name
                    // without a dot skips the check.
                    String name = imageFile.getAbsolutePath().substring(imageFile.getAbsolutePath().lastIndexOf("/") + 1, imageFile.getAbsolutePath().length());
                    if (name.contains(".")) {
                        String expansionName = name.substring(name.lastIndexOf(".") + 1, name.length());
                        if (minType.contains(expansionName)) {
                            showTextToast("附件不能上传图片格式");
                            return;
                        }
                    }
                    // The dialog goes up before the upload. uploadFile1 ends the wait through
                    // handler what 2 or 3, or in its failure callback.
                    dialog.show();
                    uploadFile1(imageFile, name);
                }
            }

            @Override
            public void beforeCamera() {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void initEvent() {
        // One shared listener serves all ten clickable views and switches on the view id.
        ll_right.setOnClickListener(listener);
        ll_back.setOnClickListener(listener);
        ll_laiyuan.setOnClickListener(listener);
        ll_gongshi.setOnClickListener(listener);
        ll_type.setOnClickListener(listener);
        ll_project.setOnClickListener(listener);
        ll_team.setOnClickListener(listener);
        ll_look.setOnClickListener(listener);
        tv_name.setOnClickListener(listener);
        ll_gongsi.setOnClickListener(listener);
        // Location starts only above API 21; below that it is never started, so fabu sends no
        // position. Only coarse location is checked here, but all three permissions are requested
        // under code 111, which onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //检测权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //没有权限，去申请获取
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 111);
            } else {
                //权限获取成功
                mlocationClient.startLocation();
            }
        }
    }

    @Override
    public void initDatas() {
        // A task fixes the owner to "团队动态" with type "2" and shows team and category from the
        // extras. setVis1 only toggles rows, so nothing is fetched that could replace these
        // values.
        if (taskid != null) {
            tv_laiyuan.setText("团队动态");
            setVis1("团队动态");
            ownerName = "团队动态";
            issueOwnType = "2";
            tv_team.setText(teamname);
            tv_type.setText(issueCatName);
            // The task's own flag decides whether hours are required and whether their row shows.
            if (needWorkPower != null && needWorkPower.equals("1")) {
                ll_gongshi.setVisibility(View.VISIBLE);
            }
        }
        // The draft is the JSON written by back(), read as ZoneBean.RecordsBean. Its keys
        // (issueText, ownerName, teamId, projectId, imgList and the rest) must keep matching that
        // bean's fields.
        if (cApplication.getFabu() != null) {
            ZoneBean.RecordsBean fabu = new Gson().fromJson(cApplication.getFabu(), ZoneBean.RecordsBean.class);
            if (fabu != null) {
                if (fabu.getIssueText() != null) {
                    et_content.setText(fabu.getIssueText());
                }
                // Owner, team, scope and category from the draft apply only when there is no task,
                // so a task's extras take precedence.
                if (fabu.getIssueOwnType() != null && taskid == null) {
                    tv_laiyuan.setText(fabu.getOwnerName());
                    setVis1(fabu.getOwnerName());
                    ownerName = fabu.getOwnerName();
                    issueOwnType = fabu.getIssueOwnType();
                }
                if (fabu.getTeamId() != null && taskid == null) {
                    teamId = fabu.getTeamId();
                    tv_team.setText(fabu.getTeamName());
                }
                if (fabu.getProjectId() != null) {
                    // back stores the ids as a JSON string. For example, "[\"a\",\"b\"]" parses to
                    // two ids and shows "已选择2个项目".
                    projectId = JSON.parseArray(fabu.getProjectId(), String.class);
                    tv_project.setText("已选择" + projectId.size() + "个项目");
                }
                // The company is restored, and its row shown, whether or not a task is set.
                if (fabu.getCompanyId() != null) {
                    companyId = fabu.getCompanyId();
                    tv_gongsi.setText(fabu.getCompanyName());
                    ll_gongsi.setVisibility(View.VISIBLE);
                }
                if (fabu.getScopeType() != null && taskid == null) {
                    scopeType = fabu.getScopeType();
                    tv_look.setText(fabu.getScopeTypeName());
                }
                if (fabu.getIssueCat() != null && taskid == null) {
                    issueCat = fabu.getIssueCat();
                    tv_type.setText(fabu.getIssueCatName());
                    // needWorkPower is taken from the draft only when it is "1"; otherwise the
                    // extra or the default stays.
                    if (fabu.getNeedWorkPower() != null && fabu.getNeedWorkPower().equals("1")) {
                        ll_gongshi.setVisibility(View.VISIBLE);
                        needWorkPower = fabu.getNeedWorkPower();
                    }
                }
                if (fabu.getRelPeople() != null && fabu.getRelPeople().size() > 0) {
                    tv_gongshi.setText(fabu.getRelPeople().size() + "人");
                    list.addAll(fabu.getRelPeople());
                }
                // Images whose local file has been deleted since the draft was saved are dropped.
                if (fabu.getImgList() != null && fabu.getImgList().size() > 0) {
                    for (int i = 0; i < fabu.getImgList().size(); i++) {
                        if (new File(fabu.getImgList().get(i).getSourceUrl()).exists()) {
                            imgList.add(fabu.getImgList().get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // Posting what 2 reuses the handler's row drawing. The loading dialog that message
                // dismisses is not showing at this point.
                if (fabu.getIssueFiles() != null) {
                    issueFiles.addAll(fabu.getIssueFiles());
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }
        } else {
            // With no draft and no task, laiyuan1 picks the first owner type, and setVis then
            // loads that type's defaults.
            if (taskid == null) {
                laiyuan1("1", tv_laiyuan);//默认
            }
        }
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Owner type picked in a dialog. On a pick, laiyuan resets every dependent choice
                // before loading new defaults.
                case R.id.ll_laiyuan:
                    laiyuan("1", tv_laiyuan);
                    break;
                case R.id.ll_gongsi:
                    laiyuan("6", tv_gongsi);
                    break;
                case R.id.ll_team:
                    // With a task, the team comes from the extras and stays fixed.
                    if (taskid != null) {
                        showTextToast("团队不可更改");
                        return;
                    } else {
                        // Picking a team clears projects and category and loads the team's first
                        // category.
                        laiyuan("2", tv_team);
                    }
                    break;
                case R.id.ll_back:
                    back();
                    break;
                case R.id.ll_project:
                    // Projects are listed for the current teamId.
                    laiyuan("3", tv_project);
                    break;
                case R.id.ll_right:
                    // The text must be at least 5 characters: "abcd" (length 4) is refused and
                    // "abcde" passes.
                    String content = et_content.getText().toString();
                    if (content == null || content.length() <= 4) {
                        showTextToast("请输入您要说的话，不少于5个字");
                    } else {
                        // Required fields depend on owner type: "1" and "3" need scopeType, and
                        // "2" needs teamId and issueCat. Any other value needs none of them.
                        if (issueOwnType == null) {
                            showTextToast("请先输入动态来源");
                            return;
                        }
                        if (issueOwnType.equals("1")) {
                            if (scopeType == null) {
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
                        // When the category requires hours, at least one person must be listed.
                        if (needWorkPower != null && needWorkPower.equals("1") && list.size() <= 0) {
                            showTextToast("请填写员工工时");
                            return;
                        }
                        // Disabled against a second submit until a success, error or failure
                        // callback, or the handler, re-enables it.
                        ll_right.setClickable(false);
                        dialog.show();
                        // Without images, fabu runs at once. Otherwise uploadFile must first turn
                        // local paths into server records in imgListup.
                        if (imgList == null || imgList.size() <= 0) {
                            fabu(content);//直接发布
                        } else {
                            uploadFile(content);//上传图片再发布
                        }
                    }
                    break;
                case R.id.ll_type:
                    if (taskid != null) {
                        showTextToast("类型不可更改");
                        return;
                    } else {
                        laiyuan("4", tv_type);
                    }
                    break;
                case R.id.ll_look:
                    // Scopes are listed for the current issueOwnType.
                    laiyuan("5", tv_look);
                    break;
                case R.id.tv_name:
                    // Opens the attachment picker; the chosen file arrives in the
                    // ImageResultCallback set in initView.
                    mImageUtil.getAnyFile();
                    break;
                case R.id.ll_gongshi:
                    // Hours are edited per team, so a team must be chosen first. The current list
                    // goes out as JSON and comes back under request 123.
                    if (teamId == null) {
                        showTextToast("请选择关联团队");
                        return;
                    }
                    String json = new Gson().toJson(list);
                    startActivityForResult(new Intent(FaBuActivity.this, SetGongshi1Activity.class)
                            .putExtra("teamId", teamId).putExtra("json", json), 123);
                    break;
            }
        }
    };

    /**
     * Runs on the main thread. what == 1 means publish after the image upload, 2 means redraw the
     * attachment rows, and 3 means show a server message. Every message but 1 first dismisses the
     * dialog and re-enables publish; for 1, fabu's callbacks do that when the publish ends.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != 1) {
                ll_right.setClickable(true);
                dialog.dismiss();
            }
            if (msg.what == 1) {
                String content = msg.getData().getString("content");
                fabu(content);
            } else if (msg.what == 2) {
                // Rows are rebuilt from scratch only when at least one file exists; with an empty
                // list the container keeps whatever it shows.
                if (issueFiles.size() > 0) {
                    ll_files.removeAllViews();
                    ll_files.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < issueFiles.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.view_setfile, null);
                    TextView tv_time = view.findViewById(R.id.tv_time);
                    // tv_time carries the file id, which the row's click handler uses as the key
                    // for removal.
                    tv_time.setText(issueFiles.get(i).getId());
                    TextView tv_name = view.findViewById(R.id.tv_name);
                    tv_name.setText(issueFiles.get(i).getFileName());
                    tv_name.setPadding(0, 15, 0, 15);
                    tv_name.setCompoundDrawablePadding(10);
                    tv_name.setText(issueFiles.get(i).getFileName());
                    // A default icon is set first, then replaced below by one picked from the
                    // lowercased extension. "Plan.XLSX" gives "xlsx" and the Excel icon. A name
                    // with no dot yields the whole name, which matches nothing and keeps the
                    // default.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_wz);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_name.setCompoundDrawables(drawable, null, null, null);
                    if (issueFiles.get(i).getFileName() != null) {
                        //按扩展名显示文件图标
                        String name = issueFiles.get(i).getFileName();
                        tv_name.setText(name);
                        String expansionName = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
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
                    // Tapping the id removes matching entries from issueFiles and then this row,
                    // without redrawing the other rows.
                    tv_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = tv_time.getText().toString();
                            for (int j = 0; j < issueFiles.size(); j++) {
                                if (issueFiles.get(j).getId().equals(id)) {
                                    issueFiles.remove(j);
                                }
                            }
                            ll_files.removeView(view);
                        }
                    });
                    ll_files.addView(view);
                }
            } else if (msg.what == 3) {
                // obj holds the text to show.
                showTextToast(String.valueOf(msg.obj));
            }
        }
    };

    /**
     * Builds the publish body from the current state and leaves out null or empty fields. On
     * success it clears the draft and closes the screen. On error it shows the message and
     * re-enables the button.
     */
    public void fabu(String content) {
        HashMap<String, Object> map = new HashMap<>();
        if (content != null && content.length() > 0) {
            map.put("issueText", content);
        }
        if (taskid != null) {//任务id
            map.put("taskId", taskid);
        }
        if (scopeType != null) {//谁可以看
            map.put("scopeType", scopeType);
        }
        if (issueOwnType != null) {//动态来源类型
            map.put("issueOwnType", issueOwnType);
        }
        if (teamId != null) {//关联班组
            map.put("teamId", teamId);
        }
        // projectId goes out whenever it is not null, even as an empty list.
        if (projectId != null) {//关联团队
            map.put("projectIds", projectId);
        }
        if (companyId != null) {
            map.put("companyId", companyId);
        }
        if (issueCat != null) {//动态类型
            map.put("issueCat", issueCat);
        }
        if (list != null && list.size() > 0) {//工时
            map.put("relPeople", list);
        }
        // Server records from uploadFile, carrying the captions typed in addCom as fileDesc.
        if (imgListup != null && imgListup.size() > 0) {
            map.put("issueImgs", imgListup);
        }
        if (issueFiles != null && issueFiles.size() > 0) {//动态附件
            map.put("issueFiles", issueFiles);
        }
        // Before the first fix lat and lon are null, so no issuePosition key is sent. Once
        // present, the other position fields may still be null inside it.
        Map<String, Object> mapPosition = new HashMap<>();
        if (lat != null && lat.length() > 0 && lon != null && lon.length() > 0) {
            mapPosition.put("position", position);
            mapPosition.put("lon", lon);
            mapPosition.put("lat", lat);
            mapPosition.put("country", country);
            mapPosition.put("province", province);
            mapPosition.put("city", city);
            mapPosition.put("district", district);
        }
        if (mapPosition.size() > 0) {
            map.put("issuePosition", mapPosition);
        }
        // Sent as a JSON body together with the stored authorization.
        OkHttp.post(Config.pub).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                ll_right.setClickable(true);
                dialog.dismiss();
                showTextToast("发布成功");
                // Clearing the draft means the next visit starts from defaults.
                cApplication.setFabu(null);
                finish();
            }

            @Override
            public void error(String error) {
                showTextToast(error);
                ll_right.setClickable(true);
                dialog.dismiss();
            }
        });
    }

    //上传图片，成功后发布
    public void uploadFile(String content) {
        // All images go in one multipart form. Each part is named "file" and given a name made
        // from the current time plus ".jpg", whatever the real format is.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imgList.size(); i++) {
            File file = new File(imgList.get(i).getSourceUrl());
            builder.addFormDataPart("file", System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        MultipartBody requestBody = builder.build();
        //创建请求
        Request request = new Request.Builder()
                .url(Config.uploadFiles)
                .method("POST", requestBody)
                .addHeader("Authorization", cApplication.getAuthorization())
                .build();
        //创建okhttpclient
        OkHttpClient okHttpClient = new OkHttpClient();
        //发起异步请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            // On a transport failure nothing is published, and the button and dialog are reset
            // here.
            @Override
            public void onFailure(Call call, IOException e) {
                //失败回调
                ll_right.setClickable(true);
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // In this callback, results reach the views only through handler messages.
                String resultStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    // A missing data key throws JSONException and takes the what 2 path, which
                    // ends the wait without publishing.
                    String data = jsonObject.getString("data");
                    imgListup.clear();
                    // A body of two characters or fewer, such as "[]", adds no records, and
                    // publishing goes on without images.
                    if (data != null && data.length() > 2) {
                        List<ZoneBean.RecordsBean.IssueImgsBean> list = JSON.parseArray(data, ZoneBean.RecordsBean.IssueImgsBean.class);
                        if (list != null && list.size() > 0) {
                            for (int j = 0; j < list.size(); j++) {
                                ZoneBean.RecordsBean.IssueImgsBean issueImgsBean = new ZoneBean.RecordsBean.IssueImgsBean();
                                issueImgsBean.setId(list.get(j).getFileId());
                                issueImgsBean.setFileName(list.get(j).getFileName());
                                issueImgsBean.setSourceUrl(list.get(j).getPublicUrl());
                                // Captions are matched by index, so the server must return records
                                // in the same order and number as the parts sent from imgList.
                                issueImgsBean.setFileDesc(imgList.get(j).getFileDesc());
                                imgListup.add(issueImgsBean);
                            }
                        }
                    }
                    // what 1 carries the text to fabu on the main thread. The handler leaves the
                    // dialog up until fabu ends.
                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();//通过bundle对象存储需要传递的数据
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
     * Uploads one attachment chosen through the file picker. The name is URL-encoded first, so "my
     * plan.pdf" is sent as "my+plan.pdf".
     */
    public void uploadFile1(File file, String name) {
        if (name != null && name.length() > 0) {
            name = URLEncoder.encode(name);
        }
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name,
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))//file是File对象
                .build();
        Request request = new Request.Builder()
                .url(Config.uploadFile)//接口地址
                .method("POST", body)
                .addHeader("Authorization", cApplication.getAuthorization())
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        //发起异步请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败回调
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    String data = jsonObject.getString("data");
                    // Success needs code "0" and data free of the text "上传失败". Any other reply
                    // shows the server's msg through what 3.
                    if (jsonObject.getString("code").equals("0") && !data.contains("上传失败")) {
                        if (data != null && data.length() > 2) {
                            // data is a single object. id and sourceUrl are copied from fileId and
                            // publicUrl, so the row key and the URL that fabu sends are set.
                            ZoneBean.RecordsBean.IssueFilesBean issueFilesBean = new Gson().fromJson(data, ZoneBean.RecordsBean.IssueFilesBean.class);
                            if (issueFilesBean != null) {
                                issueFilesBean.setId(issueFilesBean.getFileId());
                                issueFilesBean.setFileName(issueFilesBean.getFileName());
                                issueFilesBean.setSourceUrl(issueFilesBean.getPublicUrl());
                                issueFiles.add(issueFilesBean);
                            }
                        }
                        // what 2 redraws every attachment row and ends the wait.
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    } else {
                        String errorMsg = jsonObject.getString("msg");
                        Message message = new Message();
                        message.what = 3;
                        message.obj = errorMsg;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    // Unparsable JSON or a missing key shows a fixed failure text through what 3.
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = "上传失败";
                    handler.sendMessage(message);
                }
            }
        });
    }

    //动态来源
    public void laiyuan(String type, TextView tv_view) {
        // type picks the list. "1" uses availIssueOwnTypes, "2" availTeams, "3" availProjects with
        // teamId, "4" availCats with teamId, "5" availScopes with issueOwnType and "6"
        // scopeCompanys. Any other value falls back to "1". The user's choice then updates tv_view
        // and the matching state.
        String url = "";
        if (type.equals("1")) {
            url = Config.availIssueOwnTypes;
        } else if (type.equals("2")) {
            url = Config.availTeams;
        } else if (type.equals("3")) {
            url = Config.availProjects + "/" + teamId;
        } else if (type.equals("4")) {
            url = Config.availCats + "/" + teamId;
        } else if (type.equals("5")) {
            url = Config.availScopes + "/" + issueOwnType;
        } else if (type.equals("6")) {
            url = Config.scopeCompanys;
        } else {
            url = Config.availIssueOwnTypes;
        }
        HashMap<String, String> map = new HashMap<>();
        OkHttp.get(url).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                // Bodies of four characters or fewer, such as "[]", count as empty and show a
                // toast.
                if (response != null && response.length() > 4) {
                    List<TypeBean> list = JSON.parseArray(response, TypeBean.class);
                    if (list != null && list.size() > 0) {
                        if (type.equals("3")) {
                            DialogUitl.showTypeDialog2(mContext, list, new DialogUitl.StringArrayDialogCallback5() {
                                @Override
                                public void onItemClick(List<TypeBean> optionSelectedList) {
                                    // Multi-select: projectId is replaced by a new list of the
                                    // chosen ids, so two picks show "已选择2个项目".
                                    StringBuffer str = new StringBuffer();
                                    projectId = new ArrayList<>();
                                    for (int i = 0; i < optionSelectedList.size(); i++) {
                                        str.append(optionSelectedList.get(i).getProjectName() + ",");
                                        projectId.add(optionSelectedList.get(i).getId());
                                    }
                                    tv_view.setText("已选择" + projectId.size() + "个项目");
                                }
                            });
                        } else {
                            DialogUitl.showTypeDialog(mContext, list, new DialogUitl.StringArrayDialogCallback4() {
                                @Override
                                public void onItemClick(String name, int id, String flag, String itemScopeType, String itemScopeTypeName) {
                                    tv_view.setText(name);
                                    if (type.equals("1")) {
                                        // The int id becomes a string. setReset clears every
                                        // choice tied to the old type before setVis shows rows and
                                        // loads new defaults.
                                        issueOwnType = id + "";
                                        setReset();
                                        setVis(name);
                                    } else if (type.equals("2")) {
                                        // A new team invalidates its projects and category. The
                                        // new team's first category is then picked automatically.
                                        tv_project.setText("");
                                        projectId = null;
                                        teamId = id + "";
                                        issueCat = null;
                                        tv_type.setText("");
                                        ll_project.setVisibility(View.VISIBLE);
                                        laiyuan1("4", tv_type);
                                    } else if (type.equals("3")) {
                                    } else if (type.equals("4")) {
                                        // A new category clears the people list and takes
                                        // needWorkPower from flag when present. It also sets
                                        // scopeType and its shown name from the item.
                                        FaBuActivity.this.list.clear();
                                        tv_gongshi.setText("");
                                        issueCat = id + "";
                                        if (flag != null) {
                                            needWorkPower = flag;
                                        }
                                        if (needWorkPower != null && needWorkPower.equals("1")) {
                                            ll_gongshi.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_gongshi.setVisibility(View.GONE);
                                        }
                                        scopeType = itemScopeType;
                                        tv_look.setText(itemScopeTypeName);
                                    } else if (type.equals("5")) {
                                        // Under "个人动态", scope "5" shows the company row and picks
                                        // the first company. Any other scope hides the row and
                                        // clears companyId.
                                        scopeType = id + "";
                                        if (ownerName != null && ownerName.equals("个人动态")) {
                                            if (scopeType.equals("5")) {
                                                ll_gongsi.setVisibility(View.VISIBLE);
                                                laiyuan1("6", tv_gongsi);
                                            } else {
                                                ll_gongsi.setVisibility(View.GONE);
                                                companyId = null;
                                            }
                                        }
                                    } else if (type.equals("6")) {
                                        // For companies the id arrives in flag.
                                        companyId = flag + "";
                                    }
                                }
                            });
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


    public void laiyuan1(String type, TextView tv_view) {
        // Uses the same endpoints as laiyuan, but with no dialog: the first entry of the list is
        // applied directly. It serves defaults and chained choices. For example, with no draft,
        // type "1" picks the first owner type. If that is "团队动态", setVis asks for type "2", whose
        // first team then triggers type "4" for that team's first category.
        String url = "";
        if (type.equals("1")) {
            url = Config.availIssueOwnTypes;
        } else if (type.equals("2")) {
            url = Config.availTeams;
        } else if (type.equals("3")) {
            url = Config.availProjects + "/" + teamId;
        } else if (type.equals("4")) {
            url = Config.availCats + "/" + teamId;
        } else if (type.equals("5")) {
            url = Config.availScopes + "/" + issueOwnType;
        } else if (type.equals("6")) {
            url = Config.scopeCompanys;
        } else {
            url = Config.availIssueOwnTypes;
        }
        HashMap<String, String> map = new HashMap<>();
        OkHttp.get(url).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String response) {
                if (response != null && response.length() > 4) {
                    List<TypeBean> list = JSON.parseArray(response, TypeBean.class);
                    if (list != null && list.size() > 0) {
                        String name = "", id = "";
                        // Name and id come from the first entry in this order: code with desc,
                        // else companyId with companyName, else id with name, projectName or
                        // categoryName.
                        if (list.get(0).getCode() != null) {
                            name = list.get(0).getDesc();
                            id = list.get(0).getCode();
                        } else if (list.get(0).getCompanyId() != null) {
                            name = list.get(0).getCompanyName();
                            id = list.get(0).getCompanyId();
                        } else {
                            if (list.get(0).getName() != null) {
                                name = list.get(0).getName();
                            } else if (list.get(0).getProjectName() != null) {
                                name = list.get(0).getProjectName();
                            } else {
                                name = list.get(0).getCategoryName();
                            }
                            id = list.get(0).getId();
                        }
                        tv_view.setText(name);
                        if (type.equals("1")) {
                            // Unlike laiyuan, there is no setReset here, so earlier choices stay.
                            issueOwnType = id;
                            setVis(name);
                        } else if (type.equals("2")) {
                            tv_project.setText("");
                            // With a task, teamId stays as given and the label reverts to
                            // teamname.
                            if (taskid == null) {
                                teamId = id;
                                laiyuan1("4", tv_type);
                            } else {
                                tv_view.setText(teamname);
                            }
                        } else if (type.equals("3")) {
                        } else if (type.equals("4")) {
                            // needWorkPower and scopeType are overwritten only when the entry
                            // carries them; otherwise earlier values stay. The people list is
                            // cleared either way.
                            if (list.get(0).getNeedWorkPower() != null) {
                                needWorkPower = list.get(0).getNeedWorkPower();
                            }
                            issueCat = id;
                            FaBuActivity.this.list.clear();
                            tv_gongshi.setText("");
                            if (needWorkPower != null && needWorkPower.equals("1")) {
                                ll_gongshi.setVisibility(View.VISIBLE);
                            } else {
                                ll_gongshi.setVisibility(View.GONE);
                            }
                            if (list.get(0).getScopeType() != null) {
                                scopeType = list.get(0).getScopeType();
                            }
                        } else if (type.equals("5")) {
                            scopeType = id;
                        } else if (type.equals("6")) {
                            companyId = id;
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
     * Hides every optional row, records the owner name, then shows rows and fetches defaults by
     * that name. "个人动态" and "公司动态" show the scope row and pick the first scope. "团队动态" shows the
     * team, type and project rows and picks the first team. Any other name leaves all rows hidden.
     * The match is on display text, so it depends on the server returning these exact labels.
     */
    public void setVis(String ownerName) {
        ll_gongshi.setVisibility(View.GONE);
        ll_type.setVisibility(View.GONE);
        ll_project.setVisibility(View.GONE);
        ll_team.setVisibility(View.GONE);
        ll_look.setVisibility(View.GONE);
        ll_gongsi.setVisibility(View.GONE);
        this.ownerName = ownerName;
        if (ownerName.equals("个人动态")) {
            ll_look.setVisibility(View.VISIBLE);
            laiyuan1("5", tv_look);
        } else if (ownerName.equals("团队动态")) {
            laiyuan1("2", tv_team);
            ll_type.setVisibility(View.VISIBLE);
            ll_team.setVisibility(View.VISIBLE);
            ll_project.setVisibility(View.VISIBLE);
        } else if (ownerName.equals("公司动态")) {
            ll_look.setVisibility(View.VISIBLE);
            laiyuan1("5", tv_look);
        }
    }

    /**
     * Makes the same row choice as setVis, but fetches nothing and touches neither ownerName nor
     * the company row. Restored draft or task values are therefore not replaced by first entries.
     */
    public void setVis1(String ownerName) {
        ll_gongshi.setVisibility(View.GONE);
        ll_type.setVisibility(View.GONE);
        ll_project.setVisibility(View.GONE);
        ll_team.setVisibility(View.GONE);
        ll_look.setVisibility(View.GONE);
        if (ownerName.equals("个人动态")) {
            ll_look.setVisibility(View.VISIBLE);
        } else if (ownerName.equals("团队动态")) {
            ll_type.setVisibility(View.VISIBLE);
            ll_team.setVisibility(View.VISIBLE);
            ll_project.setVisibility(View.VISIBLE);
        } else if (ownerName.equals("公司动态")) {
            ll_look.setVisibility(View.VISIBLE);
        }
    }

    //重置
    public void setReset() {
        // Clears the choices that depend on owner type. needWorkPower and projectId become null,
        // which later checks treat as not required and not sent. The people list is emptied in
        // place. Owner type, images and attachments are kept.
        tv_gongshi.setText("");
        tv_look.setText("");
        tv_project.setText("");
        tv_team.setText("");
        tv_type.setText("");
        scopeType = null;
        teamId = null;
        projectId = null;
        issueCat = null;
        needWorkPower = null;
        companyId = null;
        list.clear();
    }

    //返回值销毁，保存草稿
    public void back() {
        // Snapshots the form into keys named like ZoneBean.RecordsBean fields so initDatas can
        // read them back. Display names come from the TextViews, for example teamName from
        // tv_team.
        HashMap<String, Object> map = new HashMap<>();
        String content = et_content.getText().toString();
        if (content != null && content.length() > 0) {
            map.put("issueText", content);
        }
        if (scopeType != null) {//动态分组，谁可以看的时候，需要保存
            map.put("scopeType", scopeType);
            map.put("scopeTypeName", tv_look.getText().toString());
        }
        if (issueOwnType != null) {//动态来源类型保存
            // ownerName is refreshed from the visible label before saving.
            ownerName = tv_laiyuan.getText().toString();
            map.put("ownerName", ownerName);
            map.put("issueOwnType", issueOwnType);
        }
        if (companyId != null) {
            map.put("companyName", tv_gongsi.getText().toString());
            map.put("companyId", companyId);
        }
        if (teamId != null) {//团队保存
            map.put("teamName", tv_team.getText().toString());
            map.put("teamId", teamId);
        }
        if (projectId != null) {//项目保存
            map.put("projectName", tv_project.getText().toString());
            // Stored as a JSON string inside the JSON, which initDatas parses with
            // JSON.parseArray.
            map.put("projectId", new Gson().toJson(projectId));
        }
        if (issueCat != null) {//动态分类保存
            map.put("issueCatName", tv_type.getText().toString());
            map.put("issueCat", issueCat);
        }
        if (list != null && list.size() > 0) {//员工工时 保存
            map.put("relPeople", list);
        }
        if (imgList != null && imgList.size() > 0) {//上传图片保存
            // Local paths are saved; on restore, any that no longer exist are dropped.
            map.put("imgList", imgList);
        }
        if (issueFiles != null && issueFiles.size() > 0) {//文件保存
            map.put("issueFiles", issueFiles);
        }
        if (needWorkPower != null) {//是否需要填写员工工时
            map.put("needWorkPower", needWorkPower);
        }
        // Serialized before the dialog, so the draft reflects the form at the moment back was
        // pressed.
        String json = new Gson().toJson(map);
        DialogUitl.showSimpleDialog(FaBuActivity.this, "需要保留此次编辑吗？", new DialogUitl.SimpleCallback3() {
            @Override
            public void onConfirmClick(Dialog dialog, boolean flag) {
                dialog.dismiss();
                // Keeping stores the draft, and discarding clears any older one. Either way the
                // screen closes.
                if (flag) {
                    cApplication.setFabu(json);
                    finish();
                } else {
                    cApplication.setFabu(null);
                    finish();
                }
            }
        });
    }

    //监听物理返回键方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back is routed to back() and consumed; repeat events fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void previewImg(int position) {
        // Shows the local images full-screen from the tapped position, with selection turned off
        // by checkFunction(false).
        ArrayList<String> mSelectPath = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            mSelectPath.add(imgList.get(i).getSourceUrl());
        }
        Album.gallery(this)
                .requestCode(REQUEST_CODE_PREVIEW)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .currentPosition(position)  //  第几个开始展示
                .checkedList(mSelectPath)
                .checkFunction(false)
                .start();
    }

    /**
     * Removes the image at the grid position; the index must be within imgList.
     */
    @Override
    public void updateGvImgShow(int imgPosition) {
        //删除指定位置的图片并刷新显示
        imgList.remove(imgPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only code 111. An empty result array means the request was interrupted, and it
        // is ignored.
        if (requestCode == 111 && grantResults.length > 0) {//权限请求回调
            List<String> notGrantedPerssion = new ArrayList<>();
            // Permissions and results share indices, so the denied names are collected by
            // position.
            for (int i = 0; i < grantResults.length; i++) {//找出没有授权的权限
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    notGrantedPerssion.add(permissions[i]);
                }
            }
            if (notGrantedPerssion.isEmpty()) {

                // All granted, so location requests start.
                mlocationClient.startLocation();
            } else {
                for (String permission : notGrantedPerssion) {//不再提示权限时的展示对话框。
                    // A denied permission with no rationale to show, or any denial before API 23,
                    // is treated as permanent. The dialog offers the settings page (request 456)
                    // or closes the screen. The return keeps it to one dialog.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(permission)) {
                        DialogUitl.showSimpleDialog(FaBuActivity.this, "提示", "位置权限被永久拒绝，去设置页开启？", false, new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                if (content != null && content.equals("确定")){
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, 456);
                                }else {
                                    // Declining the settings page closes the screen.
                                    finish();
                                }
                            }
                        });
                        return;
                    }
                }
                // Otherwise the user may retry: "确定" asks again, and any other answer closes the
                // screen, so declining location ends the post.
                DialogUitl.showSimpleDialog(FaBuActivity.this, "提示", "位置权限被拒绝将影响动态发布功能的使用，是否开启？", false, new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        dialog.dismiss();
                        if (content != null&&content.equals("确定")){
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                //检测权限
                                if (ActivityCompat.checkSelfPermission(FaBuActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    //没有权限，去申请获取
                                    ActivityCompat.requestPermissions(FaBuActivity.this, PERMISSIONS_STORAGE, 111);
                                } else {
                                    //权限获取成功
                                    mlocationClient.startLocation();
                                }
                            }
                        }else {
                            finish();
                        }
                    }
                });
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                if (resultCode == RESULT_OK) {  // There are non-null urls result.
                    // Album's paths are added from last to first, after any images already
                    // present.
                    for (int i = Album.parseResult(data).size() - 1; i >= 0; i--) {
                        ZoneBean.RecordsBean.IssueImgsBean issueImgs = new ZoneBean.RecordsBean.IssueImgsBean();
                        issueImgs.setSourceUrl(Album.parseResult(data).get(i));
                        imgList.add(issueImgs);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 123:
                // Reply from SetGongshi1Activity: the returned JSON replaces the people list. The
                // result code is not checked, only the extra.
                if (data != null && data.getStringExtra("json") != null) {
                    list.clear();
                    list.addAll(JSON.parseArray(data.getStringExtra("json"), ZoneBean.RecordsBean.RelPeopleBean.class));
                    tv_gongshi.setText(list.size() + "人");
                }
                break;
            case 456:
                // Back from the settings page, the permission is checked again; location starts or
                // the request is made once more.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    //检测权限
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        //没有权限，去申请获取
                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 111);
                    } else {
                        //权限获取成功
                        mlocationClient.startLocation();
                    }
                }
                break;
        }
    }

    @Override
    public void openGallery() {
        // The picker allows only the free slots; with 3 images already chosen, 6 of the 9 remain.
        int size = maxImgSize - imgList.size();
        Album.album(this) // Image and video mix options.
                .requestCode(REQUEST_CODE_GALLERY)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .selectCount(size)
                .columnCount(3)
                .camera(true)
                .start();
    }

    @Override
    public void addCom(final int position) {
        // Prefills the current caption, or an empty one. The entered text becomes fileDesc, which
        // uploadFile copies onto the server record by index.
        String desc = imgList.get(position).getFileDesc() != null ? imgList.get(position).getFileDesc() : "";
        DialogUitl.showSimpleInputDialog1(this, "请输入描述", desc, new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                imgList.get(position).setFileDesc(content);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
