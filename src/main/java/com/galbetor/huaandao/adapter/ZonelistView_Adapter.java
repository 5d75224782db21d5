/*
 * Binds each feed record from a list to a recycled row that shows the poster, text, status label,
 * like and comment counts, address, time, image grid, comments and attached files. getView
 * inflates the row once, caches its child views in a Holder stored as the row's tag, and then on
 * every call resets and refills each child from the record at that position. Taps on images,
 * comment pictures and files start activities directly, passing data as intent extras, several of
 * them as Gson JSON. All other taps are passed as a position plus an action string to the callback
 * set through setClickListener. The del value chosen through setDel decides whether the delete
 * control is shown.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.activity.ImageDetailActivity;
import com.galbetor.huaandao.activity.ImageLoadActivity;
import com.galbetor.huaandao.activity.WebX5Activity;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.util.TimeProcessingUtil;
import com.galbetor.huaandao.view.MyLinkedMovementMethod;
import com.galbetor.huaandao.view.Mygridview;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZonelistView_Adapter extends BaseAdapter {
    Context context;
    /**
     * Backing records, read by index on every bind and again inside click listeners when they
     * fire. getCount calls size() on it, so it must be non-null before the list view asks for a
     * count.
     */
    List<ZoneBean.RecordsBean> list;

    public ZonelistView_Adapter(Context context, List<ZoneBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count is the record count. An empty list gives zero rows, so getView is never
        // called for it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only stay stable while the list is not reordered.
        return position;
    }
    /**
     * Caches every findViewById lookup for one inflated row, so a recycled row is refilled without
     * searching its view tree again.
     */
    private class Holder{
        RoundedImageView img_logo;
        Mygridview img_grid;
        TextView tv_name,tv_content,tv_time,tv_statu,tv_pinglun,tv_gongshi,tv_more,tv_like,tv_num,tv_create,tv_like1
                ,tv_address,tv_del;
        LinearLayout ll_view,ll_list,ll_files,ll_comment;

    }

    /**
     * Read only while a row is bound, so a new value shows on rows bound after the call. Only the
     * exact string "ROLE_CIRCLE_ADM" shows the delete control.
     */
    public void setDel(String del) {
        this.del = del;
    }

    String del;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A null convertView means the list has no row to recycle, so one is inflated and its
        // children are looked up. Otherwise the Holder saved in the tag is reused, and every field
        // below has to be reset, or the previous record's content would stay visible.
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zone,null);
            holder.ll_view=convertView.findViewById(R.id.ll_view);
            holder.tv_num=convertView.findViewById(R.id.tv_num);
            holder.tv_name=convertView.findViewById(R.id.tv_name);
            holder.tv_time=convertView.findViewById(R.id.tv_time);
            holder.tv_statu=convertView.findViewById(R.id.tv_statu);
            holder.img_logo=convertView.findViewById(R.id.img_logo);
            holder.img_grid=convertView.findViewById(R.id.img_grid);
            holder.tv_pinglun=convertView.findViewById(R.id.tv_pinglun);
            holder.tv_gongshi=convertView.findViewById(R.id.tv_gongshi);
            holder.tv_content=convertView.findViewById(R.id.tv_content);
            holder.ll_list=convertView.findViewById(R.id.ll_list);
            holder.tv_more=convertView.findViewById(R.id.tv_more);
            holder.tv_like=convertView.findViewById(R.id.tv_like);
            holder.ll_files=convertView.findViewById(R.id.ll_files);
            holder.ll_comment=convertView.findViewById(R.id.ll_comment);
            holder.tv_create=convertView.findViewById(R.id.tv_create);
            holder.tv_like1=convertView.findViewById(R.id.tv_like1);
            holder.tv_address=convertView.findViewById(R.id.tv_address);
            holder.tv_del=convertView.findViewById(R.id.tv_del);
            // Storing the Holder as the tag is what lets the else branch below recover it from a
            // recycled row.
            convertView.setTag(holder);
        }else {
            holder= (Holder) convertView.getTag();
        }
        // All record-dependent binding sits inside this guard. The listeners after it are attached
        // whatever the list holds.
        if (list!=null&&list.size()>0) {
            if (list.get(position).getOwnerName()!=null){
                holder.tv_name.setText(list.get(position).getOwnerName());
            }else {
                holder.tv_name.setText("");
            }
            if (list.get(position).getIssueText()!=null){
                holder.tv_content.setText(list.get(position).getIssueText());
            }else {
                holder.tv_content.setText("");
            }


            if (list.get(position).getOwnerAvatar()!=null&&list.get(position).getOwnerAvatar().length()>0){
                Glide.with(context).load(list.get(position).getOwnerAvatar()).into(holder.img_logo);
            }else {
                Glide.with(context).load(R.mipmap.ic_zhanwei).into(holder.img_logo);
            }
            // Both views start hidden on each bind and only the team and other-type branches make
            // them visible again, so a recycled row never keeps them from an earlier record.
            holder.tv_num.setVisibility(View.GONE);
            holder.tv_create.setVisibility(View.GONE);
            if (list.get(position).getIssueOwnType()!=null) {
                if (list.get(position).getIssueOwnType().equals("1")) {
                    holder.tv_statu.setText("[ 个人动态 ]");
                    holder.tv_statu.setTextColor(Color.parseColor("#f75047"));
                } else if (list.get(position).getIssueOwnType().equals("2")) {
                    // Project names are joined with trailing commas and the last comma is cut off.
                    // For the projects "A" and "B" the buffer is "A,B," and tv_num shows "A,B".
                    if (list.get(position).getProjects() != null && list.get(position).getProjects().size()>0) {
                        StringBuffer stringBuffer=new StringBuffer();
                        for (int i = 0; i < list.get(position).getProjects().size(); i++) {
                            stringBuffer.append(list.get(position).getProjects().get(i).getProjectName()+",");
                        }
                        if (stringBuffer.length()>1) {
                            holder.tv_num.setText(stringBuffer.substring(0,stringBuffer.toString().length()-1));
                        }
                        holder.tv_num.setVisibility(View.VISIBLE);
                    }
                    // The team label is set first and then replaced by the version with the
                    // category name when that name exists. Any owner type other than "1" or "2"
                    // falls to the last branch.
                    holder.tv_statu.setText("[ 团队动态 ]");
                    if (list.get(position).getIssueCatName()!=null) {
                        holder.tv_statu.setText("[ 团队动态-"+list.get(position).getIssueCatName()+" ]");
                    }
                    holder.tv_statu.setTextColor(Color.parseColor("#ffaf38"));
                    holder.tv_create.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_statu.setText("[ 公司动态 ]");
                    holder.tv_statu.setTextColor(Color.parseColor("#5472ea"));
                    holder.tv_create.setVisibility(View.VISIBLE);
                }
            }
            if(list.get(position).getCreateUserName()!=null){
                holder.tv_create.setText("发布者："+list.get(position).getCreateUserName());
            }
            // A record the current user liked ("1") shows its count in red with the selected icon.
            // Otherwise the count is shown unless it is null or "0", in which case a text
            // placeholder replaces it.
            if (list.get(position).getIsMyLike()!=null&&list.get(position).getIsMyLike().equals("1")) {
                holder.tv_like.setText(""+list.get(position).getLikeNum());
                holder.tv_like.setTextColor(context.getResources().getColor(R.color.red));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_dz_xz);
                //必须能量设置图片的大小，否则不会显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_like.setCompoundDrawables(drawable, null, null, null);
            }else {
                if (list.get(position).getLikeNum()!=null&&!list.get(position).getLikeNum().equals("0")) {
                    holder.tv_like.setText(""+list.get(position).getLikeNum());
                }else {
                    holder.tv_like.setText("点赞");
                }
                holder.tv_like.setTextColor(context.getResources().getColor(R.color.b333));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_dz);
                //必须能量设置图片的大小，否则不会显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_like.setCompoundDrawables(drawable, null, null, null);
            }
            // The same rule applies to comments: a null or "0" count shows the placeholder text
            // instead of the number.
            if (list.get(position).getCommentNum()!=null&&!list.get(position).getCommentNum().equals("0")) {
                holder.tv_pinglun.setText(""+list.get(position).getCommentNum());
            }else {
                holder.tv_pinglun.setText("评论");
            }
            if (list.get(position).getIssuePosition()!=null){
                holder.tv_address.setVisibility(View.VISIBLE);
                // The city gets a "·" separator only when it is present. City "X" with an empty
                // position and district "Y" gives "X·Y". City null with position "P" gives just
                // "P".
                StringBuffer strAddress=new StringBuffer();
                if (list.get(position).getIssuePosition().getCity()!=null){
                    strAddress.append(list.get(position).getIssuePosition().getCity()+"·");
                }
                // A non-empty position string wins. Otherwise the district, when there is one,
                // follows the city and its "·" separator.
                if (list.get(position).getIssuePosition().getPosition()!=null&&list.get(position).getIssuePosition().getPosition().length()>0){
                    strAddress.append(list.get(position).getIssuePosition().getPosition());
                }else if (list.get(position).getIssuePosition().getDistrict()!=null){
                    strAddress.append(list.get(position).getIssuePosition().getDistrict());
                }
                holder.tv_address.setText(strAddress.toString());
            }else {
                holder.tv_address.setVisibility(View.GONE);
            }
            // Shows the delete control only for the admin role string passed to setDel. Any other
            // value, or null, hides it.
            if (del!=null&&del.equals("ROLE_CIRCLE_ADM")){
                holder.tv_del.setVisibility(View.VISIBLE);
            }else {
                holder.tv_del.setVisibility(View.GONE);
            }


            // Cleared first, so a null or unparsable time leaves this row empty instead of showing
            // a recycled row's time.
            holder.tv_time.setText("");
            if (list.get(position).getCreateTime()!=null) {
                //转换成date类型
                String time = list.get(position).getCreateTime();
                // Only "yyyy-MM-dd HH:mm" parses. On a ParseException tv_time stays empty.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                Date date = null;
                try {
                    date = sdf.parse(time);
                    // Only reached when parsing succeeds. The parsed Date is handed to
                    // TimeProcessingUtil.getTime and its result is shown.
                    holder.tv_time.setText(""+ TimeProcessingUtil.getTime(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Names of users who liked the record, joined with full-width commas, with the last
            // comma removed. For "A" and "B" the result is "A，B". tv_like1 is hidden only when the
            // like list is null or empty.
            if (list.get(position).getIssueLikes()!=null&&list.get(position).getIssueLikes().size() > 0) {
                StringBuffer stringBuffer=new StringBuffer();
                for (int i = 0; i < list.get(position).getIssueLikes().size(); i++) {
                    stringBuffer.append(list.get(position).getIssueLikes().get(i).getName()+"，");
                }
                if (stringBuffer.length()>1) {
                    String string=stringBuffer.substring(0,stringBuffer.length()-1);
                    holder.tv_like1.setText(string);
                    holder.tv_like1.setVisibility(View.VISIBLE);
                }
            }else {
                holder.tv_like1.setVisibility(View.GONE);
            }
                //九宫图
                if (list.get(position).getIssueImgs() != null && list.get(position).getIssueImgs().size() > 0) {
                    holder.img_grid.setVisibility(View.VISIBLE);
                    ImgGrid_Adapter bindingsOrderAdapter = new ImgGrid_Adapter(context, list.get(position).getIssueImgs());
                    holder.img_grid.setAdapter(bindingsOrderAdapter);
                    holder.img_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                            Gson gson = new Gson();
                            String json = gson.toJson(list.get(position).getIssueImgs());
                            context.startActivity(new Intent(context, ImageLoadActivity.class)
                                    .putExtra("possion", position1 + "")
                                    .putExtra("img", json));
                        }
                    });
                } else {
                    holder.img_grid.setVisibility(View.GONE);
                }

            if (list.get(position).getIssueComments() != null && list.get(position).getIssueComments().size() > 0) {
                // Comment rows are rebuilt from scratch on each bind. When the record has no
                // comments the container is only hidden, not cleared.
                holder.ll_comment.removeAllViews();
                final List<ZoneBean.RecordsBean.IssueCommentsBean> issueComments=list.get(position).getIssueComments();
                for (int j = 0; j < issueComments.size(); j++) {

                        View view = LayoutInflater.from(context).inflate(R.layout.adapter_pinglunlist, null);
                        final TextView textView = view.findViewById(R.id.tv_name);
                        // The tag keeps this comment's index j. The click handlers below read it
                        // back, so they do not depend on the loop variable.
                        textView.setTag(j);
                        if (issueComments.size() > 0) {
                            String commentContent = "";
                            String fromUserName="";
                            String toUserName="";
                            if (issueComments.get(j).getFromUserName()!=null){
                                fromUserName=issueComments.get(j).getFromUserName();
                            }
                            if (issueComments.get(j).getToUserName()!=null){
                                toUserName=issueComments.get(j).getToUserName();
                            }
                            if (issueComments.get(j).getCommentContent()!=null){
                                commentContent=issueComments.get(j).getCommentContent();
                            }
                            String strHF="";
                            // Type "1" renders as "from：content". Any other type renders as
                            // "from回复to：content". Either form gets the picture-link suffix when
                            // the comment has images.
                            if (issueComments.get(j).getCommentType().equals("1") ) {
                                strHF = fromUserName + "：" + commentContent;
                                if (issueComments.get(j).getCommentImgs() != null&&issueComments.get(j).getCommentImgs().length>0) {
                                    strHF = fromUserName + "：" + commentContent+"  [点击查看图片]";
                                }
                            }else {
                                strHF = fromUserName+ "回复"+toUserName+"：" + commentContent;
                                if (issueComments.get(j).getCommentImgs() != null&&issueComments.get(j).getCommentImgs().length>0) {
                                    strHF = fromUserName + "回复"+toUserName+"：" + commentContent+"  [点击查看图片]";
                                }
                            }
                            SpannableStringBuilder builder = new SpannableStringBuilder(strHF);
                            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.mainco));
                            // Colors the sender's name, which always starts at index 0. An empty
                            // name makes a zero-length span.
                            builder.setSpan(redSpan, 0, fromUserName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            if (issueComments.get(j).getCommentType().equals("2")) {
                                ForegroundColorSpan redSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.mainco));
                                // The recipient starts after the sender and the two-character
                                // reply word. With the sender "Ann" (3 characters), "Ann回复Bob：…"
                                // colors indices 5 to 8, covering "Bob". This span is added only
                                // for type "2".
                                builder.setSpan(redSpan1, fromUserName.length() + 2, fromUserName.length() + 2 + toUserName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            if (issueComments.get(j).getCommentImgs() != null&&issueComments.get(j).getCommentImgs().length>0) {
                                ClickableSpan ClickSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        Gson gson = new Gson();
                                        // The tag is an Integer, and Integer.hashCode returns its
                                        // int value, so this recovers the index j. The single
                                        // tapped comment, serialized to JSON, goes to
                                        // ImageDetailActivity.
                                        String json = gson.toJson(issueComments.get(Integer.valueOf(textView.getTag().hashCode())));
                                        context.startActivity(new Intent(context, ImageDetailActivity.class).putExtra("json", json));
                                    }
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setAntiAlias(true);       //去锯齿
                                        ds.setUnderlineText(false);  //去除超链接的下划线
                                        ds.setColor(ContextCompat.getColor(context, R.color.red1)); //设置超链接文字颜色
                                    }
                                };

                                // The suffix "  [点击查看图片]" is nine characters long. Starting eight
                                // characters before the end skips the two leading spaces minus
                                // one, so only the bracketed eight characters "[点击查看图片]" become
                                // clickable.
                                builder.setSpan(ClickSpan, strHF.length() - 8, strHF.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            textView.setMovementMethod(MyLinkedMovementMethod.getInstance());       //开始响应点击事件
                            textView.setText(builder);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Uses the three-argument callback, passing the feed row and
                                    // the index of the tapped comment, taken from the tag.
                                    setClick.onClick(position, textView.getTag().hashCode(), "评论");
                                }
                            });

                        }
                        holder.ll_comment.addView(view);

                    }
                holder.ll_comment.setVisibility(View.VISIBLE);

            } else {
                holder.ll_comment.setVisibility(View.GONE);
            }
            // Hidden only when the related-people list exists and is empty. A null list leaves the
            // control visible.
            if (list.get(position).getRelPeople() != null && list.get(position).getRelPeople().size() <= 0) {
                holder.tv_gongshi.setVisibility(View.GONE);
            }else {
                holder.tv_gongshi.setVisibility(View.VISIBLE);
            }
                // The file rows are cleared before the check, unlike the comments, so a recycled
                // row never keeps files from another record.
                holder.ll_files.removeAllViews();
                if (list.get(position).getIssueFiles() != null&&list.get(position).getIssueFiles().size()>0){
                    holder.ll_files.setVisibility(View.VISIBLE);
                    for (int j=0;j<list.get(position).getIssueFiles().size();j++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.view_getfile, null);
                        final TextView textView = view.findViewById(R.id.tv_name);
                        textView.setTag(j);
                        // Each file starts with the generic icon. The extension checks below
                        // replace it for the known types and leave it for any other.
                        Drawable drawable =  context.getResources().getDrawable(R.mipmap.icon_wz);
                        //必须能量设置图片的大小，否则不会显示
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                        if (list.get(position).getIssueFiles().get(j).getFileName()!=null) {
                            String strText = list.get(position).getIssueFiles().get(j).getFileName();
                            textView.setText(strText);
                            // The extension is the lower-cased text after the last dot, so
                            // "Plan.DOCX" gives "docx". A name without a dot gives lastIndexOf -1,
                            // and the whole name is used instead.
                            String type=strText.substring(strText.lastIndexOf(".") + 1, strText.length()).toLowerCase();
                            if (type.equals("xlsx")||type.equals("xls")) {
                                drawable=context.getResources().getDrawable(R.mipmap.icon_excel);
                                //必须能量设置图片的大小，否则不会显示
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textView.setCompoundDrawables(drawable, null, null, null);
                            }else if (type.equals("doc")||type.equals("docx")) {
                                drawable=context.getResources().getDrawable(R.mipmap.icon_word);
                                //必须能量设置图片的大小，否则不会显示
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textView.setCompoundDrawables(drawable, null, null, null);
                            }else if (type.equals("ppt")||type.equals("pptx")) {
                                drawable=context.getResources().getDrawable(R.mipmap.icon_ppt);
                                //必须能量设置图片的大小，否则不会显示
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textView.setCompoundDrawables(drawable, null, null, null);
                            }else if (type.equals("jpg")||type.equals("jpeg")||type.equals("png")||type.equals("gif")) {
                                drawable=context.getResources().getDrawable(R.mipmap.icon_image);
                                //必须能量设置图片的大小，否则不会显示
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textView.setCompoundDrawables(drawable, null, null, null);
                            }else if (type.equals("pdf")) {
                                drawable=context.getResources().getDrawable(R.mipmap.icon_pdf);
                                //必须能量设置图片的大小，否则不会显示
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textView.setCompoundDrawables(drawable, null, null, null);
                            }else if (type.equals("rar")||type.equals("zip")) {
                                drawable=context.getResources().getDrawable(R.mipmap.icon_zip);
                                //必须能量设置图片的大小，否则不会显示
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textView.setCompoundDrawables(drawable, null, null, null);
                            }

                        }
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The file index comes from the tag as above. That file's source
                                // URL is opened in WebX5Activity under the "url" extra.
                                context.startActivity(new Intent(context, WebX5Activity.class)
                                        .putExtra("url",list.get(position).getIssueFiles().get(textView.getTag().hashCode()).getSourceUrl()));

                            }
                        });
                        holder.ll_files.addView(view);
                    }

                }else {
                    holder.ll_files.setVisibility(View.GONE);
                }


        }

        // These listeners are attached again on every bind, so each one captures this call's
        // position and replaces the one left by the row's previous record. Each tap reaches the
        // callback stored by setClickListener, which needs to be set before any of these views can
        // be tapped.
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position,"删除");
            }
        });
        holder.tv_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position,"评论");
            }
        });
        holder.tv_gongshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position,"工时");
            }
        });
        holder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position,"点赞");
            }
        });
        // A tap on the row body is reported as a request for the detail view of the record at this
        // position.
        holder.ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position,"详情");
            }
        });


        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position,"列表");
            }
        });

        return convertView;
    }
    /**
     * Stores the one receiver for all row actions. A later call replaces the earlier receiver.
     */
    public void setClickListener(setClick click){
        setClick=click;
    }
    private setClick setClick;
    /**
     * The two-argument form carries a row position and an action string: "删除", "评论", "工时", "点赞",
     * "详情" or "列表". The three-argument form is used only for a tapped comment, adding that
     * comment's index.
     */
    public interface setClick{
        void onClick(int possion,String string);
        void onClick(int possion,int possion2,String string);
    }
    PinglunlistView_Adapter adapter;
}
