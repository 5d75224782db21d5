/*
 * Checks the team statistics calendar reached from the ranking screen. The test opens the ranking
 * for a picked date and taps a row. It then reads the title, the month label, the done/total count
 * and the colours of the day tiles. Tapping a day, the month label, the team chooser and the
 * calendar pager each change what the screen shows.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.calendar.MaterialCalendarView;

import org.junit.Test;

public class TeamTjActivityTest extends StatsTest {

    /**
     * DONE and NOT_DONE are the text colours the test expects on tiles of days with counts. Days
     * without any counts stay Color.BLACK, as the 三班 and April checks below show.
     */
    private static final int DONE = Color.parseColor("#01D8AB"), NOT_DONE = Color.parseColor("#FFB91F");

    /**
     * Reads the tile's text colour for a day of 2025, so every date checked in this test lies in
     * that year.
     */
    private static int colour(TeamTjActivity screen, int month, int day) {
        return tile(screen.findViewById(R.id.calendarView), 2025, month, day).getCurrentTextColor();
    }

    @Test
    public void marksTheDaysShowsATappedDayPagesSwitchesTeamAndOpensTheSummary() throws Exception {
        login("admin", "admin123");
        String[] teams = march();
        seedTeam("三班", "2:2");
        DongtaiTJ1Activity rank = open(DongtaiTJ1Activity.class);
        // The rank screen is set to 2025-03-11, and the statistics screen opens on that day. Its
        // "2/3" matches the 11th's NOT_DONE colour, while the DONE 10th turns it into "3/3" once
        // tapped.
        pickDate(rank, R.id.tv_time, 2025, 3, 11);
        ListView list = rank.findViewById(R.id.xListView);
        list.performItemClick(row(list, 1), 1, 1);
        TeamTjActivity screen = follow(rank, TeamTjActivity.class);
        assertEquals("一班", text(screen, R.id.tv_title));
        assertEquals("3月汇总", text(screen, R.id.tv_step));
        assertEquals("2/3", text(screen, R.id.tv_num));
        MaterialCalendarView calendar = screen.findViewById(R.id.calendarView);
        assertEquals(DONE, colour(screen, 3, 10));
        assertEquals(NOT_DONE, colour(screen, 3, 11));
        assertEquals(NOT_DONE, colour(screen, 3, 1));

        tile(calendar, 2025, 3, 10).performClick();
        settle();
        assertEquals("3/3", text(screen, R.id.tv_num));

        // The month label starts the summary screen and passes year, month, team id and team name
        // as string extras.
        click(screen, R.id.tv_step);
        Intent summary = shadowOf(screen).getNextStartedActivity();
        assertEquals("2025", summary.getStringExtra("year"));
        assertEquals("3", summary.getStringExtra("month"));
        assertEquals(teams[0], summary.getStringExtra("teamid"));
        assertEquals("一班", summary.getStringExtra("teamName"));

        // In this chooser, item 0 is 二班 and item 2 is 三班. 三班 shows "0/0" and a black tile, so a
        // team with no counts gets neither colour.
        click(screen, R.id.tv_title);
        choose(0);
        assertEquals("二班", text(screen, R.id.tv_title));
        assertEquals("0/1", text(screen, R.id.tv_num));
        assertEquals(NOT_DONE, colour(screen, 3, 10));
        assertEquals(DONE, colour(screen, 3, 11));
        click(screen, R.id.tv_title);
        choose(2);
        assertEquals("三班", text(screen, R.id.tv_title));
        assertEquals("0/0", text(screen, R.id.tv_num));
        assertEquals(Color.BLACK, colour(screen, 3, 11));

        // Paging the calendar forward one page moves the label and the count to April.
        pager(calendar).setCurrentItem(pager(calendar).getCurrentItem() + 1);
        settle();
        assertEquals("4月汇总", text(screen, R.id.tv_step));
        assertEquals("0/0", text(screen, R.id.tv_num));
        assertEquals(Color.BLACK, colour(screen, 4, 10));
    }
}
