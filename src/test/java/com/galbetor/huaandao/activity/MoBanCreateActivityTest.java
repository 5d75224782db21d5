/*
 * Checks the task-template form, with seeding helpers such as category, template, task, son, count
 * and add coming from TaskTest. pickTeams opens the team picker from tv_team, clicks rows,
 * confirms with ll_right and hands the result back to the form. Creating a template stores its
 * description, cycle, dates and teams, and also a team task for the chosen team. Editing one from
 * the list shows a filled form, and adding or removing teams adds or removes their team tasks. The
 * last test walks the required fields one toast at a time.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.galbetor.huaandao.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class MoBanCreateActivityTest extends TaskTest {

    /** Ticks the picker's teams at the rows and hands them back with 确定. */
    static void pickTeams(MoBanCreateActivity form, int... rows) {
        // The picker is followed only after tv_team has started it, and answer(form, picker)
        // returns the picker's result to the form after ll_right.
        click(form, R.id.tv_team);
        TeamTeskListActivity picker = follow(form, TeamTeskListActivity.class);
        ListView list = picker.findViewById(R.id.list_view);
        for (int row : rows) {
            // Clicking a row toggles it: in the edit test row 1 adds a second team, and a later
            // call with row 0 removes the first team.
            list.performItemClick(null, row, row);
        }
        click(picker, R.id.ll_right);
        answer(form, picker);
    }

    @Test
    public void createsADayTemplateForTheChosenTeams() throws Exception {
        login("admin", "admin123");
        seedTeam("一班", "2:2");
        String b = seedTeam("二班", "3:0");
        category("安全检查");
        TaskMoBanListActivity templates = open(TaskMoBanListActivity.class);
        click(templates, R.id.img_add);
        MoBanCreateActivity form = follow(templates, MoBanCreateActivity.class);
        ((EditText) form.findViewById(R.id.et_content)).setText("每天检查脚手架");
        click(form, R.id.tv_type);
        choose(0);
        assertEquals("安全检查", text(form, R.id.tv_type));
        // Tapping tv_jieduan and then tv_ri chooses the cycle that is stored below as cycleType
        // "1".
        click(form, R.id.tv_jieduan);
        click(form, R.id.tv_ri);
        pickDate(form, R.id.tv_starttime, 2026, 3, 1);
        pickDate(form, R.id.tv_endtime, 2026, 3, 31);
        pickTeams(form, 1);
        assertEquals("已选择1个团队", text(form, R.id.tv_team));
        click(form, R.id.ll_right);
        assertEquals("创建成功", toast());
        assertTrue(form.isFinishing());
        JsonObject template = server.store.table("templates").get(0).getAsJsonObject();
        assertEquals("每天检查脚手架", template.get("taskDesc").getAsString());
        assertEquals("1", template.get("cycleType").getAsString());
        assertEquals("2026-03-01", template.get("startTime").getAsString());
        assertEquals("2026-03-31", template.get("endTime").getAsString());
        // Row 1 in the picker is b, the second team seeded, so targetTeams is ["b"] as a JSON
        // array.
        assertEquals("[\"" + b + "\"]", template.get("targetTeams").toString());
        assertEquals(b, server.store.table("teamtasks").get(0).getAsJsonObject().get("teamId").getAsString());
    }

    @Test
    public void editsATemplateFromTheListAndItsTeamsTasksFollow() throws Exception {
        login("admin", "admin123");
        String a = seedTeam("一班", "2:2");
        String b = seedTeam("二班", "3:0");
        // Seeds a template with cycle "2" for team a, plus a team task for a with one son task;
        // the son task's id is kept.
        String id = template(category("安全检查"), "2", "2026-03-01", "2026-03-31", a);
        String kept = son(task(id, a), "2");
        TaskMoBanListActivity templates = open(TaskMoBanListActivity.class);
        // Uses the list test's act helper on row 0 with action index 2, which must start the form
        // for this template.
        TaskMoBanListActivityTest.act(templates, 0, 2);
        MoBanCreateActivity form = follow(templates, MoBanCreateActivity.class);
        assertEquals("检查脚手架", text(form, R.id.et_content));
        assertEquals("安全检查", text(form, R.id.tv_type));
        assertEquals("2026-03-01", text(form, R.id.tv_starttime));
        assertEquals("已选择1个团队", text(form, R.id.tv_team));
        assertFalse(shown(form.findViewById(R.id.tv_ri)));
        pickTeams(form, 1);
        assertEquals("已选择2个团队", text(form, R.id.tv_team));
        click(form, R.id.ll_right);
        assertEquals("更新成功", toast());
        // Adding b gives two team tasks, and a's son task keeps its id, so the existing team's
        // task is kept rather than recreated.
        assertEquals(2, count("teamtasks"));
        assertEquals(kept, server.store.table("sontasks").get(0).getAsJsonObject().get("id").getAsString());
        // Unticking row 0, team a, leaves only b's team task, and a's son task goes with it.
        pickTeams(form, 0);
        click(form, R.id.ll_right);
        assertEquals(b, server.store.table("teamtasks").get(0).getAsJsonObject().get("teamId").getAsString());
        assertEquals(0, count("sontasks"));
    }

    @Test
    public void eachMissingFieldHasItsToastAndOnlyCategoriesInUseAreOffered() throws Exception {
        login("admin", "admin123");
        seedTeam("一班", "2:2");
        MoBanCreateActivity form = open(MoBanCreateActivity.class);
        click(form, R.id.ll_right);
        assertEquals("任务描述不能为空", toast());
        ((EditText) form.findViewById(R.id.et_content)).setText("每天检查脚手架");
        click(form, R.id.ll_right);
        assertEquals("请输入动态类型", toast());
        // A category stored with statu 0 is not offered, so the type picker has nothing and shows
        // the empty toast.
        add("categories", "categoryName", "已停用", "scopeType", "2", "needWorkPower", "0", "statu", 0);
        click(form, R.id.tv_type);
        assertEquals("暂无内容", toast());
        category("安全检查");
        click(form, R.id.tv_type);
        // Once one active category exists, the dialog lists exactly one item, leaving out the one
        // with statu 0.
        assertEquals(1, shadowOf(dialog()).getItems().length);
        choose(0);
        click(form, R.id.ll_right);
        assertEquals("请选择开始时间", toast());
        pickDate(form, R.id.tv_starttime, 2026, 3, 1);
        click(form, R.id.ll_right);
        assertEquals("请选择结束时间", toast());
        pickDate(form, R.id.tv_endtime, 2026, 3, 31);
        click(form, R.id.ll_right);
        assertEquals("请选择团队", toast());
        click(form, R.id.tv_team);
        TeamTeskListActivity picker = follow(form, TeamTeskListActivity.class);
        // Confirming the picker with nothing ticked gives its own toast; after all these refusals
        // no template has been stored.
        click(picker, R.id.ll_right);
        assertEquals("请至少选择一个团队", toast());
        assertEquals(0, count("templates"));
    }
}
