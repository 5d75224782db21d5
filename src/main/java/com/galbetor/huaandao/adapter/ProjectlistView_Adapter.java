/*
 * Lists a team's projects with edit and remove actions. A project's name shows in the normal style
 * when its status is "1" and in a struck-through grey style otherwise. The remove action appears
 * only for entries without an id, and the edit action is hidden when setType was given "1". Both
 * actions call the one setClickListener callback with the row position and the label "编辑" or "删除",
 * and the listener tells the actions apart by that string.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.TeamMBean;

import java.util.List;

public class ProjectlistView_Adapter extends BaseAdapter {
    Context context;
    List<TeamMBean.CircleTeamProjectsBean> list;
    String type;
    public ProjectlistView_Adapter(Context context, List<TeamMBean.CircleTeamProjectsBean> list) {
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
   public void setType(String type){
       this.type=type;
   }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder h;
        if (convertView == null) {
            h = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_projectlist, null);
            h.tv_edit = convertView.findViewById(R.id.tv_edit);
            h.tv_name = convertView.findViewById(R.id.tv_name);
            h.img_logo = convertView.findViewById(R.id.img_logo);
            h.tv_remove = convertView.findViewById(R.id.tv_remove);

            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        // The type is adapter-wide and read on every bind. For "1" the edit action is hidden; for
        // any other type its visibility is left as inflated.
        if (type!=null&&type.equals("1")) {
            h.tv_edit.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 0) {
            if (list.get(position).getProjectName() != null) {
                h.tv_name.setText(list.get(position).getProjectName());
            }
            // Status "1" restores the normal style: colour b333, and STRIKE_THRU_TEXT_FLAG cleared
            // with & ~. The clearing matters because a recycled row may still be struck through
            // from an earlier project. A null or any other status takes the struck style.
            if (list.get(position).getStatu()!=null&&list.get(position).getStatu().equals("1")) {

                h.tv_name.setTextColor(context.getResources().getColor(R.color.b333));
                h.tv_name.setPaintFlags(h.tv_name.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Adds strike-through to the current paint flags, the reverse of the masking used
                // in the other branch.
                h.tv_name.setPaintFlags(h.tv_name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                h.tv_name.setTextColor(context.getResources().getColor(R.color.bg_horizontal_line_color));
            }
            // A non-empty id hides the remove action; a null or empty id shows it. Both branches
            // set visibility, so recycled rows stay correct.
            if (list.get(position).getId()!=null&&list.get(position).getId().length()>0) {
                h.tv_remove.setVisibility(View.GONE);
            }else {
                h.tv_remove.setVisibility(View.VISIBLE);
            }
        }
        // Both action listeners are re-attached on each bind so they carry this row's position.
        h.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position,"编辑");
            }
        });
        h.tv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick.onClick(position,"删除");
            }
        });

        return convertView;
    }

    private class Holder {
        TextView tv_edit;
        TextView tv_remove;
        TextView tv_name;
        ImageView img_logo;
    }

    public void setClickListener(setClick click) {
        this.setClick = click;

    }

    private setClick setClick;

    /**
     * One callback serves both row actions; the second argument is the action label string.
     */
    public interface setClick {
        void onClick(int position,String name);
    }
}
