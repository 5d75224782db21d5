package com.galbetor.huaandao.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

class CalendarPager extends ViewPager {

	private boolean pagingEnabled = true;

	public CalendarPager(Context context) {
		super(context);
	}

	public CalendarPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	public boolean isPagingEnabled() {
		return pagingEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {


		// Runs on every intercept, even while paging is disabled, so enclosing scroll containers
		// stop stealing this pager's gestures. It needs an attached parent, because getParent() is
		// null before attachment.
		setParentScrollAble(false);
		// With paging disabled this never intercepts, so touches always go to the page's child
		// views.
		return pagingEnabled && super.onInterceptTouchEvent(event);

	}
	private void setParentScrollAble(boolean flag) { // flag 为 false 时，让父控件不要拦截触摸事件
		Log.w("MyLog", "setParentScrollAble -- " + flag);
		// Passing !flag means false disallows parent interception and true allows it again.
		this.getParent().requestDisallowInterceptTouchEvent(!flag);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes nothing while disabled, so no swipe can change the page.
		return pagingEnabled && super.onTouchEvent(event);
	}

	/**
	 * Reports no vertical scrolling while paging is disabled.
	 *
	 * @param direction negative to check scrolling up, positive to check scrolling down
	 * @return true if paging is enabled and the pager can scroll vertically
	 */
	@Override
	public boolean canScrollVertically(int direction) {
		return pagingEnabled && super.canScrollVertically(direction);
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// Returning false while disabled lets parents and nested scrolling treat the pager as not
		// scrollable sideways.
		return pagingEnabled && super.canScrollHorizontally(direction);
	}

}
