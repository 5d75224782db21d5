/*
 * ListView that measures itself to the full height of all its rows instead of scrolling, so its
 * parent lays it out at that height.
 */
package com.galbetor.huaandao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class Mylistview extends ListView {
    public Mylistview(android.content.Context context,
                      android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置不滚动
     */
    public Mylistview(Context context) {
        super(context);
    }

    public Mylistview(android.content.Context context,
                      android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the size must fit below them:
        // Integer.MAX_VALUE >> 2 is 536870911 px, given as AT_MOST so each row is measured.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }


}
