/*
 * Shows one comment in detail: the author's name and avatar, a relative posting time, the text
 * with a reply prefix, and a grid of attached images that opens a viewer at the tapped position.
 * The comment arrives as a JSON string extra and is parsed with Gson into IssueCommentsBean in
 * initView. Every view is then filled from that one object, and initDatas does nothing. Glide
 * requests are paused when the screen is destroyed.
 */
package com.galbetor.huaandao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galbetor.huaandao.BaseActivity;
import com.galbetor.huaandao.CApplication;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.adapter.ImgGrid1_Adapter;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.util.ImgLoader;
import com.galbetor.huaandao.util.TimeProcessingUtil;
import com.galbetor.huaandao.view.Mygridview;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageDetailActivity extends BaseActivity {

    //查看日报评论详情

    LinearLayout ll_back;//返回
    TextView tv_title;//标题
    Mygridview gvImage;//图片显示
    RoundedImageView img_head;//头像
    TextView tv_name;//昵称
    TextView tv_time;//发表时间
    TextView tv_content;//评论


    ImgGrid1_Adapter adapter;

    CApplication cApplication;

    String json;
    List<ZoneBean.RecordsBean.IssueCommentsBean> list;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pinglunlist1;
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
        tv_title.setText("评论");
        Intent intent = getIntent();
        if (intent != null) {

            json = intent.getStringExtra("json");
        }
        // The json extra must hold a single comment object; its image array feeds the grid adapter
        // created right after.
        ZoneBean.RecordsBean.IssueCommentsBean comment = new Gson().fromJson(json, ZoneBean.RecordsBean.IssueCommentsBean.class);
        adapter = new ImgGrid1_Adapter(ImageDetailActivity.this, comment.getCommentImgs());
        gvImage.setAdapter(adapter);
        //填充显示数据
        if (comment != null) {
            if (comment.getFromUserName() != null) {
                tv_name.setText(comment.getFromUserName());
            }

            if (comment.getFromUserAvatar() != null) {
                ImgLoader.display(ImageDetailActivity.this, comment.getFromUserAvatar(), img_head);
            }

            // The grid starts hidden. It is shown, with a fresh adapter and a click listener, only
            // when the comment has at least one image.
            gvImage.setVisibility(View.GONE);
            if (comment.getCommentImgs() != null && comment.getCommentImgs().length > 0) {
                //有图片
                gvImage.setAdapter(new ImgGrid1_Adapter(ImageDetailActivity.this, comment.getCommentImgs()));

                gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The whole image array is serialised again to JSON and sent with the
                        // tapped index as a string; for example, position 2 is sent as "2" under
                        // the possion key.
                        String listImg = new Gson().toJson(comment.getCommentImgs());
                        startActivity(new Intent(ImageDetailActivity.this, ImageLoad1Activity.class).putExtra("possion", position + "").putExtra("img", listImg));
                    }
                });
                gvImage.setVisibility(View.VISIBLE);
            }

            if (comment.getCreateTime() != null) {
                // The creation time must match yyyy-MM-dd HH:mm. Any other format throws
                // ParseException, which is only printed, and tv_time keeps its layout text.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                try {
                    Date date = format.parse(comment.getCreateTime());
                    tv_time.setText(TimeProcessingUtil.getTime(date) + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            // A missing name or content becomes an empty string, so the concatenation and span
            // bounds below never see null.
            String toUserName = "";
            if (comment.getToUserName() != null) {
                toUserName = comment.getToUserName();
            }
            String content = "";
            if (comment.getCommentContent() != null) {
                content = comment.getCommentContent();
            }
            // Every comment type other than "1" gets the reply prefix. For example, type "2" with
            // toUserName "Li" and content "ok" becomes the prefix, "Li", a full-width colon and
            // "ok".
            if (!comment.getCommentType().equals("1")) {
                //回复评论
                content = "回复" + toUserName + "：" + content;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            if (comment.getCommentType().equals("2")) {
                // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.mainco));
                // The reply prefix is two characters long, so the coloured span covers exactly the
                // recipient's name. For a three-character name it runs from index 2 to 5,
                // exclusive, and the colon and text keep the default colour.
                builder.setSpan(blueSpan, 2, toUserName.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_content.setText(builder);
            // The content view is hidden only when the text is empty. That can happen only for a
            // type "1" comment with no content, since every other type carries the prefix.
            if (builder.length() > 0) {
                tv_content.setVisibility(View.VISIBLE);
            } else {
                tv_content.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void initEvent() {
        ll_back.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_back://返回
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.with(getApplicationContext()).pauseRequests();
    }
}
