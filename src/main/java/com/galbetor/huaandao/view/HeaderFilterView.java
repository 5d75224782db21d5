/*
 * Inflates the activity_zonephoto layout as a ListView header and binds its filter container and
 * logo image, which callers reach through the two getters.
 */
package com.galbetor.huaandao.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galbetor.huaandao.R;

public class HeaderFilterView extends AbsHeaderView<Object> {
    
    LinearLayout fakeFilterView;
    ImageView img_logo;

    public HeaderFilterView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(Object entity, ListView listView) {
        View rootView = mInflate.inflate(R.layout.activity_zonephoto, listView, false);
        ButterKnife.bind(this, rootView);
        listView.addHeaderView(rootView);
    }

    /**
     * Returns null until getView has bound the layout.
     */
    public LinearLayout getFilterView() {
        return fakeFilterView;
    }

    public ImageView getImg_logo() {
        return img_logo;
    }
}
