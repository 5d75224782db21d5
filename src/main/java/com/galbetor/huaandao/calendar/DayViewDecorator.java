/*
 * Decides per day whether to restyle its tile, then restyles it.
 */
package com.galbetor.huaandao.calendar;

import android.widget.TextView;

public interface DayViewDecorator {

	boolean shouldDecorate(CalendarDay day);

	void decorate(TextView view);
}
