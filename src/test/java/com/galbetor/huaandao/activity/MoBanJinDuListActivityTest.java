/*
 * Checks the progress screen of a template reached from the template list. Both teams share one
 * template: team a gets two subtasks for user 2 and team b gets one for user 3. Only the first of
 * a's is posted, so the header counts done over all subtasks and each team's row counts only its
 * own.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;

import org.junit.Test;

public class MoBanJinDuListActivityTest extends TaskTest {

    @Test
    public void showsDoneOfTotalPerTeamAndThePercentage() throws Exception {
        login("admin", "admin123");
        String a = seedTeam("一班", "2:2");
        String b = seedTeam("二班", "3:0");
        String id = template(category("安全检查"), "2", "2026-01-01", "2099-12-31", a, b);
        // This is the one finished subtask, and posting it today is what the screen counts as
        // done, so the three son calls give 1 done of 3.
        post(son(task(id, a), "2"), TODAY);
        son(task(id, a), "2");
        son(task(id, b), "3");
        TaskMoBanListActivity templates = open(TaskMoBanListActivity.class);
        TaskMoBanListActivityTest.act(templates, 0, 0);
        MoBanJinDuListActivity screen = follow(templates, MoBanJinDuListActivity.class);
        assertEquals("安全检查", text(screen, R.id.tv_name));
        assertEquals("阶段任务", text(screen, R.id.tv_type));
        // 1 of 3 done shows as 33%, and team a's 1 of 2 shows as 50% in its row below.
        assertEquals("任务进度：(1/3)", text(screen, R.id.tv_jindu));
        assertEquals("33%", text(screen, R.id.tv_press));
        ListView list = screen.findViewById(R.id.xListView);
        View first = row(list, 0);
        assertEquals("一班", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("（1/2）", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("50%", ((TextView) first.findViewById(R.id.tv_press)).getText().toString());
        assertEquals("（0/1）", ((TextView) row(list, 1).findViewById(R.id.tv_num)).getText().toString());
    }
}
