/*
 * A ListView with pull-to-refresh and load-more. The header is a TextView whose height follows the
 * finger during a downward drag from the top. Releasing past headerFull calls onRefresh and holds
 * the header open until stopRefresh. The footer opens via showFooter and starts onLoadMore when
 * tapped or when scrolling stops at the last row; loading blocks repeats until stopLoadMore. The
 * list installs itself as its own scroll listener and forwards the events to the listener the
 * caller sets.
 */
package com.galbetor.huaandao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * This is the caller's listener, which the list forwards to; it is protected so SmoothListView
     * can check its type.
     */
    protected OnScrollListener scrollListener;
    private IXListViewListener listener;
    private final TextView header;
    private final TextView footer;
    /**
     * This is the pull distance, in pixels, that arms a refresh and the height held during one: 60
     * dp, for example 120 px at density 2.
     */
    private final int headerFull;
    /**
     * Pull-to-refresh starts enabled and load-more disabled until setPullLoadEnable(true).
     */
    private boolean refreshEnable = true, loadEnable, refreshing;
    protected boolean loading;
    /**
     * -1 marks that no gesture is being tracked.
     */
    private float lastY = -1;
    /**
     * When set, the refresh time is appended to the header text on its next height change.
     */
    private String time;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerFull = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // Both the layout height and the max height are 0, so the header starts fully collapsed;
        // setHeaderHeight later changes both together.
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        header.setMaxHeight(0);
        // The header row is added as not selectable. It still counts in getCount, which
        // onScrollStateChanged allows for.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // The footer's vertical padding is a quarter of headerFull each, for example 30 px at
        // density 2.
        footer.setPadding(0, headerFull / 4, 0, headerFull / 4);
        footer.setText("查看更多");
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer.setMaxHeight(0);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // super is called directly because this class overrides setOnScrollListener to store the
        // caller's listener; going through the override would only set scrollListener and never
        // register the list itself.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        // Disabling collapses the header but leaves refreshing as it is.
        if (!enable) setHeaderHeight(0);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        // This goes through the overridable showFooter, so subclasses decide whether the footer
        // actually opens.
        showFooter(enable);
    }

    public void stopRefresh() {
        refreshing = false;
        // refreshing is cleared before the height change so the header text is recomputed as the
        // idle prompt, not "正在刷新...".
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
        showFooter(loadEnable);
    }

    public void setRefreshTime(String time) {
        this.time = time;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    /**
     * This hook runs after every header height change and does nothing here.
     */
    protected void onPull() {
    }

    /** The footer row takes room whenever more can be loaded. */
    protected void showFooter(boolean show) {
        // WRAP_CONTENT plus an unlimited max height lets the footer measure to its text; 0 for
        // both collapses it.
        footer.getLayoutParams().height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        footer.setMaxHeight(show ? Integer.MAX_VALUE : 0);
        footer.requestLayout();
    }

    private void setHeaderHeight(int h) {
        // Negative heights are clamped to 0, so pushing up past the collapsed state leaves the
        // header closed.
        header.getLayoutParams().height = Math.max(h, 0);
        header.setMaxHeight(Math.max(h, 0));
        // The text checks refreshing first, then whether the pull exceeds headerFull, and only
        // otherwise shows the pull prompt.
        header.setText((refreshing ? "正在刷新..." : h > headerFull ? "松开刷新" : "下拉刷新")
                + (time == null ? "" : "\n最近更新：" + time));
        header.requestLayout();
        onPull();
    }

    private void startLoadMore() {
        // This single guard covers both triggers, the footer tap and the scroll to the end: no
        // load while disabled, while one runs, or with no listener.
        if (!loadEnable || loading || listener == null) return;
        loading = true;
        footer.setText("正在加载...");
        showFooter(true);
        listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If a move arrives without a down, for example when the down went elsewhere, lastY is
        // seeded so the first dy is 0.
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int h = header.getLayoutParams().height;
                // The header only changes at the top of the list, and only while the finger moves
                // down or the header is already open; that lets an upward drag shrink an open
                // header instead of scrolling.
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (h > 0 || dy > 0)) {
                    // The header grows at 1/1.8 of the finger's travel: 90 px of drag adds 50 px.
                    setHeaderHeight(h + (int) (dy / 1.8f));
                    // setSelection(0) keeps the first row pinned while the header grows, so the
                    // list does not scroll along with the drag.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                int pulled = header.getLayoutParams().height;
                if (pulled > 0) {
                    // For example, with headerFull 120: releasing at 150 starts a refresh and
                    // settles the header at 120, while releasing at 100 closes it. If a refresh
                    // was already running, the header returns to 120.
                    if (refreshEnable && !refreshing && pulled > headerFull && listener != null) {
                        refreshing = true;
                        listener.onRefresh();
                    }
                    setHeaderHeight(refreshing ? headerFull : 0);
                }
                break;
        }
        // super still handles every event, so normal scrolling, flinging and item clicks keep
        // working alongside the pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows. Requiring more rows than those two means
        // an empty adapter never triggers a load, and the last visible position equal to count-1
        // means the footer row is on screen.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
        // The list's own check runs before the caller's listener sees the event.
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll is forwarded unchanged; the list adds nothing here.
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
