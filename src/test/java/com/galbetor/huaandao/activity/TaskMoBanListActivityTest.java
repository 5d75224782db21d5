/*
 * Exercises the template list screen. It lists one row per template with its type and teams, and a
 * type filter is chosen from a dialog. Each row's 操作 dialog either starts the progress screen,
 * starts the edit screen, or deletes the template after a confirmation. After deletion, the test
 * checks which templates, team tasks and sub-tasks remain on the server.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;

import org.junit.Test;

public class TaskMoBanListActivityTest extends TaskTest {

    static ListView list(TaskMoBanListActivity screen) {
        return screen.findViewById(R.id.xListView);
    }

    static int rows(TaskMoBanListActivity screen) {
        // The adapter holds two rows beyond the templates, so they are subtracted. An empty list
        // gives 0.
        return list(screen).getAdapter().getCount() - 2;
    }

    /** The row's 操作 and the item of its dialog: 0 进度, 1 删除, 2 编辑. */
    static void act(TaskMoBanListActivity screen, int row, int item) {
        // The 操作 control opens a dialog, and choose then clicks the numbered item in it.
        row(list(screen), row).findViewById(R.id.tv_status).performClick();
        choose(item);
    }

    @Test
    public void listsFiltersDeletesAndOpensProgressAndEdit() throws Exception {
        login("admin", "admin123");
        String a = seedTeam("一班", "2:2");
        String b = seedTeam("二班", "2:2");
        String cat = category("安全检查");
        String day = template(cat, "1", "2026-01-01", "2026-12-31", a, b);
        String stage = template(cat, "2", "2026-03-01", "2026-03-31", a);
        // A sub-task under the stage template lets the test confirm that deleting the template
        // also removes its sub-tasks.
        son(task(stage, a), "2");
        TaskMoBanListActivity screen = open(TaskMoBanListActivity.class);
        assertEquals(2, rows(screen));
        View first = row(list(screen), 0);
        assertEquals("日任务", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        // The first row is the day template, which was sent to both teams, joined with 、.
        assertEquals("团队：一班、二班", ((TextView) first.findViewById(R.id.tv_team)).getText().toString());

        click(screen, R.id.tv_clear1);
        // Item 2 of the filter dialog is 阶段任务, which leaves only the stage template.
        choose(2);
        assertEquals("阶段任务", text(screen, R.id.tv_clear1));
        assertEquals(1, rows(screen));
        act(screen, 0, 0);
        Intent progress = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoBanJinDuListActivity.class.getName(), progress.getComponent().getClassName());
        // Both the progress screen and the edit screen receive the template id in the "id" extra.
        assertEquals(stage, progress.getStringExtra("id"));
        act(screen, 0, 2);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoBanCreateActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(stage, edit.getStringExtra("id"));

        act(screen, 0, 1);
        // Cancelling the confirmation deletes nothing, so both templates remain.
        dialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(2, count("templates"));
        act(screen, 0, 1);
        confirm();
        assertEquals("删除成功", toast());

        assertEquals(0, rows(screen));
        assertEquals(day, server.store.table("templates").get(0).getAsJsonObject().get("id").getAsString());
        // Two team tasks remain, both from the day template. The stage template's team task and
        // its sub-task went with it.
        assertEquals(2, count("teamtasks"));
        assertEquals(0, count("sontasks"));
        click(screen, R.id.tv_clear1);
        // Filter item 0 lists the day template again, so the deletion only hid nothing else.
        choose(0);
        assertEquals(1, rows(screen));
    }
}
