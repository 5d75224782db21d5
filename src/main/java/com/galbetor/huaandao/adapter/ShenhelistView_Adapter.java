/*
 * Binds TeamMBean items to rows of adapter_shenhelist, and the type string picks one of three ways
 * to fill the same row. Type "1" lists the item's administrators. Type "3" shows the sender, a
 * formatted creation time and a colored sentence chosen by menu type. Any other type describes the
 * role code. Every row also gets a status image from the verify status. Rows are recycled through
 * a Holder kept in the view tag, so each branch rewrites only the views it sets.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.util.TimeProcessingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShenhelistView_Adapter extends BaseAdapter {

    Context context;
    /**
     * Read directly by getCount, so it must not be null.
     */
    List<TeamMBean> list;
    String type;
    private ShenhelistView_Adapter.setClick setClick;

    public ShenhelistView_Adapter(Context context, List<TeamMBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * getView compares this value against "1" and "3". Null or any other value selects the
     * role-code text.
     */
    public void setType(String state) {
        type = state;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ShenhelistView_Adapter.Holder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ShenhelistView_Adapter.Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shenhelist, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.img_logo = convertView.findViewById(R.id.img_logo);
            convertView.setTag(holder);
        } else {
            holder = (ShenhelistView_Adapter.Holder) convertView.getTag();
        }


        // This is reset on every bind because only the role-code branch changes the content color.
        // Without it, a recycled row would keep green or orange text.
        holder.tv_content.setTextColor(Color.parseColor("#5472EA"));
        if (list != null && list.size() > 0) {

            if (list.get(position).getName() != null) {
                holder.tv_name.setText(list.get(position).getName());
            }

            // Statuses "1", "2" and "3" each select an image. Any other value leaves the image
            // view as it was.
            if (list.get(position).getVerifyStatu() != null) {
                if (list.get(position).getVerifyStatu().equals("1")) {
                    holder.img_logo.setImageResource(R.mipmap.yz_shz);
                } else if (list.get(position).getVerifyStatu().equals("2")) {
                    holder.img_logo.setImageResource(R.mipmap.yz_tg);
                } else if (list.get(position).getVerifyStatu().equals("3")) {
                    holder.img_logo.setImageResource(R.mipmap.yz_btg);
                }
            }
            if (type != null && type.equals("1")) {
                StringBuffer stringBuffer = new StringBuffer();
                // getAdministrators() must not be null for type "1". Each name is appended with a
                // trailing comma, and the last character is then dropped. For example, ["A","B"]
                // builds "A,B," and shows "A,B". An empty array leaves names empty.
                for (int i = 0; i < list.get(position).getAdministrators().length; i++) {
                    stringBuffer.append(list.get(position).getAdministrators()[i] + ",");
                }
                String names = "";
                if (stringBuffer.length() > 1) {
                    names = stringBuffer.substring(0, stringBuffer.length() - 1);
                }
                holder.tv_content.setText("负责人：" + names);

            } else if (type != null && type.equals("3")) {
                if (list.get(position).getFromUserName() != null) {
                    holder.tv_name.setText(list.get(position).getFromUserName());
                }
                if (list.get(position).getCreateTime() != null) {
                    // A new formatter is created per row. If parsing fails, tv_time is emptied.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(list.get(position).getCreateTime());
                        holder.tv_time.setText("" + TimeProcessingUtil.getTime(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        holder.tv_time.setText("");
                    }

                }
                // Only this branch sets the name color.
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.b99999));
                // When a menu type is present, the sentence replaces the sender name set above.
                // Menu type "1" uses the first sentence with a mainco span. Any other value uses
                // the second sentence with a red span.
                if (list.get(position).getMenuType() != null) {
                    if (list.get(position).getMenuType().equals("1")) {
                        SpannableStringBuilder linei = new SpannableStringBuilder("我提交了一条修改申请");
                        // The span covers characters 6 and 7, which are the two-character action
                        // word of the fixed sentence. These indices must change if the sentence
                        // text changes.
                        linei.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mainco)), 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.tv_name.setText(linei);
                    } else {
                        SpannableStringBuilder linei = new SpannableStringBuilder("我提交了一条删除申请");
                        linei.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.tv_name.setText(linei);
                    }
                }
            } else if (list.get(position).getRoleCode() != null) {
                if (list.get(position).getRoleCode().equals("1")) {
                    holder.tv_content.setText("动态管理权限已经授权");
                    holder.tv_content.setTextColor(Color.parseColor("#58D798"));
                } else if (list.get(position).getRoleCode().equals("2")) {
                    holder.tv_content.setText("项目负责人");
                    holder.tv_content.setTextColor(Color.parseColor("#5472EA"));
                } else {
                    holder.tv_content.setText("动态管理权限未授权");
                    holder.tv_content.setTextColor(Color.parseColor("#FFAF38"));
                }
            }
        }
        return convertView;
    }


    private class Holder {

        TextView tv_name;

        TextView tv_content;

        TextView tv_time;

        ImageView img_logo;

    }

    public void setClickListener(ShenhelistView_Adapter.setClick clickListener) {
        this.setClick = clickListener;
    }

    public interface setClick {
        void onClick(int position);
    }

}
