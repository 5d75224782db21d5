/*
 * Lists the related people of a ZoneBean record, one ListView row each from adapter_tjlistview.
 * Each row shows the team name, an avatar loaded with Glide, and task progress as done over total.
 * Rows are reused through a Holder kept in the view tag, so values set in getView replace those of
 * the row's earlier item. The constructor keeps the caller's list, which must be non-null because
 * getCount reads its size.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;

import java.util.List;

public class TjistView_Adapter extends BaseAdapter{
    Context context;
    List<ZoneBean.RecordsBean.RelPeopleBean> list;
    public TjistView_Adapter(Context activity, List<ZoneBean.RecordsBean.RelPeopleBean> list) {
        this.context = activity;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holde=null;
        View v=null;
        // Child views are looked up once, on inflate, and are found again through the Holder tag
        // whenever the row is recycled.
        if (convertView == null) {
            holde=new Holder();
            v= LayoutInflater.from(context).inflate(R.layout.adapter_tjlistview,null);
            holde.img_select=v.findViewById(R.id.img_select);
            holde.tv_name=v.findViewById(R.id.tv_name);
            holde.tv_time=v.findViewById(R.id.tv_time);
            v.setTag(holde);
        } else{
            holde=(Holder)convertView.getTag();
            v=convertView;
        }

        if (list!=null&&list.size()>0){

            if (list.get(position).getTeamName()!=null){
                holde.tv_name.setText(list.get(position).getTeamName());
            }
            // The avatar is loaded only when non-null, and shown again, since a recycled row may
            // have hidden it for a null avatar.
            if (list.get(position).getAvatar()!=null){
                holde.img_select.setVisibility(View.VISIBLE);
                // Glide.with(context) ties the request to that context's lifecycle. Loading into a
                // recycled ImageView replaces any request still pending for it, so a slow earlier
                // load does not land on this row.
                Glide.with(context).load(list.get(position).getAvatar()).into(holde.img_select);
            }else {
                // The placeholder is still loaded into the hidden view, so it no longer holds the
                // earlier item's avatar if it is shown again later.
                holde.img_select.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.ic_zhanwei).into(holde.img_select);
            }

            // Shown as taskDone/taskTotal. For example, 2 done of 7 gives "2/7".
            holde.tv_time.setText(list.get(position).getTaskDone()+"/"+list.get(position).getTaskTotal());
        }

        return v;
    }
    private class Holder {
        TextView tv_name,tv_time;
        ImageView img_select;
    }
}
