/*
 * Builds compact comment rows in which a single TextView shows "author：text" or
 * "author回复target：text". Names are coloured, and a tappable suffix is added when the comment has
 * images. The spans are laid onto a SpannableStringBuilder, and LinkMovementMethod is installed so
 * the ClickableSpan receives taps. Rows reuse a Holder kept in the view tag. setClickListener
 * stores a two-method callback that getView does not call.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;

import java.util.List;

public class PinglunlistView_Adapter extends BaseAdapter {
    Context context;
    List<ZoneBean.RecordsBean.IssueCommentsBean> list;

    public PinglunlistView_Adapter(Context context, List<ZoneBean.RecordsBean.IssueCommentsBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder h;
        if (convertView == null) {
            h = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pinglunlist, null);
            h.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }

        if (list != null && list.size() > 0) {
            // Null fields become empty strings so the concatenation and the span offsets below use
            // length 0 instead of failing or showing "null".
            String fromUserName = "";
            if (list.get(position).getFromUserName() != null) {
                fromUserName = list.get(position).getFromUserName();
            }
            String toUserName = "";
            if (list.get(position).getToUserName() != null) {
                toUserName = list.get(position).getToUserName();
            }
            String commentContent = "";
            if (list.get(position).getCommentContent() != null) {
                commentContent = list.get(position).getCommentContent();
            }
            String str;
            // Type "1" formats as a plain comment; any other type is formatted as a reply naming
            // the target.
            if (list.get(position).getCommentType().equals("1")) {
                str = fromUserName + "：" + commentContent;
            } else {
                str = fromUserName + "回复" + toUserName + "：" + commentContent;
            }
            // With images the string is rebuilt in reply form whatever the type, then ends with
            // the suffix that receives the click span below.
            if (list.get(position).getCommentImgs() != null && list.get(position).getCommentImgs().length > 0) {
                str = fromUserName + "回复" + toUserName + "：" + commentContent + "  [点击查看图片]";
            }
            SpannableStringBuilder strs = new SpannableStringBuilder(str);
            // The author name always starts at index 0, so colouring 0 to fromUserName.length()
            // highlights exactly it; an empty name gives an empty span.
            strs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mainco)), 0, fromUserName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
            if (list.get(position).getCommentType().equals("2")) {
                // The reply target starts after the author and the two-character "回复". Author "Bo"
                // and target "Ann" give "Bo回复Ann：...", so the span runs from 4 to 7.
                strs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mainco)), 2 + fromUserName.length(), 2 + fromUserName.length() + toUserName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (list.get(position).getCommentImgs() != null && list.get(position).getCommentImgs().length > 0) {
                // The last 8 characters are the "[点击查看图片]" link text.
                strs.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Toast.makeText(context, "123", Toast.LENGTH_LONG).show();

                    }
                }, str.length() - 8, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            h.tv_name.setText(strs);
            // A ClickableSpan in a TextView only receives touches when a LinkMovementMethod is
            // set. getInstance returns a shared instance, so setting it on every bind adds no new
            // objects.
            h.tv_name.setMovementMethod(LinkMovementMethod.getInstance());

        }

        return convertView;
    }

    private class Holder {
        TextView tv_name;
    }

    public void setClickListener(setClick click) {
        this.setClick = click;

    }

    private setClick setClick;

    public interface setClick {
        void onClick(int possion,int fuction,String type);
        void onClick(int possion,String name);
    }
}
