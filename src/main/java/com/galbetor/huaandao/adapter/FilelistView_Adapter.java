/*
 * Lists the files attached to posts, one row per file: the file name with an icon chosen by its
 * extension, and a line with the owning post's author and creation time. files and posts are
 * parallel lists read at the same index, so the caller has to keep them aligned and posts at least
 * as long as files. Row views are recycled through a Holder kept in the view tag.
 */
package com.galbetor.huaandao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.ZoneBean;

import java.util.List;

/**
 * 动态文件列表：文件名（按扩展名显示图标）和所属动态的发布者、时间
 */
public class FilelistView_Adapter extends BaseAdapter {
    Context context;
    List<ZoneBean.RecordsBean.IssueFilesBean> files;
    /**
     * Entry i is the post that file i belongs to; getView reads posts.get(position) for each file
     * row.
     */
    List<ZoneBean.RecordsBean> posts;

    public FilelistView_Adapter(Context context, List<ZoneBean.RecordsBean.IssueFilesBean> files, List<ZoneBean.RecordsBean> posts) {
        this.context = context;
        this.files = files;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder h;
        if (convertView == null) {
            h = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_filelist, null);
            h.tv_name = convertView.findViewById(R.id.tv_name);
            h.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        // A null file name becomes empty so the extension logic below never sees null; an empty
        // name yields type "" and the default icon.
        String name = files.get(position).getFileName() == null ? "" : files.get(position).getFileName();
        h.tv_name.setText(name);
        // Takes the text after the last dot, lower-cased: "Plan.v2.PDF" gives "pdf". A name with
        // no dot gives lastIndexOf -1, so the substring starts at 0 and the whole name is
        // compared, which mostly falls through to the default icon.
        String type = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
        int icon = R.mipmap.icon_wz;
        if (type.equals("xlsx") || type.equals("xls")) {
            icon = R.mipmap.icon_excel;
        } else if (type.equals("doc") || type.equals("docx")) {
            icon = R.mipmap.icon_word;
        } else if (type.equals("ppt") || type.equals("pptx")) {
            icon = R.mipmap.icon_ppt;
        } else if (type.equals("jpg") || type.equals("jpeg") || type.equals("png") || type.equals("gif")) {
            icon = R.mipmap.icon_image;
        } else if (type.equals("pdf")) {
            icon = R.mipmap.icon_pdf;
        } else if (type.equals("rar") || type.equals("zip")) {
            icon = R.mipmap.icon_zip;
        }
        // The icon goes to the left of the name and is set on every bind, so a recycled row does
        // not keep an old icon.
        h.tv_name.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        ZoneBean.RecordsBean post = posts.get(position);
        h.tv_content.setText((post.getOwnerName() == null ? "" : post.getOwnerName()) + "  "
                + (post.getCreateTime() == null ? "" : post.getCreateTime()));
        return convertView;
    }

    private class Holder {
        TextView tv_name;
        TextView tv_content;
    }
}
