/*
 * Walks the team task centre: one group per team, each with an inner list of its tasks. Opening a
 * task leads to its detail list, where sub-tasks are added, edited or deleted through
 * AddTaskActivity. Owners are picked in RenYuanTeskListActivity, and answer hands their choice
 * back to the task screen. The tests check the stored sontasks rows and the owner line shown after
 * the detail is reopened.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class TeamTaskListActivityTest extends TaskTest {

    static ListView list(TeamTaskListActivity screen) {
        return screen.findViewById(R.id.xListView);
    }

    /**
     * Reads the owner line of a sub-task row in the detail list.
     */
    static String ren(TeamTeskDetialListActivity detail, int row) {
        return ((TextView) row(detail.findViewById(R.id.xListView), row).findViewById(R.id.tv_ren)).getText().toString();
    }

    @Test
    public void addsASubTaskWithAnOwnerPickedByName() throws Exception {
        login("leader", "leader123");
        String a = seedTeam("一班", "2:2", "3:0");
        String b = seedTeam("二班", "1:2", "2:0");
        String id = template(category("安全检查"), "1", "2026-01-01", "2099-12-31", a, b);
        TeamTaskListActivity screen = open(TeamTaskListActivity.class);
        assertEquals(3, list(screen).getAdapter().getCount());
        ListView inner = row(list(screen), 0).findViewById(R.id.list_view);
        // Clicking position 0 of the first group's inner list opens that team's task.
        inner.performItemClick(null, 0, 0);
        TeamTeskDetialListActivity detail = follow(screen, TeamTeskDetialListActivity.class);
        assertEquals("安全检查", text(detail, R.id.tv_name));
        assertEquals("日任务", text(detail, R.id.tv_type));
        // The task has no sub-tasks yet, so the detail shows its no-data view.
        assertTrue(shown(detail.findViewById(R.id.view_nodata)));

        click(detail, R.id.img_add);
        AddTaskActivity add = follow(detail, AddTaskActivity.class);
        assertEquals("日任务", text(add, R.id.tv_type));
        ((EditText) add.findViewById(R.id.et_content)).setText("拍照上传");
        click(add, R.id.tv_zy);
        RenYuanTeskListActivity people = follow(add, RenYuanTeskListActivity.class);
        ListView users = people.findViewById(R.id.list_view);
        // Both members of team 一班, users 2 and 3, can be picked. Searching 张 narrows the list to
        // 张三 alone.
        assertEquals(2, users.getAdapter().getCount());
        ((EditText) people.findViewById(R.id.et_search)).setText("张");
        click(people, R.id.tv_search);
        assertEquals(1, users.getAdapter().getCount());
        users.performItemClick(null, 0, 0);
        click(people, R.id.ll_right);
        // The picker's result reaches the add screen only through answer. After that, the chosen
        // owner's name shows.
        answer(add, people);
        assertEquals("张三", text(add, R.id.tv_zy));
        click(add, R.id.btn_confirm);
        assertEquals("新增成功", toast());
        JsonObject son = server.store.table("sontasks").get(0).getAsJsonObject();
        assertEquals(task(id, a), son.get("teamTaskId").getAsString());
        // Owners are stored as a JSON array of user ids.
        assertEquals("[\"3\"]", son.get("userList").toString());

        // The detail is reopened with its own intent so it reloads the new sub-task.
        detail = open(TeamTeskDetialListActivity.class, detail.getIntent());
        assertEquals("负责人：张三", ren(detail, 0));
    }

    @Test
    public void editsAndDeletesASubTask() throws Exception {
        login("leader", "leader123");
        String a = seedTeam("一班", "2:2", "3:0");
        String task = task(template(category("安全检查"), "2", "2026-01-01", "2099-12-31", a), a);
        son(task, "3");
        TeamTaskListActivity screen = open(TeamTaskListActivity.class);
        ((ListView) row(list(screen), 0).findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        TeamTeskDetialListActivity detail = follow(screen, TeamTeskDetialListActivity.class);
        View first = row(detail.findViewById(R.id.xListView), 0);
        first.findViewById(R.id.tv_status).performClick();
        // Item 1 of a sub-task's 操作 dialog opens the edit screen, and item 0 deletes.
        choose(1);
        AddTaskActivity edit = follow(detail, AddTaskActivity.class);
        // The edit screen starts filled with the sub-task's current owner and description.
        assertEquals("张三", text(edit, R.id.tv_zy));
        assertEquals("拍照上传", text(edit, R.id.et_content));
        click(edit, R.id.tv_zy);
        RenYuanTeskListActivity people = follow(edit, RenYuanTeskListActivity.class);
        ((ListView) people.findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        click(people, R.id.ll_right);
        answer(edit, people);
        ((EditText) edit.findViewById(R.id.et_content)).setText("拍照并说明");
        click(edit, R.id.ll_right);
        assertEquals("修改成功", toast());
        JsonObject son = server.store.table("sontasks").get(0).getAsJsonObject();
        assertEquals("拍照并说明", son.get("taskDesc").getAsString());
        // The new owner is appended after the existing one, and the owner line lists them in that
        // order joined with 、.
        assertEquals("[\"3\",\"2\"]", son.get("userList").toString());

        detail = open(TeamTeskDetialListActivity.class, detail.getIntent());
        assertEquals("负责人：张三、李工", ren(detail, 0));
        row(detail.findViewById(R.id.xListView), 0).findViewById(R.id.tv_status).performClick();
        choose(0);
        assertEquals("删除成功", toast());
        assertEquals(0, count("sontasks"));
        // Once the only sub-task is deleted, the detail shows its no-data view.
        assertTrue(shown(detail.findViewById(R.id.view_nodata)));
    }

    @Test
    public void oneGroupOpensAtATimeAndASubTaskNeedsADescriptionAndAnOwner() throws Exception {
        login("admin", "admin123");
        String a = seedTeam("一班", "2:2");
        String b = seedTeam("二班", "3:0");
        template(category("安全检查"), "1", "2026-01-01", "2099-12-31", a, b);
        TeamTaskListActivity screen = open(TeamTaskListActivity.class);
        assertEquals(4, list(screen).getAdapter().getCount());
        // The first group starts expanded with its inner task list visible.
        assertTrue(shown(row(list(screen), 0).findViewById(R.id.list_view)));
        row(list(screen), 1).findViewById(R.id.ll_click).performClick();
        // Opening another group collapses the first, so only one inner list shows at a time.
        assertFalse(shown(row(list(screen), 0).findViewById(R.id.list_view)));
        assertTrue(shown(row(list(screen), 1).findViewById(R.id.list_view)));

        ((ListView) row(list(screen), 1).findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        TeamTeskDetialListActivity detail = follow(screen, TeamTeskDetialListActivity.class);
        click(detail, R.id.img_add);
        AddTaskActivity add = follow(detail, AddTaskActivity.class);
        ((EditText) add.findViewById(R.id.et_content)).setText("");
        click(add, R.id.ll_right);
        // The description is checked first, then the owner.
        assertEquals("请输入描述", toast());
        ((EditText) add.findViewById(R.id.et_content)).setText("拍照上传");
        click(add, R.id.ll_right);
        assertEquals("请选择负责人", toast());
        click(add, R.id.tv_zy);
        RenYuanTeskListActivity people = follow(add, RenYuanTeskListActivity.class);
        click(people, R.id.ll_right);
        assertEquals("请至少选择一位", toast());
        // Neither refusal, nor confirming an empty picker, stores a sub-task.
        assertEquals(0, count("sontasks"));
    }
}
