/*
 * Renders the comments on a post as detailed rows with author name and avatar, a relative time,
 * the comment text and an optional grid of comment images. getView builds the text with a coloured
 * reply target and fills a nested ImgGrid1_Adapter for the images. Tapping an image opens
 * ImageLoad1Activity with the tapped index and the comment's images serialised to JSON through
 * Gson. Row taps are forwarded by position to the listener stored by setClickListener. Rows are
 * recycled through a Holder kept in the view tag.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.activity.ImageLoad1Activity;
import com.galbetor.huaandao.bean.ZoneBean;
import com.galbetor.huaandao.util.ImgLoader;
import com.galbetor.huaandao.util.TimeProcessingUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PinglunDetaillistView_Adapter extends BaseAdapter {
    Context context;
    List<ZoneBean.RecordsBean.IssueCommentsBean> list;
    public PinglunDetaillistView_Adapter(Context context, List<ZoneBean.RecordsBean.IssueCommentsBean> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder h;
        if (convertView == null) {
            h = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pinglunlist1, null);
            h.tv_name = convertView.findViewById(R.id.tv_name);
            h.tv_content = convertView.findViewById(R.id.tv_content);
            h.tv_time = convertView.findViewById(R.id.tv_time);
            h.img_head = convertView.findViewById(R.id.img_head);
            h.gvImage = convertView.findViewById(R.id.gvImage);
            h.ll_click = convertView.findViewById(R.id.ll_click);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }

        if (list!=null&&list.size()>0) {
            if (list.get(position).getFromUserName()!=null) {
                h.tv_name.setText(list.get(position).getFromUserName());
            }
            if (list.get(position).getFromUserAvatar()!=null) {
                ImgLoader.display(context,list.get(position).getFromUserAvatar(),h.img_head);
            }
            // The grid is hidden first and shown again only when this comment has images, so a
            // recycled row does not keep an earlier comment's grid.
            h.gvImage.setVisibility(View.GONE);
            if (list.get(position).getCommentImgs()!=null&&list.get(position).getCommentImgs().length>0){
                // A fresh grid adapter and item listener are created on each bind, so the captured
                // position always matches the comment now shown in the row.
                final ImgGrid1_Adapter adapter = new ImgGrid1_Adapter(context, list.get(position).getCommentImgs());
                h.gvImage.setAdapter(adapter);
                h.gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int possion, long l) {
                        // The comment's whole image array goes out as JSON under "img", and the
                        // tapped grid index goes out as a string under "possion".
                        String json = new Gson().toJson(list.get(position).getCommentImgs());
                        context.startActivity(new Intent(context,ImageLoad1Activity.class).putExtra("possion",possion+"").putExtra("img", json));
                    }
                });
                h.gvImage.setVisibility(View.VISIBLE);
            }

            if (list.get(position).getCreateTime()!=null) {
                // The timestamp must start with the "yyyy-MM-dd HH:mm" pattern; parse reads a
                // leading match and ignores trailing text such as seconds. A value that does not
                // match is caught and logged, and the time view keeps whatever it showed before.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                try {
                    Date date = sdf.parse(list.get(position).getCreateTime());
                    h.tv_time.setText(""+TimeProcessingUtil.getTime(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            // Missing name and content become empty strings. The built text then never contains
            // "null", and the coloured span below is zero-length for a missing name.
            String toUserName = "";
            if (list.get(position).getToUserName()!=null) {
                toUserName = list.get(position).getToUserName();
            }
            String commentContent = "";
            if (list.get(position).getCommentContent()!=null) {
                commentContent = list.get(position).getCommentContent();
            }
            String str  ;
            // Type "1" shows the content alone; every other type is prefixed with "回复", the target
            // name and a full-width colon.
            if (!list.get(position).getCommentType().equals("1")){
                str = "回复"+toUserName+"："+commentContent;
            }else {
                str = commentContent;
            }
            SpannableStringBuilder strs = new SpannableStringBuilder(str);
            // The coloured range starts after the two-character "回复" prefix. With a target name
            // "Ann" the text is "回复Ann：..." and the span covers indices 2 to 5, exactly the name.
            // Colour is applied only for type "2"; other non-"1" types get the prefix uncoloured.
            if (list.get(position).getCommentType().equals("2")){
                strs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mainco)),2,2+toUserName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
            }
            h.tv_content.setText(strs);
            // Every non-"1" type carries the prefix, so only a type "1" comment with empty content
            // yields an empty string and hides the text view.
            if (strs.length()>0) {
                h.tv_content.setVisibility(View.VISIBLE);
            }else {
                h.tv_content.setVisibility(View.GONE);
            }
            // The row container forwards taps by position to the registered callback.
            h.ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setClick.onClick(position);
                }
            });
        }
        return convertView;
    }

    private class Holder {
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        RoundedImageView img_head;
        GridView gvImage;
        LinearLayout ll_click;
    }

    public void setClickListener(setClick click) {
        this.setClick = click;

    }

    private setClick setClick;

    public interface setClick {
        void onClick(int possion);
    }
}
