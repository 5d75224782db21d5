/*
 * Builds a month calendar from plain views: a title, a row of seven labels and a pager whose page
 * n is the month n months after FIRST_MONTH. Each page is a grid of 42 day tiles that starts on a
 * Monday; page() builds it once and bind() styles it. The view holds the state that styling reads
 * (selected day, selection colour, showOtherDates, decorators), and every setter that changes it
 * calls refresh() to restyle the pages the pager currently holds. Page changes update the title
 * and notify the month listener; tile taps move to the tile's month, select the day and notify the
 * date listener.
 */
package com.galbetor.huaandao.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A month calendar: a title, the week-day labels and a pager with one page per month (swiping or
 * setCurrentItem on the pager changes the month). A page has six rows of seven day tiles, each a
 * TextView tagged with its CalendarDay; tapping a tile selects that day (its background takes the
 * selection colour) and a decorator colours the text of the tiles of its days.
 */
public class MaterialCalendarView extends LinearLayout {

	/**
	 * Month at pager position 0; with 200 * 12 pages, the last page is the final month of 2099.
	 */
	private static final LocalDate FIRST_MONTH = LocalDate.of(1900, 1, 1);
	/**
	 * Bit of showOtherDates that keeps tiles of neighbouring months visible in bind().
	 */
	private static final int SHOW_OTHER_MONTHS = 1;

	private final TextView title;
	private final LinearLayout weekDays;
	private final CalendarPager pager;
	private final List<DayViewDecorator> decorators = new ArrayList<>();
	private CalendarDay selected;
	private int selectionColor = Color.LTGRAY;
	private int showOtherDates;
	private OnDateSelectedListener dateListener;
	private OnMonthChangedListener monthListener;

	public MaterialCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		title = cell();
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		weekDays = new LinearLayout(context);
		for (int i = 0; i < 7; i++) {
			weekDays.addView(cell(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		addView(weekDays);
		pager = new CalendarPager(context);
		addView(pager);
		setTileHeightDp(44);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 200 * 12;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = page(FIRST_MONTH.plusMonths(position));
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				LocalDate first = FIRST_MONTH.plusMonths(position);
				title.setText(first.getYear() + "年" + first.getMonthValue() + "月");
				if (monthListener != null) {
					monthListener.onMonthChanged(MaterialCalendarView.this, new CalendarDay(first));
				}
			}
		});
		// Opens on the current month; the page listener is added before this call, so this jump
		// also sets the title.
		pager.setCurrentItem(position(LocalDate.now()), false);
	}

	public void setOnDateChangedListener(OnDateSelectedListener listener) {
		dateListener = listener;
	}

	public void setOnMonthChangedListener(OnMonthChangedListener listener) {
		monthListener = listener;
	}

	public boolean isPagingEnabled() {
		return pager.isPagingEnabled();
	}

	public void setTileHeightDp(int dp) {
		// Converts dp to pixels: 44 dp at density 2 gives 88 px for the label row and 528 px for
		// the pager's six tile rows.
		int height = Math.round(dp * getResources().getDisplayMetrics().density);
		weekDays.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
		pager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height * 6));
	}

	/** Selects the day and shows its month. */
	public void setSelectedDate(LocalDate date) {
		// Unlike a tap, this does not notify the date listener.
		selected = new CalendarDay(date);
		pager.setCurrentItem(position(date), false);
		refresh();
	}

	public void setSelectionColor(int color) {
		selectionColor = color;
		refresh();
	}

	public void setShowOtherDates(int showOtherDates) {
		this.showOtherDates = showOtherDates;
		refresh();
	}

	public void setWeekDayLabels(CharSequence[] labels) {
		for (int i = 0; i < 7; i++) {
			((TextView) weekDays.getChildAt(i)).setText(labels[i]);
		}
	}

	public void addDecorators(Collection<? extends DayViewDecorator> list) {
		decorators.addAll(list);
		refresh();
	}

	public void removeDecorators() {
		decorators.clear();
		refresh();
	}

	private static int position(LocalDate date) {
		// Counts months since FIRST_MONTH; for example, March of 1901 gives 12 + 3 - 1 = 14.
		return (date.getYear() - FIRST_MONTH.getYear()) * 12 + date.getMonthValue() - 1;
	}

	private TextView cell() {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		return view;
	}

	private LinearLayout page(LocalDate first) {
		LinearLayout page = new LinearLayout(getContext());
		page.setOrientation(VERTICAL);
		page.setTag(first);
		// ISO day-of-week values run from Monday = 1, so a month starting on a Wednesday (3) steps
		// back 2 days to the Monday before it.
		LocalDate day = first.minusDays(first.getDayOfWeek().getValue() - 1);
		for (int r = 0; r < 6; r++) {
			LinearLayout row = new LinearLayout(getContext());
			// The date advances one day per tile across all six rows, giving 42 consecutive days.
			for (int c = 0; c < 7; c++, day = day.plusDays(1)) {
				TextView tile = cell();
				tile.setText(String.valueOf(day.getDayOfMonth()));
				tile.setTag(new CalendarDay(day));
				// The click handler reads the day back from the tag, so the tile needs no other
				// link to its date.
				tile.setOnClickListener(v -> onTileClick((CalendarDay) v.getTag()));
				row.addView(tile, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			}
			// Rows get zero height and weight 1, so they share the pager height equally.
			page.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
		// Styling at creation means a page built after a setter change still shows the current
		// state.
		bind(page);
		return page;
	}

	private void bind(LinearLayout page) {
		// Only the month number is compared, which is enough because the 42-day span can't reach
		// the same month of another year.
		int month = ((LocalDate) page.getTag()).getMonthValue();
		for (int r = 0; r < 6; r++) {
			LinearLayout row = (LinearLayout) page.getChildAt(r);
			for (int c = 0; c < 7; c++) {
				TextView tile = (TextView) row.getChildAt(c);
				CalendarDay day = (CalendarDay) tile.getTag();
				boolean inMonth = day.getMonth() == month;
				// INVISIBLE rather than GONE keeps the tile's space, so the grid columns stay
				// aligned.
				tile.setVisibility(inMonth || (showOtherDates & SHOW_OTHER_MONTHS) != 0 ? VISIBLE : INVISIBLE);
				tile.setTextColor(inMonth ? Color.BLACK : Color.GRAY);
				// The selection matches by date only, through CalendarDay.equals.
				tile.setBackgroundColor(day.equals(selected) ? selectionColor : Color.TRANSPARENT);
				// Decorators run after the default colours, so they override them; a later
				// decorator overrides an earlier one on the same tile.
				for (DayViewDecorator decorator : decorators) {
					if (decorator.shouldDecorate(day)) {
						decorator.decorate(tile);
					}
				}
			}
		}
	}

	private void refresh() {
		// Only the pages the pager currently holds are restyled; other pages get the current state
		// from bind() when instantiateItem builds them.
		for (int i = 0; i < pager.getChildCount(); i++) {
			bind((LinearLayout) pager.getChildAt(i));
		}
	}

	private void onTileClick(CalendarDay day) {
		// Tapping a grey tile from a neighbouring month scrolls the pager to that month.
		pager.setCurrentItem(position(day.date));
		selected = day;
		refresh();
		if (dateListener != null) {
			dateListener.onDateSelected(this, day, true);
		}
	}
}
