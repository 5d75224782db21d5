/*
 * Builds a team from a name typed by the user, administrators picked on one screen, projects
 * picked on another and an optional avatar image. onCreate binds the views, then runs initView,
 * initEvent and initDatas in that order. The click listener opens the picker screens for a result,
 * and onActivityResult refills beans or projectbeans from the JSON they return. A chosen avatar is
 * shown and uploaded, and the returned public URL is kept in avatarUrl. The right-hand button runs
 * create, which posts everything as JSON and closes the screen on a "true" reply.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

/**
 * Screen for creating a team. The team name, the chosen administrators, the projects from the
 * project list and an optional uploaded avatar URL are posted together when the user taps the
 * right-hand button.
 */
public class TeamCreateActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these views, and its unbinder sets them back to null.
     */
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.my_grid)
    Mygridview my_grid;
    @BindView(R.id.tv_fuzeren)
    TextView tv_fuzeren;
    @BindView(R.id.history_fl)
    ZFlowLayout history_fl;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.et_content)
    EditText et_content;
    TeamRenGrid_Adapter adapter;
    private ProcessImageUtil mImageUtil;
    /**
     * Stays null until an upload reply carries publicUrl, and then create leaves out the avatar
     * key.
     */
    String avatarUrl;
    /**
     * The grid adapter is built with this same list object, so results are cleared and added in
     * place, then followed by notifyDataSetChanged.
     */
    List<TeamMBean.CircleTeamUsersBean> beans = new ArrayList<>();
    /**
     * Projects last returned by the project list screen, sent back to it as its json extra and
     * posted with the team.
     */
    List<TeamMBean.CircleTeamProjectsBean> projectbeans = new ArrayList<>();
    String[] data = {"1", "12", "123", "12", "1245", "1234534", "···"};
    /**
     * Set in onCreate before any click can reach create or uploadAvatar, and both read the
     * authorization from it.
     */
    CApplication cApplication;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teamcreate;
    }

    @Override
    public void initView() {
        ll_right.setVisibility(View.VISIBLE);
        tv_step.setText("完成");
        adapter=new TeamRenGrid_Adapter(this,beans);
        my_grid.setAdapter(adapter);
        // The callback shows a non-null file in img_head at once, then starts its upload; a null
        // file or a failure does nothing.
        mImageUtil=new ProcessImageUtil(this);
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {

            }

            @Override
            public void onSuccess(File file) {
                if (file!=null){
                    ImgLoader.display(mContext,file,img_head);
                    uploadAvatar(file);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
        tv_fuzeren.setOnClickListener(listener);
        tv_project.setOnClickListener(listener);
        ll_head.setOnClickListener(listener);
        ll_right.setOnClickListener(listener);

    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApplication = (CApplication) getApplication();
        // Binding must come before initView, which uses ll_right, tv_step and my_grid right away.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 is handled as an administrator list and 2 as a project list, and
        // requestCode is never checked. For code 1 with no beans extra, the old list stays but the
        // grid is still refreshed.
        if (resultCode==1){
            if (data!=null&&data.getStringExtra("beans")!=null){
                beans.clear();
                beans.addAll(JSON.parseArray(data.getStringExtra("beans"),TeamMBean.CircleTeamUsersBean.class));
            }
            adapter.notifyDataSetChanged();
        } else if (resultCode==2&&data!=null){
            projectbeans.clear();
            projectbeans.addAll(JSON.parseArray(data.getStringExtra("beans"),TeamMBean.CircleTeamProjectsBean.class));
            // The chips are rebuilt from scratch, so projects removed on the other screen
            // disappear here too.
            history_fl.removeAllViews();
            for (TeamMBean.CircleTeamProjectsBean bean : projectbeans) {
                View view = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
                ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getProjectName());
                history_fl.addView(view);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back://返回
                    finish();
                    break;
                case R.id.ll_right://团队创建完成
                    String content=et_content.getText().toString();
                    // toString never returns null, so only an empty name is rejected; a name of
                    // spaces passes.
                    if (content==null||content.length()<=0){
                        showTextToast("团队名称不能为空");
                    }else{
                        create(content);
                    }
                    break;
                case R.id.tv_fuzeren://添加负责人
                    // With no administrators chosen, an empty string is sent, while the project
                    // case always sends the serialized list, even "[]".
                    String json="";
                    if (beans!=null&&beans.size()>0){
                        json=new Gson().toJson(beans);
                    }
                    startActivityForResult(new Intent(TeamCreateActivity.this, RenYuanlistActivity.class).putExtra("json",json), 1);

                    break;
                case R.id.tv_project://项目
                    startActivityForResult(new Intent(TeamCreateActivity.this,ProjectListActivity.class).putExtra("json",new Gson().toJson(projectbeans)),2);
                    break;
                case R.id.ll_head:
                    // Position 0 of the two-item dialog is the camera; any other position opens
                    // the album.
                    DialogUitl.showStringArrayDialog(mContext, new Integer[]{
                            R.string.camera,
                            R.string.alumb,
                    }, new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String str, int pos) {
                            if(pos==0){
                                mImageUtil.getImageByCamera();
                            }else{
                                mImageUtil.getImageByAlbum();
                            }
                        }

                    });
                    break;
            }
        }
    };
    //创建团队
    public void create(String name){
        HashMap<String,Object> map=new HashMap<>();
        map.put("name",name);//名称
        if (avatarUrl!=null){//头像
            map.put("avatar",avatarUrl);
        }
        // This check runs before the button is disabled, so a rejected attempt leaves it clickable
        // and the map is dropped.
        if (beans.size()<=0) {
            showTextToast("请选择团队负责人");
            return;
        }
        // Blocks a second post while one is in flight, and both callbacks re-enable the button.
        ll_right.setClickable(false);
        map.put("administrators",beans);//负责人列表
        map.put("circleTeamProjects",projectbeans);
        OkHttp.post(Config.teamadd).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String s) {
                ll_right.setClickable(true);
                // Only the exact reply "true" closes the screen; any other body leaves it open
                // with no message.
                if (s.equals("true")){
                    showTextToast("创建成功");
                    finish();
                }
            }

            @Override
            public void error(String message) {
                showTextToast(message);
                ll_right.setClickable(true);
            }
        });
    }
    //上传头像图片
    public void uploadAvatar(File file){
        // The image is sent as the multipart part "file" under a fixed file name and a generic
        // binary type, whatever the real file is.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "11.jpg",
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();

        Request request = new Request.Builder()
                .url(Config.uploadFile)
                .method("POST", requestBody)
                .addHeader("Authorization",cApplication.getAuthorization())
                .build();
        // A new client is made for each upload and the call runs asynchronously, so avatarUrl is
        // set later on OkHttp's callback thread. If the name is submitted first, the team is
        // posted without an avatar, and a failed call leaves avatarUrl as it was.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // data is read as a string and parsed again to reach publicUrl. A reply without
                // publicUrl keeps the previous avatarUrl, and malformed JSON is only logged.
                String body = response.body().string();
                try {
                    JSONObject object = new JSONObject(body);
                    String data = object.getString("data");
                    JSONObject obj = new JSONObject(data);
                    if(obj.has("publicUrl")) {
                        avatarUrl = obj.getString("publicUrl");
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
