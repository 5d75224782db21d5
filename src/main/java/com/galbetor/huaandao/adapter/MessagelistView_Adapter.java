/*
 * Supplies list rows from the adapter_messagelist layout using the view-holder pattern. getView
 * inflates a row once, caches its child views in a Holder stored as the view's tag, and reuses
 * them when the row is recycled. The bean list passed to the constructor backs getItem only.
 * setType and setClickListener just store values, and getView reads neither.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TeamMBean;
import com.galbetor.huaandao.view.OnOffView;

import java.util.List;

public class MessagelistView_Adapter extends BaseAdapter {
    Context context;
    List<TeamMBean.CircleTeamUsersBean> beans;
    String type;
    public MessagelistView_Adapter(Context context, List<TeamMBean.CircleTeamUsersBean> beans) {
        this.context = context;
        this.beans = beans;
    }
    // Fixed row count; rows are inflated but not bound to data.
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at the position straight from the constructor's list; List.get throws
        // IndexOutOfBoundsException for a position outside that list.
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public void setType(String type){
        this.type = type;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // findViewById runs only when a row is first inflated; a recycled convertView already
        // carries its Holder in its tag.
        Holder h;
        if (convertView == null) {
            h = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_messagelist, null);
            h.img_select = convertView.findViewById(R.id.img_select);
            h.img_head = convertView.findViewById(R.id.img_head);
            h.tv_name = convertView.findViewById(R.id.tv_name);
            h.tv_bumen = convertView.findViewById(R.id.tv_bumen);


            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }

        return convertView;
    }

    /**
     * Keeps a row's child views so they are looked up once per inflated row; onOffView is not
     * assigned in this adapter.
     */
    private class Holder {
        ImageView img_select;
        ImageView img_head;
        TextView tv_name;
        TextView tv_bumen;
        OnOffView onOffView;
    }

    public void setClickListener(setClick click) {
        this.setClick = click;

    }

    private setClick setClick;

    /**
     * Callback carrying a row position and a checked flag; the adapter keeps one registered
     * instance in the setClick field.
     */
    public interface setClick {
        void onClick(int position,boolean isCheck);
    }
}
