/*
 * Checks the task detail list opened from the main screen's task list. One test covers the header,
 * the progress percentage, the sub-task rows and the 发布 action on the logged-in worker's own row.
 * The other shows how the percentage counts posts for a day task and for a stage task.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.MainActivity;
import com.galbetor.huaandao.R;

import org.junit.Test;

public class TeskDetialListActivityTest extends TaskTest {

    @Test
    public void showsTheSubTasksAndProgressAndPostsForAnOwnedOne() throws Exception {
        login("worker", "worker123");
        String team = seedTeam("一班", "2:2", "3:0");
        String cat = category("安全检查");
        // Template type "2" is shown below as 阶段任务, with the template's dates as the time range.
        String task = task(template(cat, "2", "2026-01-01", "2099-12-31", team), team);
        // Only the sub-task for user "3" is owned by the logged-in worker. It becomes row 0 and is
        // the one whose id 发布 passes on.
        String mine = son(task, "3");
        post(son(task, "2"), TODAY);
        MainActivity main = open(MainActivity.class);
        // Clearing earlier starts leaves the tap's launch as the next started activity for follow
        // to find.
        shadowOf(main).clearNextStartedActivities();
        tapTask(main, 0, 0);
        TeskDetialListActivity detail = follow(main, TeskDetialListActivity.class);
        assertEquals("安全检查", text(detail, R.id.tv_name));
        assertEquals("检查脚手架", text(detail, R.id.tv_content));
        assertEquals("2026-01-01至2099-12-31", text(detail, R.id.tv_time));
        assertEquals("阶段任务", text(detail, R.id.tv_type));
        // One of the two sub-tasks, user "2"'s, has a post today, which makes 1/2 and shows as
        // 50%.
        assertEquals("50%", text(detail, R.id.tv_press));
        ListView list = detail.findViewById(R.id.xListView);
        assertEquals(2, list.getAdapter().getCount());
        View other = row(list, 1);
        assertEquals("负责人：李工", ((TextView) other.findViewById(R.id.tv_ren)).getText().toString());
        // Another person's row hides the status action, and only the owned row offers 发布.
        assertFalse(shown(other.findViewById(R.id.tv_status)));
        View owned = row(list, 0);
        assertEquals("发布", ((TextView) owned.findViewById(R.id.tv_status)).getText().toString());
        owned.findViewById(R.id.tv_status).performClick();
        Intent fabu = shadowOf(detail).getNextStartedActivity();
        assertEquals(FaBuActivity.class.getName(), fabu.getComponent().getClassName());
        // FaBuActivity receives the owned sub-task id, the team, the category and the template's
        // scope type as string extras.
        assertEquals(mine, fabu.getStringExtra("taskid"));
        assertEquals(team, fabu.getStringExtra("teamid"));
        assertEquals("一班", fabu.getStringExtra("teamname"));
        assertEquals(cat, fabu.getStringExtra("issue_cat"));
        assertEquals("安全检查", fabu.getStringExtra("issueCatName"));
        assertEquals("2", fabu.getStringExtra("scopeType"));
        assertEquals("1", fabu.getStringExtra("needWorkPower"));
    }

    /** A day task counts the posts of today; a stage task those made between its dates. */
    @Test
    public void aDayTaskCountsTodaysPostsAStageTaskItsDates() throws Exception {
        login("worker", "worker123");
        String team = seedTeam("一班", "3:0");
        String cat = category("安全检查");
        // Day task: both sub-tasks have a post, but only the one dated TODAY counts. That gives 1
        // of 2, or 50%.
        String day = task(template(cat, "1", "2026-01-01", "2099-12-31", team), team);
        post(son(day, "3"), TODAY);
        post(son(day, "3"), "2026-01-02");
        // Stage task from 2026-01-01 to 01-31 with three sub-tasks. The 01-31 post falls inside
        // the dates, the 02-01 post does not, and one sub-task has no post, giving 1 of 3, shown
        // as 33%.
        String stage = task(template(cat, "2", "2026-01-01", "2026-01-31", team), team);
        post(son(stage, "3"), "2026-01-31");
        post(son(stage, "3"), "2026-02-01");
        son(stage, "3");
        // The intent is reused for both screens; each putExtra("id", …) replaces the task id
        // before the second screen opens.
        Intent intent = new Intent(app, TeskDetialListActivity.class).putExtra("teamid", team).putExtra("teamname", "一班");
        assertEquals("50%", text(open(TeskDetialListActivity.class, intent.putExtra("id", day)), R.id.tv_press));
        assertEquals("33%", text(open(TeskDetialListActivity.class, intent.putExtra("id", stage)), R.id.tv_press));
    }
}
