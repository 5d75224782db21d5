/*
 * Tests the daily team ranking. It opens on today's date, then re-ranks when another date is
 * picked. A recycled row must update the img_select visibility it shows. Tapping a team opens
 * TeamTjActivity with that team's name, id and the chosen date.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galbetor.huaandao.R;

import org.junit.Test;

public class DongtaiTJ1ActivityTest extends StatsTest {

    @Test
    public void ranksTheTeamsByTheDaysTasksAndOpensATeamsMonth() throws Exception {
        login("admin", "admin123");
        String[] teams = march();
        // Gives one seeded team an avatar before the screen opens.
        server.store.byId("teams", teams[1]).addProperty("avatar", redPicture());
        DongtaiTJ1Activity rank = open(DongtaiTJ1Activity.class);
        assertEquals(TODAY, text(rank, R.id.tv_time));
        ListView list = rank.findViewById(R.id.xListView);
        // On today's date no tasks fall due, so 一班 shows 0/0.
        assertEquals("一班 0/0", line(list, 0));
        pickDate(rank, R.id.tv_time, 2025, 3, 10);
        assertEquals("2025-03-10", text(rank, R.id.tv_time));
        assertEquals("一班 3/3", line(list, 0));
        assertEquals("二班 0/1", line(list, 1));
        pickDate(rank, R.id.tv_time, 2025, 3, 11);
        // On 2025-03-11 二班 at 1/1 ranks ahead of 一班 at 2/3, so the order follows the share done
        // rather than the count.
        assertEquals("二班 1/1", line(list, 0));
        assertEquals("一班 2/3", line(list, 1));
        View bare = row(list, 1);
        assertFalse(shown(bare.findViewById(R.id.img_select)));
        // Binding the first team's data onto the row 1 view shows img_select, so the adapter sets
        // its visibility on a recycled view instead of keeping the old state.
        assertTrue(shown(list.getAdapter().getView(list.getHeaderViewsCount(), bare, list).findViewById(R.id.img_select)));

        list.performItemClick(row(list, 1), 1, 1);
        Intent month = shadowOf(rank).getNextStartedActivity();
        assertEquals(TeamTjActivity.class.getName(), month.getComponent().getClassName());
        assertEquals("一班", month.getStringExtra("title"));
        assertEquals(teams[0], month.getStringExtra("teamid"));
        // The date picked on this screen is passed on, not today's date.
        assertEquals("2025-03-11", month.getStringExtra("time"));
    }
}
