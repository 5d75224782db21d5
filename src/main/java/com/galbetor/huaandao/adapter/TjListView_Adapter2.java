/*
 * Binds TjBean items to ListView rows built from adapter_tophome, each showing the item's circle
 * team text. The tv_qyname label is visible only on the first row, so it acts as a heading above
 * the list. Rows are recycled through a Holder stored in the view tag, so each bind resets both
 * views it touches. The list passed in is kept by reference and must not be null, since getCount
 * reads its size.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TjBean;

import java.util.List;

public class TjListView_Adapter2 extends BaseAdapter{
    Context context;
    int width=0;
    List<TjBean> list;
    private String type;
    public TjListView_Adapter2(Context activity, List<TjBean> list) {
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
    public void setType(String type){
        this.type=type;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holde=null;
        View v=null;
        // A new row inflates the layout and caches its two text views in a Holder. A recycled row
        // reads them back from its tag.
        if (convertView == null) {
            holde=new Holder();
            v= LayoutInflater.from(context).inflate(R.layout.adapter_tophome,null);
            holde.tv_qyname=v.findViewById(R.id.tv_qyname);
            holde.tv_content=v.findViewById(R.id.tv_content);
            v.setTag(holde);
        } else{
            holde=(Holder)convertView.getTag();
            v=convertView;
        }
        if (list!=null&&list.size()>0){
            // A null value clears whatever text the recycled row last showed.
            if (list.get(position).getCircleTeam()!=null){
                holde.tv_content.setText(list.get(position).getCircleTeam());
            }else {
                holde.tv_content.setText("");
            }
            // Visibility is set on both branches. Otherwise a view recycled from position 0 would
            // keep the label further down the list, and a view reused at position 0 would keep it
            // hidden.
            if (position!=0){
                holde.tv_qyname.setVisibility(View.GONE);
            }else {
                holde.tv_qyname.setVisibility(View.VISIBLE);
            }

        }

        return v;
    }
    private class Holder {
        TextView tv_content,tv_qyname;
    }
}
