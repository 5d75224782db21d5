/*
 * Binds ZJKBean records to ListView rows built from adapter_zjklist, showing name, phone and brief
 * info plus a status button with a fixed label. Taps on that button are passed up as a row
 * position through the setClick interface registered with setClickListener, so the owner can look
 * up the record with getItem. Rows are recycled via a Holder in the view tag. Null text fields are
 * cleared to empty so a reused row shows nothing stale.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZJKBean;

import java.util.List;

public class ZJKListView_Adapter extends BaseAdapter{
    Context context;
    List<ZJKBean.RecordsBean> list;
    String type;
    /**
     * Receives status-button taps. It must be registered before any tap, since the row listener
     * calls it directly.
     */
    private setClick setClick;
    public ZJKListView_Adapter(Context activity, List<ZJKBean.RecordsBean> list) {
        this.context = activity;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    public void setType(String type){
            this.type=type;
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
        Holder holder=null;
        View v=null;
        // Only a freshly inflated row looks up its children. A recycled row takes them from the
        // Holder set as its tag.
        if (convertView == null) {
            holder=new Holder();
            v= LayoutInflater.from(context).inflate(R.layout.adapter_zjklist,null);
            holder.tv_name=v.findViewById(R.id.tv_name);
            holder.tv_content=v.findViewById(R.id.tv_content);
            holder.tv_time=v.findViewById(R.id.tv_time);
            holder.tv_status=v.findViewById(R.id.tv_status);
            holder.tv_phone=v.findViewById(R.id.tv_phone);
            v.setTag(holder);
        } else{
            holder=(Holder)convertView.getTag();
            v=convertView;
        }

        if (list!=null&&list.size()>0){

            if (list.get(position).getName()!=null){
                holder.tv_name.setText(list.get(position).getName());
            }else {
                holder.tv_name.setText("");
            }
            if (list.get(position).getPhone()!=null){
                holder.tv_phone.setText(list.get(position).getPhone());
            }else {
                holder.tv_phone.setText("");
            }

            if (list.get(position).getBriefInfo()!=null){
                // Prefixing an empty string turns the brief info into its string form for setText.
                holder.tv_content.setText(""+list.get(position).getBriefInfo());
            }else {
                holder.tv_content.setText("");
            }

            // Label, text colour and background are the same for every row, so the button looks
            // identical whatever the record holds.
            holder.tv_status.setText("操作");
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_bg_huang1_5));
        }

        // A new listener is attached on every bind, outside the list check. It replaces the one
        // from the row's earlier item, so a recycled button reports the current position. For
        // example, a view first bound at 2 and later rebound at 9 reports 9.
        holder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position);
            }
        });

        return v;
    }
    private class Holder {
        TextView tv_num,tv_name,tv_time,tv_content,tv_status,tv_phone;
    }

    /**
     * Registers the owner's handler; calling this again replaces the previous one.
     */
    public void setClickListener(setClick setClick){
        this.setClick=setClick;
    }


    public interface setClick{
        void onClick(int position);
    }
}
