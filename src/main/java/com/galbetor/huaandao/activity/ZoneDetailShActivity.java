/*
 * Shows one posted item for an approval reviewer, loads its details from the server, and sends an
 * approve or reject verdict. onCreate binds the views. initView then reads the review parameters
 * from the launching Intent and wires up the adapters, and initEvent routes clicks to one shared
 * listener. initDatas fetches the item by its id, and the success callback fills the shared lists
 * and views. The reject and pass buttons post the verdict through approval and close the screen on
 * success. The imgtype field switches the image callback methods between the comment image list
 * and the edit image list.
 */
package com.galbetor.huaandao.activity;

import android.app.Dialog;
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
import com.galbetor.huaandao.view.Mylistview;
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

public class ZoneDetailShActivity extends BaseActivity implements FreshImgCallBack {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_grid)
    Mygridview img_grid;
    @BindView(R.id.list_view)
    Mylistview list_view;
    @BindView(R.id.et_pinglun)
    EditText et_pinglun;
    @BindView(R.id.tv_send)
    TextView tv_send;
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
    LinearLayout ll_files;//文件列表容器
    @BindView(R.id.tv_gongshi)
    TextView tv_gongshi;//公示人
    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;//评论按钮

    @BindView(R.id.gvImage)
    Mygridview gvImage;
    @BindView(R.id.img_up)
    ImageView img_up;//添加图片
    @BindView(R.id.tv_create)
    TextView tv_create;//发布人
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;//评论输入框布局
    @BindView(R.id.tv_like1)
    TextView tv_like1;
    @BindView(R.id.img_del)
    ImageView img_del;//删除布局箭头
    @BindView(R.id.ll_del)
    LinearLayout ll_del;//删除布局
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;//添加布局
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.gvImage1)
    Mygridview gvImage1;

    @BindView(R.id.ll_files1)
    LinearLayout ll_files1;//编辑图片容器

    @BindView(R.id.tv_send1)
    TextView tv_send1;

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_jujue)
    TextView tv_jujue;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_yijian)
    EditText et_yijian;
    @BindView(R.id.tv_liyou)
    TextView tv_liyou;
    @BindView(R.id.img_shenhe)
    ImageView img_shenhe;
    @BindView(R.id.tv_shenhe)
    TextView tv_shenhe;
    @BindView(R.id.ll_yuanyin)
    LinearLayout ll_yuanyin;
    @BindView(R.id.tv_yuanyin)
    TextView tv_yuanyin;
    @BindView(R.id.rl_detail)
    RelativeLayout rl_detail;

    /**
     * Grid adapter over list; it shows the item's own images in img_grid.
     */
    ImgGrid_Adapter adapter;
    /**
     * Images of the loaded item. getData refills this list, and a grid tap serializes it to JSON
     * for ImageLoadActivity.
     */
    List<ZoneBean.RecordsBean.IssueImgsBean> list = new ArrayList<>();
    PinglunDetaillistView_Adapter pinglunlistView_adapter;
    /**
     * Comments backing list_view; getData clears this list on each load.
     */
    List<ZoneBean.RecordsBean.IssueCommentsBean> commentslist = new ArrayList<>();
    CApplication cApplication;
    /**
     * Item returned by getData. It stays null until the first successful load, which is why the
     * tv_gongshi click checks it first.
     */
    ZoneBean.RecordsBean bean;
    InputMethodManager imm;
    String isMyLike;
    String sourceIssue;//动态Id
    /**
     * Id of the comment being replied to. A tapped comment sets it to that comment's id, and
     * tv_pinglun sets it to an empty string for a top-level comment.
     */
    String toId;
    String verifyId;//审核ID
    String menuType; //审核类型1修改 2删除
    private ImgGridAdapter imgGridAdapter;
    private ImgGrid1Adapter adapter1;
    /**
     * Local image paths picked for a comment, shown through adapter1 in gvImage. The gallery
     * picker caps the selection at maxImgSize.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private List<String> imgListup = new ArrayList<>();
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgListup1 = new ArrayList<>();
    boolean isvis = false;
    Dialog dialog;
    private static final int REQUEST_CODE_GALLERY = 100;
    /**
     * onActivityResult acts only on REQUEST_CODE_GALLERY, so returning from a preview changes
     * nothing.
     */
    private static final int REQUEST_CODE_PREVIEW = 101;
    private static final int maxImgSize = 3;
    String verifyDesc;
    private List<ZoneBean.RecordsBean.IssueFilesBean> issueFiles = new ArrayList<>();//文件列表
    /**
     * Images for the edit grid gvImage1, each held as a bean with a source URL and a description.
     * previewImg, updateGvImgShow, openGallery and addCom use this list whenever imgtype is not
     * "1".
     */
    private List<ZoneBean.RecordsBean.IssueImgsBean> imgList1 = new ArrayList<>();
    String verifyStatu;//审核状态（1待审核 2通过 3拒绝）
    String verfiryComment;//评论
    String imgtype = "1"; //1评论图片 2编辑动态图片
    /**
     * Projects of a team item, stored as TypeBean entries. getData rebuilds this list, and the
     * tv_num dialog reads it.
     */
    List<TypeBean> array = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zonedetailsh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initDatas, because getData reads the authorization from cApplication.
        cApplication = (CApplication) getApplication();
        // Binding must come before initView, which uses the bound views. initDatas runs last
        // because its callback writes into the adapters that initView creates.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initDatas();
    }

    @Override
    public void initView() {
        // An alpha of 100 out of 255 makes the add panel's background about 39 percent opaque.
        ll_add.getBackground().setAlpha(100);
        imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        dialog = DialogUitl.loadingDialog(ZoneDetailShActivity.this, "正在上传");
        tv_title.setText("详情");
        Intent intent = getIntent();
        // All review parameters arrive as string extras. An absent extra leaves its field null,
        // and the null checks below then skip it.
        if (intent != null) {
            sourceIssue = intent.getStringExtra("sourceIssue");
            verifyId = intent.getStringExtra("verifyId");
            menuType = intent.getStringExtra("menuType");
            verifyDesc = intent.getStringExtra("verifyDesc");
            verifyStatu = intent.getStringExtra("verifyStatu");
            verfiryComment = intent.getStringExtra("verfiryComment");
            if (verfiryComment != null) {
                tv_yuanyin.setText(verfiryComment);
            }
            tv_desc.setText("" + verifyDesc);
        }
        // The values "1", "2" and "3" choose the badge image, text color and message; any other
        // value, or no value, leaves the layout defaults. Only "3" reveals the reason row, whose
        // text was set from verfiryComment above.
        if (verifyStatu != null) {
            if (verifyStatu.equals("1")) {
                img_shenhe.setImageResource(R.mipmap.image_shz);
                tv_shenhe.setTextColor(getResources().getColor(R.color.red11));
                tv_shenhe.setText("正在审核中，请耐心等待");
            } else if (verifyStatu.equals("2")) {
                img_shenhe.setImageResource(R.mipmap.image_shtg);
                tv_shenhe.setTextColor(getResources().getColor(R.color.green));
                tv_shenhe.setText("恭喜你，已通过审核");

            } else if (verifyStatu.equals("3")) {
                img_shenhe.setImageResource(R.mipmap.imgae_shwtg);
                tv_shenhe.setTextColor(getResources().getColor(R.color.red));
                tv_shenhe.setText("审核未通过");
                ll_yuanyin.setVisibility(View.VISIBLE);
            }
        }
        // "1" labels the opinion field as a modification reason. Every other non-null value is
        // treated as a deletion.
        if (menuType != null) {
            if (menuType.equals("1")) {
                tv_liyou.setText("修改理由");
            } else {
                tv_liyou.setText("删除理由");
            }
        }
        adapter = new ImgGrid_Adapter(this, list);
        img_grid.setAdapter(adapter);
        img_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole image list is passed as JSON, with the tapped index as a string under
                // the key "possion", so the viewer can open on the tapped image.
                String json = new Gson().toJson(list);
                Intent intent = new Intent(ZoneDetailShActivity.this, ImageLoadActivity.class);
                intent.putExtra("possion", position + "").putExtra("img", json);
                startActivity(intent);
            }
        });
        pinglunlistView_adapter = new PinglunDetaillistView_Adapter(this, commentslist);
        list_view.setAdapter(pinglunlistView_adapter);
        // Tapping a comment opens the input as a reply. toId becomes that comment's id, the hint
        // names its author, and the text and selected images are reset.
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
                // adapter1 is assigned further down in initView, but this line runs only on a
                // later tap, so adapter1 is set by then.
                adapter1.notifyDataSetChanged();
                showSoftInputFromWindow(et_pinglun);
            }
        });
        // Both image adapters receive this activity as their third argument, and this activity
        // implements the image callbacks below.
        adapter1 = new ImgGrid1Adapter(this, imgList, this);
        gvImage.setAdapter(adapter1);
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看大图
                previewImg(position);
            }
        });
        // The edit grid starts with a limit of 9; getData lowers it by the number of attached
        // files.
        imgGridAdapter = new ImgGridAdapter(this, imgList1, 9, this);
        gvImage1.setAdapter(imgGridAdapter);
    }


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
        tv_jujue.setOnClickListener(listener);
        tv_submit.setOnClickListener(listener);
        tv_num.setOnClickListener(listener);
    }

    /**
     * One listener serves every view registered in initEvent and dispatches on the clicked view's
     * id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_gongshi:
                    if (bean != null) {
                        String json = new Gson().toJson(bean.getRelPeople());
                        startActivity(new Intent(ZoneDetailShActivity.this, GongshilistActivity.class)
                                .putExtra("json", json));
                    }
                    break;

                case R.id.tv_pinglun:
                    imgtype = "1";
                    // An empty toId marks the comment as top-level rather than a reply.
                    toId = "";
                    et_pinglun.setHint("请输入评论:");
                    et_pinglun.setText("");
                    ll_pinglun.setVisibility(View.VISIBLE);
                    showSoftInputFromWindow(et_pinglun);
                    break;

                case R.id.tv_jujue: //拒绝
                    String reason = et_yijian.getText().toString();
                    // Reject needs a non-empty reason. Empty input only shows a toast and sends
                    // nothing.
                    if (reason.length() > 0) {
                        approval("3", reason);
                    } else {
                        showTextToast("请输入你拒绝的理由");
                        return;
                    }
                    break;

                case R.id.tv_submit: //通过
                    String comment = et_yijian.getText().toString();
                    // Pass sends whatever opinion text is present, even when it is empty.
                    approval("2", comment);
                    break;

                case R.id.tv_num:
                    // Opens a picker over array, the project list built by getData; it is empty
                    // until a team item has loaded.
                    DialogUitl.showTypeDialog(mContext, array, new DialogUitl.StringArrayDialogCallback4() {
                        @Override
                        public void onItemClick(String name, int code, String needWorkPower, String scopeType, String scopeTypeName) {

                        }
                    });
                    break;
            }
        }
    };

    @Override
    public void initDatas() {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses Glide requests tied to the application context once this screen is destroyed.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    public void showSoftInputFromWindow(EditText editText) {
        //设置可获得焦点
        editText.setFocusable(true);
        // The field is made focusable before requestFocus, because the soft keyboard is shown only
        // for a focused view.
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        imm.showSoftInput(editText, 0);
    }

    public void hideInput() { //设置输入框不可见
        ll_pinglun.setVisibility(View.GONE);
        // The keyboard is closed through tv_send's window token, and only while the input method
        // is active. The comment panel is hidden in either case.
        if (imm.isActive()) {
            //调用这个方法时，输入法已弹出，那么就隐藏掉。有显示有隐藏
            imm.hideSoftInputFromWindow(tv_send.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        // Sends a GET to Config.issue + "/" + sourceIssue with an empty parameter map plus the
        // app's authorization. Only the success path updates the screen.
        OkHttp.get(Config.issue + "/" + sourceIssue).add(map).add(cApplication.getAuthorization()).buildParm(new HttpCallBack<String>() {
            @Override
            public void success(String data) {
                // Bodies of four characters or fewer are skipped, which leaves the screen as it
                // was.
                if (data != null && data.length() > 4) {
                    bean = new Gson().fromJson(data, ZoneBean.RecordsBean.class);
                    list.clear();
                    if (bean.getIssueImgs() != null && bean.getIssueImgs().size() > 0) {
                        list.addAll(bean.getIssueImgs());
                    }
                    adapter.notifyDataSetChanged();
                    commentslist.clear();
                    if (bean.getOwnerName() != null) {
                        tv_name.setText(bean.getOwnerName());
                    }
                    if (bean.getIssueText() != null) {
                        tv_content.setText(bean.getIssueText());
                    }
                    if (bean.getOwnerAvatar() != null && bean.getOwnerAvatar().length() > 0) {
                        ImgLoader.display(mContext, bean.getOwnerAvatar(), img_logo);
                    }

                    // tv_gongshi is hidden only for a non-null empty list. A null list takes the
                    // else branch and shows it.
                    if (bean.getRelPeople() != null && bean.getRelPeople().size() <= 0) {
                        tv_gongshi.setVisibility(View.GONE);
                    } else {
                        tv_gongshi.setVisibility(View.VISIBLE);
                    }
                    if (bean.getIssuePosition() != null) {
                        tv_address.setVisibility(View.VISIBLE);
                        StringBuffer sb = new StringBuffer();
                        if (bean.getIssuePosition().getCity() != null) {
                            // The address is the city plus "·", followed by the position, or by
                            // the district when the position is empty. For example, city A, empty
                            // position and district B give "A·B".
                            sb.append(bean.getIssuePosition().getCity() + "·");
                        }
                        if (bean.getIssuePosition().getPosition() != null && bean.getIssuePosition().getPosition().length() > 0) {
                            sb.append(bean.getIssuePosition().getPosition());
                        } else {
                            sb.append("" + bean.getIssuePosition().getDistrict());
                        }
                        tv_address.setText(sb.toString());
                    } else {
                        tv_address.setVisibility(View.GONE);
                    }

                    // Both views are hidden first and shown again only by a type branch. "1" keeps
                    // both hidden. "2" shows tv_create, and shows tv_num only when projects exist.
                    // Any other non-null type shows tv_create.
                    tv_num.setVisibility(View.GONE);
                    tv_create.setVisibility(View.GONE);
                    if (bean.getIssueOwnType() != null) {
                        if (bean.getIssueOwnType().equals("1")) {
                            tv_statu.setText("[ 个人动态 ]");
                            tv_statu.setTextColor(Color.parseColor("#f75047"));
                        } else if (bean.getIssueOwnType().equals("2")) {
                            if (bean.getProjects() != null && bean.getProjects().size() > 0) {
                                StringBuffer sb = new StringBuffer();
                                array.clear();
                                for (int i = 0; i < bean.getProjects().size(); i++) {
                                    sb.append(bean.getProjects().get(i).getProjectName() + ",");
                                    TypeBean typeBean = new TypeBean();
                                    typeBean.setId(bean.getProjects().get(i).getId());
                                    typeBean.setProjectName(bean.getProjects().get(i).getProjectName());
                                    array.add(typeBean);
                                }
                                // Removes the trailing comma: projects A and B build "A,B,",
                                // length 4, and substring(0, 3) gives "A,B".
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
                    if (bean.getCreateUserName() != null) {
                        tv_create.setText("发布者：" + bean.getCreateUserName());
                    }

                    isMyLike = bean.getIsMyLike();
                    // "1" means the current user already liked the item: the count is shown in red
                    // with the selected icon. Otherwise the count is shown, or "点赞" when it is
                    // null or "0".
                    if (bean.getIsMyLike() != null && bean.getIsMyLike().equals("1")) {
                        tv_like.setText(bean.getLikeNum() + "");
                        tv_like.setTextColor(getResources().getColor(R.color.red));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_dz_xz);
                        // setCompoundDrawables draws with the drawable's existing bounds, so
                        // setBounds to its minimum size is needed for the icon to appear.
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
                    // A null or "0" comment count falls back to the label "评论".
                    if (bean.getCommentNum() != null && !bean.getCommentNum().equals("0")) {
                        tv_pinglun.setText(bean.getCommentNum());
                    } else {
                        tv_pinglun.setText("评论");
                    }


                    if (bean.getCreateTime() != null) {

                        // parse reads from the start of the string and ignores any trailing text,
                        // so a value that also carries seconds still parses. A mismatch is logged
                        // and leaves tv_time unchanged.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        try {
                            Date date = format.parse(bean.getCreateTime());
                            tv_time.setText("" + TimeProcessingUtil.getTime(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Clearing first keeps a repeated load from adding duplicate file rows.
                    ll_files.removeAllViews();
                    if (bean.getIssueFiles() != null && bean.getIssueFiles().size() > 0) {
                        // Files count against the edit grid's nine slots: with 2 files, setMax
                        // receives 7.
                        imgGridAdapter.setMax(9 - bean.getIssueFiles().size());
                        ll_files.setVisibility(View.VISIBLE);
                        for (int i = 0; i < bean.getIssueFiles().size(); i++) {
                            View view = LayoutInflater.from(ZoneDetailShActivity.this).inflate(R.layout.view_getfile, null);
                            TextView textView = view.findViewById(R.id.tv_name);
                            // The tag is the boxed index i. Integer.hashCode returns the value
                            // itself, so the click handler reads the same index back.
                            textView.setTag(i);
                            textView.setText(bean.getIssueFiles().get(i).getFileName());
                            Drawable drawable11 = getResources().getDrawable(R.mipmap.icon_wz);
                            drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                            textView.setCompoundDrawables(drawable11, null, null, null);
                            if (bean.getIssueFiles().get(i).getFileName() != null) {
                                String fileName = bean.getIssueFiles().get(i).getFileName();
                                textView.setText(fileName);
                                // Takes the text after the last dot, in lower case. With no dot,
                                // lastIndexOf gives -1 and the whole name is used, so "README"
                                // becomes "readme", matches no branch, and keeps the default
                                // icon_wz.
                                String suffix = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                                if (suffix.equals("xlsx") || suffix.equals("xls")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_excel);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable1, null, null, null);
                                } else if (suffix.equals("doc") || suffix.equals("docx")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_word);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable1, null, null, null);
                                } else if (suffix.equals("ppt") || suffix.equals("pptx")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_ppt);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable1, null, null, null);
                                } else if (suffix.equals("jpg") || suffix.equals("jpeg") || suffix.equals("png") || suffix.equals("gif")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_image);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable1, null, null, null);
                                } else if (suffix.equals("pdf")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_pdf);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable1, null, null, null);
                                } else if (suffix.equals("rar") || suffix.equals("zip")) {
                                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zip);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    textView.setCompoundDrawables(drawable1, null, null, null);
                                }
                            }
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the file's source URL in WebX5Activity. bean is read
                                    // at click time, so the URL comes from whatever item is loaded
                                    // when the row is tapped.
                                    startActivity(new Intent(ZoneDetailShActivity.this, WebX5Activity.class)
                                            .putExtra("url", bean.getIssueFiles().get(textView.getTag().hashCode()).getSourceUrl()));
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
            public void error(String e) {
                // On a failed load the whole detail area is hidden.
                rl_detail.setVisibility(View.GONE);
            }
        });
    }

    /**
     * @Description 审核接口
     */
    public void approval(String state, String comment) {
        Map<String, String> map = new HashMap<>();
        // verifyStatu carries the verdict: "3" comes from reject and "2" from pass. verfiryComment
        // carries the reviewer's text.
        map.put("verifyId", verifyId);
        map.put("verifyStatu", state);
        map.put("verfiryComment", comment);//评论
        // Posted as a JSON body. Success shows a toast and closes the screen; a failure shows the
        // error text and keeps the screen open.
        OkHttp.post(Config.approval).add(map).add(cApplication.getAuthorization()).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String json) {
                showTextToast("操作成功");
                finish();
            }

            @Override
            public void error(String e) {
                showTextToast(e);
            }
        });
    }


    @Override
    public void previewImg(int position) {
        // "1" previews the locally picked comment paths directly. Otherwise a URL list is built
        // from imgList1 first.
        if (imgtype.equals("1")) {
            Album.gallery(this)
                    .requestCode(REQUEST_CODE_PREVIEW)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .currentPosition(position) // 当前预览图片的index，在checkedList选中的图片中
                    .checkedList(imgList)
                    .checkFunction(false) // 隐藏gallery的选中功能
                    .start();
        } else {
            // The gallery takes plain strings, so each edit bean's source URL is copied out in
            // order, keeping positions aligned with the grid.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < imgList1.size(); i++) {
                list.add(imgList1.get(i).getSourceUrl());
            }
            Album.gallery(this)
                    .requestCode(REQUEST_CODE_PREVIEW)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .currentPosition(position) // 当前预览图片的index，在checkedList选中的图片中
                    .checkedList(list)
                    .checkFunction(false) // 隐藏gallery的选中功能
                    .start();
        }
    }

    @Override
    public void updateGvImgShow(int position) {
        // Removes the item at position from the list selected by imgtype and refreshes that list's
        // adapter.
        if (imgtype.equals("1")) {
            imgList.remove(position);
            adapter1.notifyDataSetChanged();
        } else {
            imgList1.remove(position);
            imgGridAdapter.notifyDataSetChanged();
        }
    }

    //选择图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            // 发送的图片
            if (imgtype.equals("1")) {
                imgList.clear();
                // Results are read from last to first, so the most recent pick comes first. The
                // comment list is replaced, while edit images are appended after the existing
                // ones.
                for (int i = Album.parseResult(data).size() - 1; i >= 0; i--) {
                    imgList.add(Album.parseResult(data).get(i));
                }
                adapter1.notifyDataSetChanged();
            } else {
                for (int i = Album.parseResult(data).size() - 1; i >= 0; i--) {
                    ZoneBean.RecordsBean.IssueImgsBean issueImgsBean = new ZoneBean.RecordsBean.IssueImgsBean();
                    issueImgsBean.setSourceUrl(Album.parseResult(data).get(i));
                    imgList1.add(issueImgsBean);
                }
                imgGridAdapter.notifyDataSetChanged();
            }

        }
    }

    //获取图片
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
            // The remaining slots out of nine, after both the edit images and the item's images.
            // For example, 2 edit images and 3 item images leave 4.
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

    @Override
    public void addCom(int position) {
        // The dialog is prefilled with the image's current description, or empty text. Confirming
        // stores the new text on that bean and redraws the edit grid.
        DialogUitl.showSimpleInputDialog1(ZoneDetailShActivity.this, "请输入描述", imgList1.get(position).getFileDesc() != null ? imgList1.get(position).getFileDesc() : "", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                imgList1.get(position).setFileDesc(content);
                imgGridAdapter.notifyDataSetChanged();
            }
        });
    }


}
