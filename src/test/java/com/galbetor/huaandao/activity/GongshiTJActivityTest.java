/*
 * Checks the staff-hours screen, which shows each member's days for the chosen team and month.
 * people() builds relPeople lists from "userId:workPower" strings. Other helpers used here, such
 * as post, line, row, colour, redPicture and TODAY, come from StatsTest. In the first test the
 * totals change when the month is set through a two-picker dialog and when the team is changed. In
 * the second test the worker, who is in no team, gets an empty team name and the no-data view.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.galbetor.huaandao.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GongshiTJActivityTest extends StatsTest {

    /** relPeople as FaBuActivity sends it, from userId:workPower pairs. */
    private static List<Map<String, String>> people(String... hours) {
        // Each pair is split on ':' into userId and workPower, with an empty name. Map.of gives
        // unmodifiable maps.
        List<Map<String, String>> list = new ArrayList<>();
        for (String pair : hours) {
            list.add(Map.of("userId", pair.split(":")[0], "name", "", "workPower", pair.split(":")[1]));
        }
        return list;
    }

    @Test
    public void sumsEachMembersDaysOfTheTeamsPostsInTheMonth() throws Exception {
        login("admin", "admin123");
        String a = seedTeam("一班", "2:2", "3:0");
        String b = seedTeam("二班", "1:2");
        String now = TODAY + " 10:00:00";
        post(a, "2", now, "relPeople", people("3:2", "2:1"));
        post(a, "3", now, "relPeople", people("3:2"));
        post(a, "3", now, "relPeople", people("3:1", "2:2"));
        // A post with no relPeople adds nothing to anyone's total.
        post(a, "3", now);
        // This post falls in March 2025, so it counts only after that month is picked below.
        post(a, "3", "2025-03-10 10:00:00", "relPeople", people("3:2"));
        post(b, "1", "2025-03-10 10:00:00", "relPeople", people("1:1"));
        server.store.byId("users", "3").addProperty("avatar", redPicture());
        GongshiTJActivity screen = open(GongshiTJActivity.class);
        assertEquals("一班", text(screen, R.id.tv_team));
        assertEquals(TODAY.substring(0, 7), text(screen, R.id.tv_time));
        ListView list = screen.findViewById(R.id.xListView);
        assertEquals(2, list.getAdapter().getCount());
        // Today's workPower for user 2 is 1 + 2 = 3, shown as 1.5 days, and for user 3 it is 2 + 2
        // + 1 = 5, shown as 2.5 days. So the expected values treat each unit as half a day.
        assertEquals("李工 1.5天", line(list, 0));
        assertEquals("张三 2.5天", line(list, 1));
        // User 2 has no avatar and shows the placeholder; user 3 gets the red picture set above.
        assertEquals(placeholder(), colour(row(list, 0).findViewById(R.id.img_head)));
        assertEquals(Color.RED, colour(row(list, 1).findViewById(R.id.img_head)));

        click(screen, R.id.tv_time);
        // The dialog's view holds the year picker at child 0 and the month picker at child 1.
        LinearLayout pickers = (LinearLayout) shadowOf(dialog()).getView();
        ((NumberPicker) pickers.getChildAt(0)).setValue(2025);
        ((NumberPicker) pickers.getChildAt(1)).setValue(3);
        confirm();
        // March 2025 has only user 3's workPower of 2, so user 3 shows 1 day and user 2 shows 0
        // days while still listed.
        assertEquals("李工 0天", line(list, 0));
        assertEquals("张三 1天", line(list, 1));

        click(screen, R.id.tv_team);
        choose(1);
        assertEquals("二班", text(screen, R.id.tv_team));
        assertEquals(1, list.getAdapter().getCount());
        // Team 二班's single post has workPower 1 for user 1, which gives 0.5 days.
        assertEquals("王建国 0.5天", line(list, 0));
    }

    @Test
    public void withoutTeamsItShowsNoData() throws Exception {
        login("worker", "worker123");
        seedTeam("二班", "1:2");
        GongshiTJActivity screen = open(GongshiTJActivity.class);
        // The only team seeded lists user 1, not the worker, so there is no team to show.
        assertEquals("", text(screen, R.id.tv_team));
        assertTrue(shown(screen.findViewById(R.id.view_nodata)));
    }
}
