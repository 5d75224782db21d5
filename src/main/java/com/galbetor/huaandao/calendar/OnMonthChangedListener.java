/*
 * Receives the first day of the month the pager shows.
 */
package com.galbetor.huaandao.calendar;

public interface OnMonthChangedListener {

	void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
