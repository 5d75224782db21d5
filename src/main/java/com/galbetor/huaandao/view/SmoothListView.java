/*
 * Exposes XListView under the screens' own listener and method names. It changes two behaviours.
 * The footer appears only during an actual load. Every header height change is reported to the
 * scroll listener when that listener also implements OnSmoothScrollListener.
 */
package com.galbetor.huaandao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class SmoothListView extends XListView {

    public interface ISmoothListViewListener extends IXListViewListener {
    }

    public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
        void onSmoothScrolling(View v);
    }

    public SmoothListView(Context context) {
        super(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSmoothListViewListener(ISmoothListViewListener l) {
        setXListViewListener(l);
    }

    public void setRefreshEnable(boolean enable) {
        setPullRefreshEnable(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        setPullLoadEnable(enable);
    }

    /** The feed screens load when scrolled to the end: the footer only shows while a page loads. */
    @Override
    protected void showFooter(boolean show) {
        // startLoadMore sets loading before it calls showFooter(true), so the footer opens.
        // stopLoadMore clears loading first, so its showFooter(loadEnable) collapses it.
        // setPullLoadEnable(true) on its own leaves the footer at zero height.
        super.showFooter(show && loading);
    }

    @Override
    protected void onPull() {
        // scrollListener is whatever was passed to setOnScrollListener; onPull runs after each
        // setHeaderHeight, so the listener sees every step of a pull, with this list as the view.
        if (scrollListener instanceof OnSmoothScrollListener) {
            ((OnSmoothScrollListener) scrollListener).onSmoothScrolling(this);
        }
    }
}
