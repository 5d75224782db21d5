/*
 * Tests the task list that MainActivity shows on tab 1, using the team, template, task and subtask
 * seeding helpers of TaskTest. The tests check that tasks are grouped under their team with a
 * progress count and percentage, and that the tab badge counts subtasks and caps at "99+". They
 * also check that the activity can be destroyed before the server answers, and that tapping a task
 * without subtasks shows a notice and starts nothing.
 */
package com.galbetor.huaandao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.MainActivity;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.activity.TaskTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeListFragmentTest extends TaskTest {

    static String badge(MainActivity main) {
        // The badge is the tv_num text inside the tab-1 view, read as a string so "99+" can be
        // compared.
        return ((TextView) main.findViewById(R.id.ll_tab1).findViewById(R.id.tv_num)).getText().toString();
    }

    @Test
    public void showsTheTasksOfTheUsersTeamsWithTheOwnedSubTasksOnTheBadge() throws Exception {
        login("worker", "worker123");
        String team = seedTeam("一班", "2:2", "3:0");
        seedTeam("二班", "2:2");
        String task = task(template(category("安全检查"), "2", "2026-01-01", "2099-12-31", team), team);
        // Of the two subtasks only one is posted today, giving the progress "（1/2）" and "50%"
        // asserted below.
        post(son(task, "3"), TODAY);
        son(task, "2");
        MainActivity main = open(MainActivity.class);
        assertEquals("1", badge(main));
        ListView list = main.findViewById(R.id.xListView);
        // Header and footer views are subtracted so the count is team groups only; two teams are
        // seeded but only one group is expected.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View group = row(list, 0);
        assertEquals("一班", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
        ListView inner = group.findViewById(R.id.list_view);
        // The nested list's adapter is asked for row 0 directly rather than reading a laid-out
        // child.
        View taskRow = inner.getAdapter().getView(0, null, inner);
        assertEquals("任务进度：（1/2）", ((TextView) taskRow.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("50%", ((TextView) taskRow.findViewById(R.id.tv_gress)).getText().toString());
        assertTrue(shown(taskRow.findViewById(R.id.tv_dian)));
    }

    @Test
    public void leavingBeforeTheTasksArriveLeavesNoCrash() throws Exception {
        login("worker", "worker123");
        // Holding the server's monitor keeps its answer back until the activity has gone through
        // pause, stop and destroy; settle then delivers the late response, and the test passes if
        // nothing throws.
        synchronized (server) { // the server answers only once the user has left
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void aTaskWithoutSubTasksShowsTheNoticeAndTheBadgeStopsAt99() throws Exception {
        login("worker", "worker123");
        String team = seedTeam("一班", "2:2", "3:0");
        String cat = category("安全检查");
        task(template(cat, "1", "2026-01-01", "2099-12-31", team), team);
        String busy = task(template(cat, "1", "2026-01-01", "2099-12-31", team), team);
        // 100 subtasks on one task push the badge past its cap, so it reads "99+" and not "100".
        for (int i = 0; i < 100; i++) {
            son(busy, "3");
        }
        MainActivity main = open(MainActivity.class);
        assertEquals("99+", badge(main));
        // Earlier starts are cleared so the null check below sees only what the tap on the first
        // task started.
        shadowOf(main).clearNextStartedActivities();
        // Task 0 is the one seeded without subtasks, so the tap must show the notice dialog and
        // start no activity.
        tapTask(main, 0, 0);
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("当前任务尚未设置子任务"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
