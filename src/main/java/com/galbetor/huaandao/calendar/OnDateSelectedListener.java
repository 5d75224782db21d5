/*
 * Receives the day selected by tapping a calendar tile.
 */
package com.galbetor.huaandao.calendar;

public interface OnDateSelectedListener {

	void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
