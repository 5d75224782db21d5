/*
 * Binds a list of ZJKRBean.RecordsBean records to list rows, showing team, project, service
 * period, costs, a score and a row of three icons chosen by that score. getView inflates
 * adapter_zjkrecordlist only when no recycled row is passed in, caches its child views in a Holder
 * stored as the view tag, then fills them from the record at the given position. Taps on the
 * status text and on the ll_click area go to the listener from setClickListener, with the row
 * position and "1" or "2". That listener must be set before any row is tapped, because the click
 * handlers call it directly.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZJKRBean;

import java.util.List;

public class ZJKRecordListView_Adapter extends BaseAdapter {
    List<ZJKRBean.RecordsBean> list;//记录列表
    Context context; //上下文
    String type;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The list reference is kept, not copied, so later changes to that same list show up once the
     * adapter is told its data changed.
     */
    public ZJKRecordListView_Adapter(Context context, List<ZJKRBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow a record if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        Holder holder = null;
        // A null view means the list has no recycled row to reuse, so a new row is inflated and
        // its children are looked up once.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_zjkrecordlist, null);

            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_status = view.findViewById(R.id.tv_status);
            holder.tv_view1 = view.findViewById(R.id.tv_view1);
            holder.tv_view2 = view.findViewById(R.id.tv_view2);
            holder.tv_view3 = view.findViewById(R.id.tv_view3);
            holder.ll_addview = view.findViewById(R.id.ll_addview);
            holder.tv_sore = view.findViewById(R.id.tv_sore);
            holder.ll_click = view.findViewById(R.id.ll_click);
            // Storing the holder in the tag lets later calls on a recycled row skip every
            // findViewById lookup.
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        if (list != null && list.size() > 0) {
            // If the team name is null, tv_name is emptied, so a recycled row does not keep the
            // previous item's name.
            if (list.get(position).getTeamName() != null) {
                holder.tv_name.setText(list.get(position).getTeamName());
            } else {
                holder.tv_name.setText("");
            }
            // Prefixing "" turns each value into a string, so a numeric field is shown as text
            // rather than passed to the setText overload that takes a resource id.
            holder.tv_content.setText("" + list.get(position).getProjectName());
            holder.tv_time.setText("服务时间：" + list.get(position).getServiceStart() + "至" + list.get(position).getServiceEnd());
            holder.tv_view1.setText("" + list.get(position).getSingleCost());
            holder.tv_view2.setText("" + list.get(position).getServiceDays());
            holder.tv_view3.setText("" + list.get(position).getTotalCost());
            holder.tv_sore.setText("" +list.get(position).getScore());
            // The score selects which three icons fill ll_addview in the branches below.
            int score =list.get(position).getScore();
            if (list.get(position).getScore() > 0) {
                // A recycled row still holds the previous item's icons; without clearing them,
                // each rebind would append three more.
                holder.ll_addview.removeAllViews();

                // Icons by score range, left to right: 5–9 gives f,k,k; 10–14 gives f,b,k; 15–19
                // gives f,f,k; 20–24 gives f,f,b; 25 and above gives f,f,f; 1–4 gives k,k,k. For
                // example, a score of 12 falls in the 10–14 branch and shows icon_x_f, icon_x_b,
                // icon_x_k.
                if (score < 10 && score >= 5) {
                    for (int i = 0; i < 3; i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setPadding(0, 0, 5, 0);
                        if (i == 0) {
                            imageView.setImageResource(R.mipmap.icon_x_f);
                        } else {
                            imageView.setImageResource(R.mipmap.icon_x_k);
                        }
                        holder.ll_addview.addView(imageView);
                    }
                } else if (score < 15 && score >= 10) {
                    for (int i = 0; i < 3; i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setPadding(0, 0, 5, 0);
                        if (i == 0) {
                            imageView.setImageResource(R.mipmap.icon_x_f);
                        } else if (i == 1) {
                            imageView.setImageResource(R.mipmap.icon_x_b);
                        } else if (i == 2) {
                            imageView.setImageResource(R.mipmap.icon_x_k);
                        }
                        holder.ll_addview.addView(imageView);
                    }
                } else if (score < 20 && score >= 15) {
                    for (int i = 0; i < 3; i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setPadding(0, 0, 5, 0);
                        if (i == 2) {
                            imageView.setImageResource(R.mipmap.icon_x_k);
                        } else {
                            imageView.setImageResource(R.mipmap.icon_x_f);
                        }
                        holder.ll_addview.addView(imageView);
                    }
                } else if (score < 25 && score >= 20) {
                    for (int i = 0; i < 3; i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setPadding(0, 0, 5, 0);
                        if (i == 2) {
                            imageView.setImageResource(R.mipmap.icon_x_b);
                        } else {
                            imageView.setImageResource(R.mipmap.icon_x_f);
                        }
                        holder.ll_addview.addView(imageView);
                    }
                } else if (score>= 25) {
                    for (int i = 0; i < 3; i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setPadding(0, 0, 5, 0);
                        imageView.setImageResource(R.mipmap.icon_x_f);
                        holder.ll_addview.addView(imageView);
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setPadding(0, 0, 5, 0);
                        imageView.setImageResource(R.mipmap.icon_x_k);
                        holder.ll_addview.addView(imageView);
                    }

                }


            } else {
                // Zero or negative scores also clear the old icons first, then show three icon_x_k
                // icons.
                holder.ll_addview.removeAllViews();
                for (int i = 0; i < 3; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setPadding(0, 0, 5, 0);
                    imageView.setImageResource(R.mipmap.icon_x_k);
                    holder.ll_addview.addView(imageView);
                }
            }

            // The status text, its colour and its background are the same for every row, whatever
            // the record holds.
            holder.tv_status.setText("操作");
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_bg_huang1_5));
        }

        // New listeners are attached on every bind, so a recycled row reports its current position
        // rather than the one it was first created for.
        holder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                setClick.onClick(position, "1");
            }
        });
        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                setClick.onClick(position, "2");
            }
        });

        return view;
    }

    /**
     * Stays null until setClickListener is called; both click handlers read it when a tap happens.
     */
    private setClick setClick;

    /**
     * Holds the row's child views so rebinding a recycled row only sets values.
     */
    private class Holder {
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_status;
        TextView tv_view1;
        TextView tv_view2;
        TextView tv_view3;
        LinearLayout ll_addview;
        TextView tv_sore;
        LinearLayout ll_click;

    }

    /**
     * Replaces any earlier listener; only one receives the clicks.
     */
    public void setClickListener(setClick clickListener) {
        setClick = clickListener;
    }

    public interface setClick {
        void onClick(int position, String type);// "1"代表点击操作按钮 "2"代表点击条目
    }

}
