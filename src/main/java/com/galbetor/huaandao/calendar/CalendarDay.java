/*
 * Wraps a LocalDate as a calendar day with an optional type label. Equality and hash use only the
 * date, so two days that differ only in type count as equal, which set lookups such as
 * EventDecorator's rely on.
 */
package com.galbetor.huaandao.calendar;

import org.threeten.bp.LocalDate;

public class CalendarDay {

	final LocalDate date;
	private String type;

	CalendarDay(LocalDate date) {
		this.date = date;
	}

	public static CalendarDay from(int year, int month, int day) {
		return new CalendarDay(LocalDate.of(year, month, day));
	}

	public int getYear() {
		return date.getYear();
	}

	public int getMonth() {
		return date.getMonthValue();
	}

	public int getDay() {
		return date.getDayOfMonth();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
	}

	@Override
	public int hashCode() {
		return date.hashCode();
	}
}
