/*
 * Feeds a ListView with one row per TjDCBean.CatCalBean, inflating adapter_tjlistview and reusing
 * rows through a Holder kept in each view's tag. Each row shows the entry's cat name, hides the
 * image, and shows the entry's done and total counts as a fraction. The adapter holds the caller's
 * list itself rather than a copy, and getCount reads its size, so that list must not be null.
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
import com.galbetor.huaandao.bean.TjDCBean;

import java.util.List;

public class TjDCistView_Adapter extends BaseAdapter{
    Context context;
    List<TjDCBean.CatCalBean> list;
    public TjDCistView_Adapter(Context activity, List<TjDCBean.CatCalBean> list) {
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
        // The position doubles as the row id, so an id follows its slot in the list, not the item.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holde=null;
        View v=null;
        // Only a fresh inflate looks up the child views. A recycled row gets them back from the
        // Holder stored as its tag.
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

            // A null name clears the recycled row's previous name.
            if (list.get(position).getCatName()!=null){
                holde.tv_name.setText(list.get(position).getCatName());
            }else {
                holde.tv_name.setText("");
            }

            // This is set on every bind, so rows in this list never show the image slot the layout
            // provides.
            holde.img_select.setVisibility(View.GONE);

            // Counts are joined as done/total. For example, done 3 and total 5 shows "3/5".
            holde.tv_time.setText(list.get(position).getDone()+"/"+list.get(position).getTotal());
        }

        return v;
    }
    private class Holder {
        TextView tv_name,tv_time;
        ImageView img_select;
    }
}
