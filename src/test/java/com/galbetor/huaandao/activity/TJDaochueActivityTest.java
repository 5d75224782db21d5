/*
 * Checks the monthly summary screen against the March 2025 data from march(). It is opened with
 * the year, month, team id and name extras that TeamTjActivity sends. The tests cover the header
 * figures, one line per category, switching months through a number-picker dialog, and leaving out
 * days after today.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.galbetor.huaandao.R;

import org.junit.Test;

import java.time.LocalDate;
import java.time.YearMonth;

public class TJDaochueActivityTest extends StatsTest {

    @Test
    public void showsTheMonthsDaysAndEachCategoryAndAnotherMonth() throws Exception {
        login("admin", "admin123");
        // march()[0] is the id of 一班, which holds both the day task and the stage task.
        TJDaochueActivity screen = open(march()[0], "2025", "3");
        assertEquals("一班", text(screen, R.id.tv_title));
        assertEquals("2025-3", text(screen, R.id.tv_step));
        assertEquals("1", text(screen, R.id.tv_type));
        assertEquals("30", text(screen, R.id.tv_starttime));
        ListView list = screen.findViewById(R.id.list_view);
        // 62 is two sub-tasks times the 31 days of March. 3 counts the posts on those sub-tasks:
        // two on the 10th and one on the 11th.
        assertEquals("安全检查 3/62", line(list, 0));
        assertEquals("质量巡查 27/31", line(list, 1));

        click(screen, R.id.ll_right);
        LinearLayout pickers = (LinearLayout) shadowOf(dialog()).getView();
        ((NumberPicker) pickers.getChildAt(1)).setValue(4);
        confirm();
        // After the picker, the step reads "2025-04" with a zero-padded month. The initial
        // "2025-3" came straight from the extras.
        assertEquals("2025-04", text(screen, R.id.tv_step));
        assertEquals("0", text(screen, R.id.tv_type));
        assertEquals("0", text(screen, R.id.tv_starttime));
        // April has no posts, so the header figures fall to zero and no category lines are listed.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void daysToComeAreNotCounted() throws Exception {
        login("admin", "admin123");
        String team = seedTeam("一班", "3:0");
        // A day task starts today and runs 70 days, with a single sub-task owned by user 3.
        son(task(template(category("安全检查"), "1", TODAY, LocalDate.now().plusDays(70).toString(), team), team), "3");
        YearMonth next = YearMonth.now().plusMonths(1);
        // Every day of next month lies after today. Even though the task spans that month, nothing
        // is counted.
        TJDaochueActivity screen = open(team, next.getYear() + "", next.getMonthValue() + "");
        assertEquals("0", text(screen, R.id.tv_type));
        assertEquals("0", text(screen, R.id.tv_starttime));
        assertEquals(0, ((ListView) screen.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    /** Opens the summary as TeamTjActivity's 汇总 does. */
    private TJDaochueActivity open(String team, String year, String month) {
        // Only the extras are set. The team name is always 一班 whatever id is passed.
        return open(TJDaochueActivity.class, new Intent(app, TJDaochueActivity.class)
                .putExtra("year", year).putExtra("month", month).putExtra("teamid", team).putExtra("teamName", "一班"));
    }
}
