/*
 * Shows and edits one team's details: its name, avatar, enabled status, leaders and projects. On
 * each resume, getDetail fetches the team by the id from the launching intent and fills the views
 * and the beans list. The switch, the avatar picker and the child screens then change that state,
 * and editTeam or editStatus send it to the server. A new avatar goes from the camera or album
 * pick to uploadAvatar on an OkHttp background thread, then to the handler on the UI thread, and
 * then to editTeam. Every request reads the shared fields id, name, avatarUrl, beans and
 * projectbeans.
 */
package com.galbetor.huaandao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.TeamRenGrid_Adapter;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.callback.ImageResultCallback;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.ImgLoader;
import com.galbetor.huaandao.util.ProcessImageUtil;
import com.galbetor.huaandao.view.Mygridview;
import com.galbetor.huaandao.view.OnOffView1;
import com.galbetor.huaandao.view.ZFlowLayout;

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

public class TeamManagerDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.my_grid)
    Mygridview my_grid;
    @BindView(R.id.history_fl)
    ZFlowLayout history_fl;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.ll_renyuan)
    LinearLayout ll_renyuan;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.tv_out)
    TextView tv_out;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_renyuan)
    TextView tv_renyuan;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.onOffView)
    OnOffView1 onOffView;
    /**
     * Renders beans in the grid. It holds the same list object, so the grid is updated by changing
     * beans in place and calling notifyDataSetChanged; assigning a new list to beans would detach
     * it from the adapter.
     */
    TeamRenGrid_Adapter adapter;
    /**
     * Leaders shown in the grid and sent as administrators. Rebuilt by getDetail and by the result
     * from the leader list screen.
     */
    List<TeamMBean.CircleTeamUsersBean> beans = new ArrayList<>();
    /**
     * Projects sent by editTeam and drawn as chips. Only onActivityResult with result code 2 fills
     * it; getDetail never does.
     */
    List<TeamMBean.CircleTeamProjectsBean> projectbeans = new ArrayList<>();
    CApplication cApplication;
    String name;
    /**
     * A single set of 10 px margins on every side, passed with each project chip added to the flow
     * layout.
     */
    ViewGroup.MarginLayoutParams layoutParams;
    private ProcessImageUtil mImageUtil;
    /**
     * id starts as the intent extra and may be replaced by the server's id. avatarUrl holds the
     * last loaded or just uploaded image address, which editTeam sends.
     */
    String id, avatarUrl;
    TeamMBean bean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teammanagerdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = ((CApplication) this.getApplication());
        // Binding must come before initView, because initView uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
        initEvent();

    }

    @Override
    public void initView() {
        ll_right.setVisibility(View.GONE);
        tv_title.setText("团队信息");
        tv_step.setText("确定");
        tv_renyuan.setText("团队负责人");
        ll_project.setVisibility(View.GONE);
        adapter = new TeamRenGrid_Adapter(TeamManagerDetailActivity.this, beans);
        my_grid.setAdapter(adapter);
        layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");

        }
        mImageUtil = new ProcessImageUtil(this);
        // The camera or album result arrives here. A non-null file is uploaded at once, and the
        // upload then triggers editTeam, so a new avatar is saved without pressing any confirm
        // button.
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {

            }

            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    uploadAvatar(file);
                }
            }

            @Override
            public void onFailure() {

            }
        });
        // Turning the switch off asks for confirmation first, while turning it on sends status 1
        // at once. setDefOff sets how the switch looks (true means off), and setData redraws it.
        onOffView.setCheckBoxCall(new OnOffView1.CheckBoxCall() {
            @Override
            public void check(boolean b) {
                if (!b) {
                    DialogUitl.showSimpleDialog(TeamManagerDetailActivity.this, "禁用后，用户将无法看到该团队，是否确认禁用?", new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            // Only the confirm label starts the change. Any other content sends
                            // nothing.
                            if (content.equals("确定")) {
                                editStatus("0");
                                    // The switch is redrawn as off right after the request is
                                    // sent, not when the server answers. A failed request shows
                                    // only the error toast.
                                    onOffView.setDefOff(true);
                                    onOffView.setData();
                            }
                        }
                    });
                } else {
                    editStatus("1");
                    onOffView.setDefOff(false);
                    onOffView.setData();
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // All clicks go to one listener that dispatches on the view id, so a view added here also
        // needs a case in that switch.
        ll_back.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);
        ll_project.setOnClickListener(listener);
        ll_renyuan.setOnClickListener(listener);
        tv_out.setOnClickListener(listener);
        ll_head.setOnClickListener(listener);
        tv_name.setOnClickListener(listener);
        img_head.setOnClickListener(listener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android runs onActivityResult before onResume when a child screen returns, so this
        // refetch follows every such return. Its successful response clears beans before refilling
        // it from the server.
        initDatas();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.img_head:
                    startActivity(new Intent(TeamManagerDetailActivity.this, ImageLoad2Activity.class).putExtra("id", id).putExtra("img", avatarUrl));
                    break;
                case R.id.ll_head:
                    // Position 0 is the first entry, the camera string. Any other position opens
                    // the album.
                    DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.camera, R.string.alumb}, new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String str, int pos) {
                            if (pos == 0) {
                                mImageUtil.getImageByCamera();
                            } else {
                                mImageUtil.getImageByAlbum();
                            }
                        }
                    });

                    break;
                case R.id.tv_name:
                    startActivity(new Intent(TeamManagerDetailActivity.this, NameEditActivity.class).putExtra("id", id).putExtra("name", name));

                    break;
                case R.id.ll_renyuan:
                    // When there are no leaders, an empty string is sent rather than an empty JSON
                    // array. This uses request code 1, but onActivityResult branches on the result
                    // code that the child screen returns.
                    String usersJson = "";
                    if (beans != null && beans.size() > 0) {
                        usersJson = new Gson().toJson(beans);
                    }
                    startActivityForResult(new Intent(TeamManagerDetailActivity.this, RenYuanlistActivity.class).putExtra("json", usersJson).putExtra("id", id), 1);
                    break;
                case R.id.ll_project:
                    String projectsJson = "";
                    if (projectbeans != null && projectbeans.size() > 0) {
                        projectsJson = new Gson().toJson(projectbeans);
                    }
                    startActivityForResult(new Intent(TeamManagerDetailActivity.this, ProjectListActivity.class).putExtra("json", projectsJson).putExtra("id", id), 2);
                    break;
                case R.id.ll_right:
                    // The name is read from the view just before saving, so editTeam sends
                    // whatever tv_name shows.
                    name = tv_name.getText().toString();
                    editTeam();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initDatas() {
        getDetail();
    }

    public void getDetail() {
        HashMap<String, Object> map = new HashMap<>();
        // The id goes into the path. The map is empty, so only the authorization is added.
        OkHttp.get(Config.adminDetail + "/" + id).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String result) {
                // Gson returns null for an empty body, and the check below skips that case.
                bean = new Gson().fromJson(result, TeamMBean.class);
                if (bean != null) {
                    if (bean.getId() != null) {
                        id = bean.getId();
                    }
                    // avatarUrl changes only for a non-empty value, so an empty avatar from the
                    // server keeps any earlier address. The image load below still runs with the
                    // empty one.
                    if (bean.getAvatar() != null&&bean.getAvatar().length()>0) {
                        avatarUrl = bean.getAvatar();
                    }
                    if (bean.getName() != null) {
                        name = bean.getName();
                        tv_name.setText(bean.getName());
                    }
                    if (bean.getAvatar() != null) {
                        ImgLoader.display(TeamManagerDetailActivity.this, bean.getAvatar(), img_head);
                    }
                    // Status 0 shows the switch as off. No branch here turns it back on for other
                    // values.
                    if (bean.getStatu() != null && bean.getStatu().equals("0")) {
                        onOffView.setDefOff(true);
                    }
                    beans.clear();
                    // Only users whose roleCode is "2" are kept as team leaders. Each one is
                    // marked checked before it goes to the grid. For example, five users of whom
                    // two have role "2" leave two entries. If the server sends no users, beans is
                    // left empty and the grid is refreshed all the same.
                    if (bean.getCircelTeamUsers() != null) {
                        for (int i = 0; i < bean.getCircelTeamUsers().size(); i++) {
                            if (bean.getCircelTeamUsers().get(i).getRoleCode() != null && bean.getCircelTeamUsers().get(i).getRoleCode().equals("2")) {
                                bean.getCircelTeamUsers().get(i).setChecked(true);
                                beans.add(bean.getCircelTeamUsers().get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void error(String message) {
                showTextToast(message);
            }
        });
    }

    /**
     * Created as a field while the activity is built on the UI thread, so handleMessage runs
     * there. It lets the upload callback, which runs on an OkHttp thread, start editTeam. The
     * message code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            editTeam();
        }
    };

    /**
     * 上传图片
     *
     * @param file
     */
    public void uploadAvatar(File file) {
        // The file goes as one form part named file, with a fixed file name and a generic binary
        // media type.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "11.jpg",
                RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        Request request = new Request.Builder().url(Config.uploadFile).method("POST", requestBody).addHeader("Authorization", cApplication.getAuthorization()).build();
        // A new client is built for each upload. The call runs asynchronously and its callbacks
        // run on a background thread, which is why no view is touched inside them.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as text. data is read as a string and parsed again, which
                // works whether the server nests an object or sends it as quoted JSON text. A
                // missing key throws JSONException, which is only printed.
                final String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    if (dataObject.has("publicUrl")) {
                        avatarUrl = dataObject.getString("publicUrl");
                        // avatarUrl is set before the message is posted, so editTeam on the UI
                        // thread reads the new address.
                        handler.sendEmptyMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //修改团队
    public void editTeam() {
        HashMap<String, Object> map = new HashMap<>();
        // Optional fields go in only when present. A null name or avatar and an empty list are
        // left out of the body rather than sent as empty values.
        map.put("id", id);
        if (avatarUrl != null) {
            map.put("avatar", avatarUrl);
        }
        if (name != null) {
            map.put("name", name);
        }
        if (projectbeans != null && projectbeans.size() > 0) {//项目
            map.put("circleTeamProjects", projectbeans);
        }
        if (beans != null && beans.size() > 0) {//团队管理员
            map.put("administrators", beans);
        }
        OkHttp.post(Config.edit).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String result) {
                showTextToast("修改成功");
                // The avatar is reloaded after every successful save, name-only saves included.
                ImgLoader.display(TeamManagerDetailActivity.this.mContext, avatarUrl, img_head);
            }

            @Override
            public void error(String message) {
                showTextToast(message);
            }
        });
    }

    /**
     * 修改状态
     *
     * @param status
     */
    public void editStatus(String status) {
        HashMap<String, Object> map = new HashMap<>();
        // The switch passes 0 when it is turned off and 1 when it is turned on.
        map.put("id", id);
        map.put("status", status);
        OkHttp.put(Config.status).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String result) {
                showTextToast("修改成功");
            }

            @Override
            public void error(String message) {
                showTextToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Branches on the result code set by the child screen: 1 replaces the leaders and 2
        // replaces the projects. If the beans extra is missing, the old list is kept but the views
        // are still refreshed.
        if (resultCode == 1) {//团队负责人
            if (data != null && data.getStringExtra("beans") != null) {
                beans.clear();
                // The list is cleared and refilled in place so the adapter keeps the same object.
                beans.addAll(JSON.parseArray(data.getStringExtra("beans"), TeamMBean.CircleTeamUsersBean.class));
            }
            adapter.notifyDataSetChanged();
        } else if (resultCode == 2) {//团队项目
            if (data != null && data.getStringExtra("beans") != null) {
                projectbeans.clear();
                projectbeans.addAll(JSON.parseArray(data.getStringExtra("beans"), TeamMBean.CircleTeamProjectsBean.class));
            }
            // At most seven project names are drawn, then one ellipsis chip. For example, ten
            // projects give chips for indices 0 to 6, then at i = 7 one ··· chip, and the loop
            // stops with eight chips. Exactly seven projects give seven chips and no ellipsis.
            history_fl.removeAllViews();
            for (int i = 0; i < projectbeans.size(); i++) {
                if (i > 6) {
                    View view = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
                    TextView textView = view.findViewById(R.id.tv_content);
                    textView.setText("···");
                    history_fl.addView(view, layoutParams);
                    break;
                }
                View view = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
                TextView textView = view.findViewById(R.id.tv_content);
                textView.setText(projectbeans.get(i).getProjectName());
                history_fl.addView(view, layoutParams);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
