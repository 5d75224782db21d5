package com.galbetor.huaandao.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.calendar.CalendarDay;
import com.galbetor.huaandao.calendar.MaterialCalendarView;

import org.threeten.bp.LocalDate;

/** Tasks and posts of March 2025 for the statistics screens, and the calendar's parts. */
public abstract class StatsTest extends TaskTest {

    /**
     * 一班 (leader 李工, worker 张三) has a day task 安全检查 with two sub-tasks, both done on March 10,
     * one on the 11th, and a stage task 质量巡查 done on March 5; 二班 (王建国) the stage task, done on
     * March 11. Returns the teams' ids.
     */
    protected static String[] march() {
        // 一班's leader is user 2 and its worker user 3; 二班's only member is user 1, as leader.
        String a = seedTeam("一班", "2:2", "3:0");
        String b = seedTeam("二班", "1:2");
        String day = template(category("安全检查"), "1", "2025-03-01", "2025-03-31", a);
        // Both sub-tasks of the day task are owned by user 3.
        String s1 = son(task(day, a), "3");
        String s2 = son(task(day, a), "3");
        String stage = template(category("质量巡查"), "2", "2025-03-01", "2025-03-31", a, b);
        // This is TaskTest's two-argument post, keyed by sub-task and day.
        post(s1, "2025-03-10");
        post(s2, "2025-03-10");
        post(s1, "2025-03-11");
        post(son(task(stage, a), "3"), "2025-03-05");
        post(son(task(stage, b), "1"), "2025-03-11");
        return new String[]{a, b};
    }

    /** A post of the team by the user, at the time, with other fields as key/value pairs. */
    protected static void post(String team, String user, String time, Object... pairs) {
        // Six slots hold the three fixed key/value pairs; pairs must be even in length, because
        // add reads them two at a time.
        Object[] all = new Object[pairs.length + 6];
        System.arraycopy(new Object[]{"teamId", team, "userId", user, "createTime", time}, 0, all, 0, 6);
        System.arraycopy(pairs, 0, all, 6, pairs.length);
        add("posts", all);
    }

    protected static String line(ListView list, int i) {
        View row = row(list, i);
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_time)).getText();
    }

    protected static ViewPager pager(MaterialCalendarView calendar) {
        // Precondition: the calendar has a ViewPager among its children; the search is by type,
        // not by position.
        for (int i = 0; ; i++) {
            if (calendar.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) calendar.getChildAt(i);
            }
        }
    }

    /** The day's tile on its month's page. */
    protected static TextView tile(MaterialCalendarView calendar, int year, int month, int day) {
        ViewPager pager = pager(calendar);
        // Only pages the pager has built can be searched, so the month must already be laid out.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            // Page tags are threetenbp LocalDate values; a java.time date would never be equal to
            // them.
            if (page.getTag().equals(LocalDate.of(year, month, 1))) {
                for (int r = 0; r < page.getChildCount(); r++) {
                    ViewGroup row = (ViewGroup) page.getChildAt(r);
                    for (int c = 0; c < row.getChildCount(); c++) {
                        // Tiles are tagged with CalendarDay, one per shown date.
                        if (row.getChildAt(c).getTag().equals(CalendarDay.from(year, month, day))) {
                            return (TextView) row.getChildAt(c);
                        }
                    }
                }
            }
        }
        throw new AssertionError("no tile " + year + "-" + month + "-" + day);
    }
}
