/*
 * Screen that shows two issue records one above the other and lets the user approve or reject a
 * verification request about them. initView reads sourceIssue, targetIssue, verifyId, verifyDesc
 * and menuType from the launching intent; getData loads targetIssue into the plain views and
 * getData1 loads sourceIssue into the views ending in 11. Each load parses the JSON into
 * ZoneBean.RecordsBean, refills an image list in place and rebuilds the file rows. approval posts
 * the decision and closes the screen on success. The imgtype field decides which picked-image list
 * the FreshImgCallBack methods (preview, remove, open gallery, result, description) read and
 * change.
 */
package com.galbetor.huaandao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ImgGrid1Adapter;
import com.galbetor.huaandao.adapter.ImgGridAdapter;
import com.galbetor.huaandao.adapter.ImgGrid_Adapter;
import com.galbetor.huaandao.adapter.PinglunDetaillistView_Adapter;
import com.galbetor.huaandao.bean.TypeBean;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.callback.FreshImgCallBack;
import com.galbetor.huaandao.dialog.DialogUitl;
import com.galbetor.huaandao.http.HttpCallBack;
import com.galbetor.huaandao.http.OkHttp;
import com.galbetor.huaandao.util.Config;
import com.galbetor.huaandao.util.ImgLoader;
import com.galbetor.huaandao.util.TimeProcessingUtil;
import com.galbetor.huaandao.view.Mygridview;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.album.Album;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ZoneDetailSh2Activity extends BaseActivity implements FreshImgCallBack {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_grid)
    Mygridview img_grid;
    @BindView(R.id.et_pinglun)
    EditText et_pinglun;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_name)//发布者
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.img_logo)
    RoundedImageView img_logo;
    @BindView(R.id.tv_num)//项目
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
    @BindView(R.id.gvImage)//工志上传
    Mygridview gvImage;
    @BindView(R.id.img_up)//工志上传添加
            ImageView img_up;
    @BindView(R.id.tv_create)
            TextView tv_create;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_pinglun)//评论
            LinearLayout ll_pinglun;
    @BindView(R.id.tv_like1)
    TextView tv_like1;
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
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tv_name1)
            TextView tv_name1;
    @BindView(R.id.gvImage1)//工志上传
            Mygridview gvImage1;
    @BindView(R.id.ll_files1)
            LinearLayout ll_files1;
    @BindView(R.id.tv_send1)//发送
            TextView tv_send1;
    @BindView(R.id.tv_desc)//说明
            TextView tv_desc;
    @BindView(R.id.tv_jujue)//拒绝
            TextView tv_jujue;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_yijian)
    EditText et_yijian;

    @BindView(R.id.img_logo11)
    RoundedImageView img_logo11;
    @BindView(R.id.tv_name11)//发布者
            TextView tv_name11;
    @BindView(R.id.tv_statu11)
    TextView tv_statu11;
    @BindView(R.id.tv_create11)
            TextView tv_create11;
    @BindView(R.id.tv_num11)//项目
            TextView tv_num11;
    @BindView(R.id.tv_content11)
    TextView tv_content11;
    @BindView(R.id.img_grid11)//图片
            Mygridview img_grid11;
    @BindView(R.id.ll_files11)
    LinearLayout ll_files11;
    @BindView(R.id.tv_address11)
    TextView tv_address11;
    @BindView(R.id.tv_time11)
    TextView tv_time11;
    @BindView(R.id.tv_gongshi11)
    TextView tv_gongshi11;

    @BindView(R.id.tv_liyou)
    TextView tv_liyou;
    @BindView(R.id.liyou)
    TextView liyou;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tv_line)
    TextView tv_line;

    /**
     * Supplies the authorization header added to every request made here; set in onCreate before
     * any request starts.
     */
    CApplication cApplication;
    InputMethodManager imm;
    /**
     * adapter shows list (target record images) and adapter11 shows list11 (source record images);
     * both keep the list references, so loads must change the lists in place and then notify.
     */
    ImgGrid_Adapter adapter,adapter11;
    List<ZoneBean.RecordsBean.IssueImgsBean> list=new ArrayList<>();
    List<ZoneBean.RecordsBean.IssueImgsBean> list11=new ArrayList<>();
    List<ZoneBean.RecordsBean.IssueCommentsBean> commentslist = new ArrayList<>();
    PinglunDetaillistView_Adapter pinglunlistView_adapter;
    /**
     * All five come from intent extras and stay null when the launching intent lacks them;
     * verifyId is sent with the approval.
     */
    String sourceIssue,targetIssue,verifyId,verifyDesc,menuType;
    /**
     * bean is the target record from getData and bean1 the source record from getData1; each stays
     * null until its request succeeds, which is why the click handlers check them for null.
     */
    ZoneBean.RecordsBean bean,bean1;
    Dialog dialog;

    private static final int REQUEST_CODE_GALLERY = 100;
    /**
     * onActivityResult only handles REQUEST_CODE_GALLERY, so nothing returned from a preview is
     * read back.
     */
    private static final int REQUEST_CODE_PREVIEW = 101;
    private ImgGridAdapter imgGridAdapter;
    private ImgGrid1Adapter adapter1;
    /**
     * Cap on gallery picks when imgtype is "1".
     */
    private static final int maxImgSize = 3;
    /**
     * Local paths picked from the gallery when imgtype is "1", shown by adapter1 in gvImage.
     */
    private ArrayList<String> imgList= new ArrayList<>();
    private List<String> imgListup= new ArrayList<>();
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgListup1= new ArrayList<>();
    boolean isvis = false;
    String isMyLike;
    private List<ZoneBean.RecordsBean.IssueFilesBean> issueFiles = new ArrayList<>();
    /**
     * Picked images when imgtype is not "1", shown by imgGridAdapter in gvImage1; each entry can
     * carry a description set in addCom.
     */
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgList1= new ArrayList<>();
    /**
     * Starts as "1" and is set back to "1" by the tv_pinglun click; any other value switches the
     * image callbacks to imgList1 and imgGridAdapter.
     */
    String imgtype="1";
    /**
     * Project entries for the type dialogs: array comes from the target record and array11 from
     * the source record, rebuilt on each load of a team-type record with projects.
     */
    List<TypeBean> array=new ArrayList<>();
    List<TypeBean> array11=new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        // The layout must contain every id the binder requires, or binding throws.
        return R.layout.activity_zonedetailsh2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initDatas, since both requests read the authorization from it.
        cApplication = (CApplication) getApplication();
        // Binding must come before initView, which dereferences the bound fields right away.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        // Alpha runs from 0 to 255, so 100 leaves the background about 39% opaque.
        ll_add.getBackground().setAlpha(100);
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Built once here with its label text; nothing in this class shows it.
        dialog = DialogUitl.loadingDialog(this, "正在上传");
        tv_title.setText("详情");
        Intent intent = getIntent();
        if (intent!=null){
            sourceIssue = intent.getStringExtra("sourceIssue");
            targetIssue = intent.getStringExtra("targetIssue");
            verifyId = intent.getStringExtra("verifyId");
            verifyDesc = intent.getStringExtra("verifyDesc");
            menuType = intent.getStringExtra("menuType");
            tv_desc.setText(""+verifyDesc);
        }
        // menuType "1" keeps rl1, liyou and tv_line and labels the reason as a modification
        // reason; any other non-null value hides those three and labels it as a deletion reason;
        // null leaves the layout as inflated.
        if (menuType!=null){
            if (menuType.equals("1")){
                tv_liyou.setText("修改理由");
            }else {
                rl1.setVisibility(View.GONE);
                liyou.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
                tv_liyou.setText("删除理由");
            }
        }
        // The adapter keeps the list reference, so getData refills list rather than assigning a
        // new one.
        adapter = new ImgGrid_Adapter(this, list);
        img_grid.setAdapter(adapter);
        img_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole current image list goes out as JSON and the tapped position as a
                // String, e.g. the third tile sends "2".
                String json = new Gson().toJson(list);
                startActivity(new Intent(ZoneDetailSh2Activity.this, ImageLoadActivity.class).putExtra("possion", "" + position).putExtra("img",  json));
            }
        });
        adapter11 = new ImgGrid_Adapter(this, list11);
        img_grid11.setAdapter(adapter11);
        img_grid11.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the grid above but serializes list11, so taps on the source record's
                // images open its own set.
                String json = new Gson().toJson(list11);
                startActivity(new Intent(ZoneDetailSh2Activity.this, ImageLoadActivity.class).putExtra("possion", "" + position).putExtra("img",  json));
            }
        });

        // The activity is passed as the third argument; it implements FreshImgCallBack, whose
        // methods below branch on imgtype.
        adapter1 = new ImgGrid1Adapter(this, imgList, this);
        gvImage.setAdapter(adapter1);
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a picked image opens the preview for the list that imgtype currently
                // selects.
                previewImg(position);
            }
        });

        // The limit starts at 9; getData lowers it by the number of files on the target record.
        imgGridAdapter = new ImgGridAdapter(this, imgList1, 9, this);
        gvImage1.setAdapter(imgGridAdapter);

    }

    @Override
    public void initEvent() {
        // Every view shares one listener, and a click does something only if the view's id has a
        // case in its switch.
        ll_back.setOnClickListener(listener);
        tv_like.setOnClickListener(listener);
        tv_send.setOnClickListener(listener);
        tv_gongshi.setOnClickListener(listener);
        tv_gongshi11.setOnClickListener(listener);
        tv_pinglun.setOnClickListener(listener);
        img_up.setOnClickListener(listener);
        img_del.setOnClickListener(listener);
        tv_del.setOnClickListener(listener);
        tv_add.setOnClickListener(listener);
        tv_edit.setOnClickListener(listener);
        ll_add.setOnClickListener(listener);
        tv_name1.setOnClickListener(listener);
        tv_send1.setOnClickListener(listener);
        tv_jujue.setOnClickListener(listener);
        tv_submit.setOnClickListener(listener);
        tv_num.setOnClickListener(listener);
        tv_num11.setOnClickListener(listener);


    }

    @Override
    public void initDatas() {
        // The two requests are independent and can complete in either order; each writes only its
        // own views, lists and record field.
        getData();
        getData1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide.with on the application context returns the application-level request manager, so
        // this pauses requests made through that manager, not only loads started by this screen.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id; an id with no case falls through the switch and
            // does nothing.
            switch (v.getId()){
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_gongshi://应关注同事
                    // Ignored until getData has stored the target record; the related-people list
                    // goes to the next screen as JSON.
                    if (bean!=null){
                        String json = new Gson().toJson(bean.getRelPeople());
                        startActivity(new Intent(ZoneDetailSh2Activity.this, GongshilistActivity.class).putExtra("json", json));
                    }
                    break;
                case R.id.tv_gongshi11:
                    // Same as the case above but uses the source record, so it waits on getData1.
                    if (bean1!=null){
                        String json = new Gson().toJson(bean1.getRelPeople());
                        startActivity(new Intent(ZoneDetailSh2Activity.this, GongshilistActivity.class).putExtra("json", json));
                    }
                    break;
                case R.id.tv_submit://同意
                    // Approval sends status "2" with whatever was typed, so an empty opinion is
                    // allowed.
                    String yijian = et_yijian.getText().toString();
                    approval("2",yijian);
                    break;
                case R.id.tv_jujue://拒绝
                    String yijian1 = et_yijian.getText().toString();
                    // Rejection sends status "3" only with a non-empty opinion; an empty box shows
                    // a prompt and sends nothing. Text of spaces only has length above 0 and
                    // counts.
                    if (yijian1.length()>0){
                        approval("3",yijian1);
                    }else{
                        showTextToast("请输入你拒绝的理由");
                    }
                    break;
                case R.id.tv_num:
                    // Lists the projects gathered from the target record; array stays empty until
                    // a team-type record with projects has loaded.
                    DialogUitl.showTypeDialog(mContext, array, new DialogUitl.StringArrayDialogCallback4() {
                        @Override
                        public void onItemClick(String name, int code, String needWorkPower, String scopeType, String scopeTypeName) {

                        }
                    });
                    break;
                case R.id.tv_num11:
                    // Same dialog fed from the source record's projects in array11.
                    DialogUitl.showTypeDialog(mContext, array11, new DialogUitl.StringArrayDialogCallback4() {
                        @Override
                        public void onItemClick(String name, int code, String needWorkPower, String scopeType, String scopeTypeName) {

                        }
                    });
                    break;
                case R.id.tv_pinglun:
                    // Resets imgtype to "1" so later image callbacks use imgList and adapter1,
                    // clears the box, shows the input row and raises the keyboard.
                    imgtype="1";
                    et_pinglun.setHint("请输入评论:");
                    et_pinglun.setText("");
                    ll_pinglun.setVisibility(View.VISIBLE);
                    showSoftInputFromWindow(et_pinglun);

                    break;
            }

        }
    };
    /**
     * requestFocus fails on a view that is not focusable, and showSoftInput acts on the focused
     * view, so both focus flags must be set first.
     */
    public void showSoftInputFromWindow(EditText editText) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
    }
    public void hideInput(){
        // Hides the input row first; the keyboard is then closed through tv_send's window token.
        ll_pinglun.setVisibility(View.GONE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with a forced request.
        if (imm.isActive())
            imm.hideSoftInputFromWindow(tv_send.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Loads the source record by id into the views ending in 11; the empty map adds no query
     * parameters, and only the authorization goes with the request. The error callback is empty,
     * so a failed load leaves the views as they were.
     */
    public void getData1(){
        //参数
        Map<String, String> paramsOld = new HashMap<>();
        OkHttp.get(Config.issue + "/" + sourceIssue)
                .add(paramsOld)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // Bodies of four characters or fewer are skipped, e.g. "null", which has
                        // length 4.
                        if (result!=null&&result.length()>4){
                            bean1 = new Gson().fromJson(result, ZoneBean.RecordsBean.class);
                            // Clearing before addAll drops images from an earlier load; a record
                            // with no images leaves the grid empty.
                            list11.clear();
                            if (bean1.getIssueImgs()!=null&&bean1.getIssueImgs().size()>0){
                                list11.addAll(bean1.getIssueImgs());
                            }
                            adapter11.notifyDataSetChanged();

                            commentslist.clear();

                            // Null fields are skipped, so those views keep their earlier text.
                            if (bean1.getOwnerName()!=null){
                                tv_name11.setText(bean1.getOwnerName());
                            }
                            if (bean1.getIssueText()!=null){
                                tv_content11.setText(bean1.getIssueText());
                            }
                            if (bean1.getOwnerAvatar()!=null&&bean1.getOwnerAvatar().length()>0){
                                ImgLoader.display(mContext, bean1.getOwnerAvatar(), img_logo11);
                            }
                            // Hidden only when the list is present and empty; a null list leaves
                            // the button visible.
                            if (bean1.getRelPeople() != null&&bean1.getRelPeople().size()<=0) {
                                tv_gongshi11.setVisibility(View.GONE);
                            }else {
                                tv_gongshi11.setVisibility(View.VISIBLE);
                            }

                            if (bean1.getIssuePosition()!=null){
                                tv_address11.setVisibility(View.VISIBLE);
                                // Builds "city·position", falling back to district when position
                                // is null or empty; e.g. city "A", position "" and district "B"
                                // give "A·B". A null city drops the prefix and its separator.
                                StringBuffer buffer=new StringBuffer();
                                if (bean1.getIssuePosition().getCity()!=null){
                                    buffer.append(""+bean1.getIssuePosition().getCity()+"·");
                                }
                                if (bean1.getIssuePosition().getPosition()!=null&&bean1.getIssuePosition().getPosition().length()>0){
                                    buffer.append(bean1.getIssuePosition().getPosition());
                                }else{
                                    buffer.append(""+bean1.getIssuePosition().getDistrict());
                                }
                                tv_address11.setText(buffer.toString());
                            }else{
                                tv_address11.setVisibility(View.GONE);
                            }

                            // Both views are hidden first so each type branch shows only what it
                            // needs; owner type "1" keeps both hidden.
                            tv_num11.setVisibility(View.GONE);
                            tv_create11.setVisibility(View.GONE);

                            if (bean1.getIssueOwnType()!=null){
                                // Type "1" gets the personal label, "2" the team label with the
                                // category name added when present, and any other value the
                                // company label, each in its own color.
                                if (bean1.getIssueOwnType().equals("1")){
                                    tv_statu11.setText("[ 个人动态 ]");
                                    tv_statu11.setTextColor(Color.parseColor("#f75047"));
                                }else if (bean1.getIssueOwnType().equals("2")){
                                    if (bean1.getProjects()!=null&&bean1.getProjects().size()>0){
                                        StringBuffer buffer=new StringBuffer();
                                        array11.clear();
                                        // Collects project names into a comma list for display and
                                        // into TypeBean entries for the dialog.
                                        for (int i=0;i<bean1.getProjects().size();i++){
                                            buffer.append(bean1.getProjects().get(i).getProjectName()+",");
                                            // This local bean hides the bean field inside the loop
                                            // only; the field still holds the target record.
                                            TypeBean bean=new TypeBean();
                                            bean.setId(bean1.getProjects().get(i).getId());
                                            bean.setProjectName(bean1.getProjects().get(i).getProjectName());
                                            array11.add(bean);
                                        }
                                        // Drops the trailing comma, e.g. "A,B," becomes "A,B";
                                        // with names present the buffer is always longer than 1.
                                        if (buffer.length()>1){
                                            tv_num11.setText(buffer.substring(0,buffer.toString().length()-1));
                                        }
                                        tv_num11.setVisibility(View.VISIBLE);
                                    }
                                    tv_statu11.setText("[ 团队动态 ]");
                                    if (bean1.getIssueCatName()!=null){
                                        tv_statu11.setText("[ 团队动态-"+bean1.getIssueCatName()+" ]");
                                    }
                                    tv_statu11.setTextColor(Color.parseColor("#ffaf38"));
                                    tv_create11.setVisibility(View.VISIBLE);
                                }else {
                                    tv_statu11.setText("[ 公司动态 ]");
                                    tv_statu11.setTextColor(Color.parseColor("#5472ea"));
                                    tv_create11.setVisibility(View.VISIBLE);
                                }

                            }

                            // Set even when tv_create11 stays hidden for a personal record.
                            if (bean1.getCreateUserName()!=null){
                                tv_create11.setText("发布者："+bean1.getCreateUserName());
                            }

                            if (bean1.getCreateTime()!=null){
                                // The server time must match this pattern, e.g. "2020-01-05
                                // 09:30"; anything else throws ParseException, which is caught,
                                // and tv_time11 keeps its earlier text.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                                try {
                                    Date date = sdf.parse(bean1.getCreateTime());
                                    tv_time11.setText(""+TimeProcessingUtil.getTime(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Removing the old rows first keeps a reload from adding the file list
                            // twice.
                            ll_files11.removeAllViews();
                            if (bean1.getIssueFiles()!=null&&bean1.getIssueFiles().size()>0){
                                //files显示
                                ll_files11.setVisibility(View.VISIBLE);
                                for (int i = 0; i < bean1.getIssueFiles().size(); i++) {
                                    // Inflated without a parent, so the layout parameters on
                                    // view_getfile's root are not applied before addView.
                                    final View view = LayoutInflater.from(ZoneDetailSh2Activity.this).inflate(R.layout.view_getfile,null);
                                    final TextView textView=view.findViewById(R.id.tv_name);
                                    // The tag is the boxed index i; the click reads it back with
                                    // hashCode, which for an Integer equals its value, so tag 2
                                    // selects file 2.
                                    textView.setTag(i);
                                    textView.setText(bean1.getIssueFiles().get(i).getFileName());
                                    // Generic icon by default, replaced below only when the
                                    // extension is one the chain knows.
                                    Drawable drawable= getResources().getDrawable(R.mipmap.icon_wz);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable,null,null,null);
                                    if (bean1.getIssueFiles().get(i).getFileName()!=null){
                                        String img = bean1.getIssueFiles().get(i).getFileName();
                                        textView.setText(img);
                                        // Takes the text after the last dot in lower case, e.g.
                                        // "Plan.DOCX" gives "docx"; with no dot lastIndexOf is -1,
                                        // so the whole name is compared and keeps the generic
                                        // icon.
                                        String img1 = img.substring(img.lastIndexOf(".") + 1, img.length()).toLowerCase();
                                        if (img1.equals("xlsx") || img1.equals("xls")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_excel);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        } else if (img1.equals("doc") || img1.equals("docx")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_word);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        } else if (img1.equals("ppt") || img1.equals("pptx")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_ppt);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        } else if (img1.equals("jpg") || img1.equals("jpeg") || img1.equals("png") || img1.equals("gif")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_image);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        } else if (img1.equals("pdf")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_pdf);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        } else if (img1.equals("rar") || img1.equals("zip")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zip);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        }
                                    }
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Reads bean1 when tapped rather than when the row was
                                            // built; rows are rebuilt on every load, so the index
                                            // matches the current file list.
                                            startActivity(new Intent(ZoneDetailSh2Activity.this, WebX5Activity.class).putExtra("url",  bean1.getIssueFiles().get(textView.getTag().hashCode()).getSourceUrl()));
                                        }
                                    });
                                    ll_files11.addView(view);
                                }
                            }else{
                                ll_files11.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                    }
                });

    }

    /**
     * Loads the target record into the plain views, the same way getData1 fills the source views,
     * and also sets the like and comment counters and the file-based limit on gvImage1.
     */
    public void getData(){
        //参数
        Map<String, String> paramsOld = new HashMap<>();
        OkHttp.get(Config.issue + "/" + targetIssue)
                .add(paramsOld)
                .add(cApplication.getAuthorization())
                .buildParm(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (result!=null&&result.length()>4){
                            // Replaces the bean field that the tv_gongshi click handler reads.
                            bean = new Gson().fromJson(result, ZoneBean.RecordsBean.class);
                            list.clear();
                            if (bean.getIssueImgs()!=null&&bean.getIssueImgs().size()>0){
                                list.addAll(bean.getIssueImgs());
                            }
                            adapter.notifyDataSetChanged();

                            commentslist.clear();

                            if (bean.getOwnerName()!=null){
                                tv_name.setText(bean.getOwnerName());
                            }
                            if (bean.getIssueText()!=null){
                                tv_content.setText(bean.getIssueText());
                            }
                            if (bean.getOwnerAvatar()!=null&&bean.getOwnerAvatar().length()>0){
                                ImgLoader.display(mContext, bean.getOwnerAvatar(), img_logo);
                            }
                            // Hidden only for a present but empty list; a null list leaves the
                            // button visible.
                            if (bean.getRelPeople() != null&&bean.getRelPeople().size()<=0) {
                                tv_gongshi.setVisibility(View.GONE);
                            }else {
                                tv_gongshi.setVisibility(View.VISIBLE);
                            }

                            if (bean.getIssuePosition()!=null){
                                tv_address.setVisibility(View.VISIBLE);
                                StringBuffer buffer=new StringBuffer();
                                if (bean.getIssuePosition().getCity()!=null){
                                    buffer.append(""+bean.getIssuePosition().getCity()+"·");
                                }
                                if (bean.getIssuePosition().getPosition()!=null&&bean.getIssuePosition().getPosition().length()>0){
                                    buffer.append(bean.getIssuePosition().getPosition());
                                }else{
                                    buffer.append(""+bean.getIssuePosition().getDistrict());
                                }
                                tv_address.setText(buffer.toString());
                            }else{
                                tv_address.setVisibility(View.GONE);
                            }

                            // Hidden first so only the team and company branches show them again.
                            tv_num.setVisibility(View.GONE);
                            tv_create.setVisibility(View.GONE);

                            if (bean.getIssueOwnType()!=null){
                                if (bean.getIssueOwnType().equals("1")){
                                    tv_statu.setText("[ 个人动态 ]");
                                    tv_statu.setTextColor(Color.parseColor("#f75047"));
                                }else if (bean.getIssueOwnType().equals("2")){
                                    if (bean.getProjects()!=null&&bean.getProjects().size()>0){
                                        StringBuffer buffer=new StringBuffer();
                                        array.clear();
                                        for (int i=0;i<bean.getProjects().size();i++){
                                            buffer.append(bean.getProjects().get(i).getProjectName()+",");
                                            // This local bean1 hides the source-record field
                                            // inside the loop only.
                                            TypeBean bean1=new TypeBean();
                                            bean1.setId(bean.getProjects().get(i).getId());
                                            bean1.setProjectName(bean.getProjects().get(i).getProjectName());
                                            array.add(bean1);
                                        }
                                        if (buffer.length()>1){
                                            tv_num.setText(buffer.substring(0,buffer.toString().length()-1));
                                        }
                                        tv_num.setVisibility(View.VISIBLE);
                                    }
                                    tv_statu.setText("[ 团队动态 ]");
                                    if (bean.getIssueCatName()!=null){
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

                            if (bean.getCreateUserName()!=null){
                                tv_create.setText("发布者："+bean.getCreateUserName());
                            }

                            // The liked state "1" gets the selected drawable and R.color.red with
                            // the raw count; otherwise a null or "0" count shows the placeholder
                            // label instead of a number, e.g. "0" shows the label and "5" shows
                            // "5".
                            isMyLike=bean.getIsMyLike();
                            if (bean.getIsMyLike()!=null&&bean.getIsMyLike().equals("1")){
                                tv_like.setText(""+bean.getLikeNum());
                                tv_like.setTextColor(getResources().getColor(R.color.red));
                                Drawable drawable= getResources().getDrawable(R.mipmap.icon_dz_xz);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_like.setCompoundDrawables(drawable,null,null,null);
                            }else{
                                if (bean.getLikeNum()!=null&&!bean.getLikeNum().equals("0")){
                                    tv_like.setText(""+bean.getLikeNum());
                                }else{
                                    tv_like.setText("点赞");
                                }
                                tv_like.setTextColor(getResources().getColor(R.color.b333));
                                Drawable drawable= getResources().getDrawable(R.mipmap.icon_dz);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_like.setCompoundDrawables(drawable,null,null,null);
                            }
                            // Same rule for comments: a null or "0" count shows the placeholder
                            // label, any other value shows the count as given.
                            if (bean.getCommentNum()!=null&&!bean.getCommentNum().equals("0")){
                                tv_pinglun.setText(bean.getCommentNum());
                            }else{
                                tv_pinglun.setText("评论");
                            }

                            if (bean.getCreateTime()!=null){
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                                try {
                                    Date date = sdf.parse(bean.getCreateTime());
                                    tv_time.setText(""+TimeProcessingUtil.getTime(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }

                            // Clears old file rows before rebuilding so a repeated load does not
                            // duplicate them.
                            ll_files.removeAllViews();
                            if (bean.getIssueFiles()!=null&&bean.getIssueFiles().size()>0){
                                //files显示
                                imgGridAdapter.setMax(9 - bean.getIssueFiles().size());
                                ll_files.setVisibility(View.VISIBLE);
                                for (int i = 0; i < bean.getIssueFiles().size(); i++) {
                                    final  View view = LayoutInflater.from(ZoneDetailSh2Activity.this).inflate(R.layout.view_getfile,null);
                                    final TextView textView=view.findViewById(R.id.tv_name);
                                    // The index is stored as the tag and read back with hashCode
                                    // in the click, as in getData1.
                                    textView.setTag(i);
                                    textView.setText(bean.getIssueFiles().get(i).getFileName());
                                    Drawable drawable= getResources().getDrawable(R.mipmap.icon_wz);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable,null,null,null);
                                    if (bean.getIssueFiles().get(i).getFileName()!=null){
                                        String img = bean.getIssueFiles().get(i).getFileName();
                                        textView.setText(img);
                                        String img1 = img.substring(img.lastIndexOf(".") + 1, img.length()).toLowerCase();
                                        if (img1.equals("xlsx") || img1.equals("xls")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_excel);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        } else if (img1.equals("doc") || img1.equals("docx")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_word);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        } else if (img1.equals("ppt") || img1.equals("pptx")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_ppt);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        } else if (img1.equals("jpg") || img1.equals("jpeg") || img1.equals("png") || img1.equals("gif")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_image);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        } else if (img1.equals("pdf")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_pdf);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        } else if (img1.equals("rar") || img1.equals("zip")) {
                                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zip);
                                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                            textView.setCompoundDrawables(drawable1, null, null, null);
                                        }
                                    }
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Resolves the file from bean at tap time; since rows
                                            // are rebuilt per load, the index stays aligned with
                                            // the current record.
                                            startActivity(new Intent(ZoneDetailSh2Activity.this, WebX5Activity.class).putExtra("url",  bean.getIssueFiles().get(textView.getTag().hashCode()).getSourceUrl()));
                                        }
                                    });
                                    ll_files.addView(view);
                                }
                            }else{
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
     * Posts verifyId, status and comment as a JSON body, with the key names sent exactly as
     * written. Success shows a toast and closes the screen whatever the body holds; an error shows
     * the message and leaves the screen open for another try.
     */
    public void approval(String verifyStatu,String verfiryComment){
        Map<String, String> map = new HashMap<>();
        map.put("verifyId", verifyId);
        map.put("verifyStatu", verifyStatu);
        map.put("verfiryComment", verfiryComment);
        OkHttp.post(Config.approval)
                .add(map)
                .add(cApplication.getAuthorization())
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String result) {
                        showTextToast("操作成功");
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        showTextToast(msg);
                    }
                });
    }

    @Override
    public void previewImg(int position) {
        // With imgtype "1" previews the local paths in imgList; otherwise copies the source URLs
        // out of imgList1 in order so the preview indexes match the grid.
        if (imgtype.equals("1")){
            Album.gallery(this)
                    .requestCode(REQUEST_CODE_PREVIEW)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .currentPosition(position)
                    .checkedList(imgList)
                    .checkFunction(false)
                    .start();
        }else{
            ArrayList<String> imgList2= new ArrayList<>();
            for (int i=0;i<imgList1.size();i++){
                imgList2.add(imgList1.get(i).getSourceUrl());
            }
            Album.gallery(this)
                    .requestCode(REQUEST_CODE_PREVIEW)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .currentPosition(position)
                    .checkedList(imgList2)
                    .checkFunction(false)
                    .start();
        }

    }

    @Override
    public void updateGvImgShow(int position) {
        // position must be a valid index into the list imgtype selects, or remove throws.
        if (imgtype.equals("1")) {
            imgList.remove(position);
            adapter1.notifyDataSetChanged();
        }else{
            imgList1.remove(position);
            imgGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed gallery pick is handled; cancels and previews are ignored.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            if (imgtype.equals("1")){
                // In this branch the album was opened with the current picks already checked, so
                // its result is the full selection and replaces imgList.
                imgList.clear();
                // Walks the result from last to first, so picks a, b, c are stored as c, b, a.
                for (int i = Album.parseResult(data).size()-1; i>=0; i--) {
                    imgList.add(Album.parseResult(data).get(i));
                }
                adapter1.notifyDataSetChanged();
            }else{
                // This branch opens the album without prior picks, so new results are appended to
                // imgList1, also in reverse order, each wrapped in an image bean that holds only
                // its source URL.
                for (int i = Album.parseResult(data).size()-1; i>=0; i--) {
                    ZoneBean.RecordsBean.IssueImgsBean bean=new ZoneBean.RecordsBean.IssueImgsBean();
                    bean.setSourceUrl(Album.parseResult(data).get(i));
                    imgList1.add(bean);
                }
                imgGridAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void openGallery() {
        // imgtype "1" allows up to maxImgSize picks with the current ones checked.
        if (imgtype.equals("1")){
            Album.album(this)
                    .requestCode(REQUEST_CODE_GALLERY)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .selectCount(maxImgSize)
                    .checkedList(imgList)
                    .columnCount(3)
                    .camera(true)
                    .start();
        }else{
            // Remaining room is 9 minus picked images minus the target record's images, e.g. 2
            // picked and 3 shown give 4.
            int a= 9 - imgList1.size()-list.size();
            Album.album(this)
                    .requestCode(REQUEST_CODE_GALLERY)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .selectCount(a)
                    .columnCount(3)
                    .camera(true)
                    .start();
        }

    }

    @Override
    public void addCom(final int position) {
        // Prefills the dialog with the image's current description, or an empty string when it has
        // none; position indexes imgList1 whatever imgtype holds.
        DialogUitl.showSimpleInputDialog1(ZoneDetailSh2Activity.this, "请输入描述", imgList1.get(position).getFileDesc() != null ? imgList1.get(position).getFileDesc() : "", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                // Confirming closes the dialog, stores the text on the image bean and refreshes
                // gvImage1 so the description shows.
                dialog.dismiss();
                imgList1.get(position).setFileDesc(content);
                imgGridAdapter.notifyDataSetChanged();
            }
        });
    }
}
