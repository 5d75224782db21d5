/*
 * Tests the daily activity statistics screen. Posts are seeded for two teams and two categories,
 * with one post dated outside today. Each team's row of category cells is then read as name:count.
 * Only the first team's row shows the category names. The team list counts two teams, in seeded
 * order.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;

import org.junit.Test;

public class DongtaiTJActivityTest extends StatsTest {

    /** The team's row of category cells as name:count, the name only in the first row. */
    private static String cells(DongtaiTJActivity screen, int team) {
        ViewGroup row = ((ViewGroup) screen.findViewById(R.id.ll_view)).getChildAt(team).findViewById(R.id.llh);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) row.getChildAt(i);
            TextView name = cell.findViewById(R.id.tv_qyname);
            // A hidden name adds a single space, so " 0 0" means two nameless cells with zero
            // posts each.
            cells.append(shown(name) ? name.getText() + ":" : " ").append(((TextView) cell.findViewById(R.id.tv_content)).getText());
        }
        return cells.toString();
    }

    @Test
    public void opensWithTodaysPostsPerTeamAndCategory() throws Exception {
        login("admin", "admin123");
        String a = seedTeam("一班", "2:2", "3:0");
        seedTeam("二班", "1:2");
        String safety = category("安全检查");
        String quality = category("质量巡查");
        // Three posts are dated today; the 2025-03-10 post is left out of today's counts.
        String now = TODAY + " 10:00:00";
        post(a, "3", now, "issueCat", safety);
        post(a, "2", now, "issueCat", safety);
        post(a, "3", now, "issueCat", quality);
        post(a, "3", "2025-03-10 10:00:00", "issueCat", safety);
        DongtaiTJActivity screen = open(DongtaiTJActivity.class);
        assertEquals("动态统计", text(screen, R.id.tv_title));
        ListView teams = screen.findViewById(R.id.xListView);
        assertEquals(2, teams.getAdapter().getCount());
        assertEquals("一班", ((TextView) row(teams, 0).findViewById(R.id.tv_content)).getText().toString());
        // 一班's two safety posts come from users 3 and 2; the single quality post is user 3's.
        assertEquals("安全检查:2质量巡查:1", cells(screen, 0));
        assertEquals(" 0 0", cells(screen, 1));
    }
}
