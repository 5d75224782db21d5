/*
 * Adds a divider layout as a ListView header. The String entity is never read; it only has to be
 * non-null to pass fillView.
 */
package com.galbetor.huaandao.view;

import android.app.Activity;
import android.widget.ListView;

import com.galbetor.huaandao.R;

public class HeaderDividerView extends AbsHeaderView<String> {
    public HeaderDividerView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String entity, ListView listView) {
        listView.addHeaderView(mInflate.inflate(R.layout.header_divider_layout, listView, false));
    }
}
