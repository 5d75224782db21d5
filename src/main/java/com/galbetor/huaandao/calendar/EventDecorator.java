/*
 * Colours the text of tiles whose day is in a fixed set. The set is copied into a HashSet at
 * construction, so later changes to the passed collection have no effect.
 */
package com.galbetor.huaandao.calendar;

import android.widget.TextView;

import java.util.Collection;
import java.util.HashSet;

public class EventDecorator implements DayViewDecorator {

	private final int color;
	private final HashSet<CalendarDay> dates;

	public EventDecorator(int color, Collection<CalendarDay> dates) {
		this.color = color;
		this.dates = new HashSet<>(dates);
	}

	@Override
	public boolean shouldDecorate(CalendarDay day) {
		return dates.contains(day);
	}

	@Override
	public void decorate(TextView view) {
		view.setTextColor(color);
	}
}
