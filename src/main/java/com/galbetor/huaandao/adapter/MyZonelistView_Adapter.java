/*
 * Shows a user's zone posts as list rows. Each row gets the post text, the day and month split out
 * of its creation timestamp, the first attached image if there is one, and a click handler on the
 * row container. Rows are recycled through a Holder kept in the view tag. Row taps are forwarded
 * by position to the listener stored by setClickListener, which must be registered before a row is
 * tapped.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyZonelistView_Adapter extends BaseAdapter {
    Context context;
    List<ZoneBean.RecordsBean> list;
    public MyZonelistView_Adapter(Context context, List<ZoneBean.RecordsBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_myzone, null);
            h.tv_content = convertView.findViewById(R.id.tv_content);
            h.tv_date = convertView.findViewById(R.id.tv_date);
            h.tv_mon = convertView.findViewById(R.id.tv_mon);
            h.img_logo = convertView.findViewById(R.id.img_logo);
            h.ll_view = convertView.findViewById(R.id.ll_view);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }

        // Text and date are written only when non-null, so a recycled row keeps the previous
        // post's text or date where the new post has none.
        if (list != null && list.size() > 0) {
            if (list.get(position).getIssueText() != null) {
                h.tv_content.setText(list.get(position).getIssueText());
            }

            if (list.get(position).getCreateTime() != null) {
                // Expects a value shaped like yyyy-MM-dd HH:mm. Splitting on the space gives the
                // date and time parts, and splitting the date on '-' gives year, month and day.
                // The day field is shown as written, leading zero included, while a month field of
                // "07" becomes 7 through parseInt. A non-numeric month makes parseInt throw
                // NumberFormatException out of getView.
                String[] dateTime = list.get(position).getCreateTime().split(" ");
                if (dateTime.length > 1) {
                    String[] date = dateTime[0].split("-");
                    if (date.length > 2) {
                        h.tv_date.setText("" + date[2]);
                        int mon = Integer.parseInt(date[1]);
                        h.tv_mon.setText(mon + "月");
                    }
                }

            }
            // Only the first image's source URL is loaded. Visibility is set in both branches, so
            // a recycled row never keeps an earlier post's image.
            if (list.get(position).getIssueImgs() != null && list.get(position).getIssueImgs().size() > 0) {
                Glide.with(context).load(list.get(position).getIssueImgs().get(0).getSourceUrl()).into(h.img_logo);
                h.img_logo.setVisibility(View.VISIBLE);
            } else {
                h.img_logo.setVisibility(View.GONE);
            }

        }
        // A new listener is attached on every bind so it captures the current position rather than
        // the one the recycled view was first built for.
        h.ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position);
            }
        });

        return convertView;
    }

    private class Holder {
        TextView tv_content;
        TextView tv_date;
        TextView tv_mon;
        RoundedImageView img_logo;
        LinearLayout ll_view;
    }

    public void setClickListener(setClick click) {
        this.setClick = click;

    }

    private setClick setClick;

    /**
     * Row click callback; it receives the list position of the tapped row.
     */
    public interface setClick {
        void onClick(int possion);
    }
}
