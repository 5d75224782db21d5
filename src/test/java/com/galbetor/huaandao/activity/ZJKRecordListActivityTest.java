/*
 * Checks an expert's record list. It covers filtering by expert and by team through the team
 * picker, paging, deleting after confirmation, editing and adding.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galbetor.huaandao.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ZJKRecordListActivityTest extends ZJKTest {

    /**
     * Builds the list for one expert by passing that expert's id as the "id" extra; the detail
     * test uses it as well.
     */
    static ZJKRecordListActivity open(String expertId) {
        return open(ZJKRecordListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZJKRecordListActivity.class).putExtra("id", expertId));
    }

    @Test
    public void listsRecordsFilteredByTeam() throws Exception {
        login("admin", "admin123");
        String expert = expert("王工", "13800001111");
        String a = seedTeam("一队", "1:2");
        String b = seedTeam("二队", "1:2");
        record(expert, a, project(a, "东区"), "结构", "800", "2026-03-01", "2026-03-05", "5", "4000", "5", "5", "5", "4", "4", "好");
        record(expert, b, project(b, "西区"), "水电", "600", "2026-04-01", "2026-04-02", "2", "1200", "1", "1", "1", "1", "1", "");
        // A record of another expert in the same team checks that only 王工's two records are
        // listed.
        record(expert("李工", "13900002222"), a, project(a, "北区"), "暖通", "500", "2026-05-01", "2026-05-02", "2", "1000", "", "", "", "", "", "");
        ZJKRecordListActivity records = open(expert);
        assertEquals(2, records.lists.size());
        // Row 0 is the 二队 record added later, and row 1 is the earlier 一队 record.
        assertEquals("二队", rowText(records.xListView, 0, R.id.tv_name));
        assertEquals("东区", rowText(records.xListView, 1, R.id.tv_content));
        assertEquals("服务时间：2026-03-01至2026-03-05", rowText(records.xListView, 1, R.id.tv_time));
        assertEquals("4000", rowText(records.xListView, 1, R.id.tv_view3));
        // The score shown is the sum of the five scores: 5+5+5+4+4 = 23.
        assertEquals("23", rowText(records.xListView, 1, R.id.tv_sore));

        click(records, R.id.tv_team);
        // Picker row 1 narrows the list to 一队, and row 0 brings both records back.
        pickTeam(records, 1);
        assertEquals("一队", text(records, R.id.tv_team));
        assertEquals(1, records.lists.size());
        assertEquals("一队", rowText(records.xListView, 0, R.id.tv_name));
        click(records, R.id.tv_team);
        pickTeam(records, 0);
        assertEquals(2, records.lists.size());
    }

    @Test
    public void deletesAfterConfirmationEditsAndAdds() throws Exception {
        login("admin", "admin123");
        String expert = expert("王工", "13800001111");
        String team = seedTeam("一队", "1:2");
        String project = project(team, "东区");
        for (int i = 1; i <= 21; i++) {
            record(expert, team, project, "专业" + i, "800", "2026-03-01", "2026-03-05", "5", "4000", "", "", "", "", "", "");
        }
        ZJKRecordListActivity records = open(expert);
        loadMore(records.xListView);
        assertEquals(21, records.lists.size());
        row(records.xListView, 0).findViewById(R.id.tv_status).performClick();
        // Here item 0 of the row menu deletes, unlike the expert list, where delete is item 1.
        pickItem(0);
        press(OK);
        assertEquals("删除成功", toast());
        assertEquals(20, server.store.table("records").size());
        assertEquals(20, records.lists.size());
        // Deleting row 0, 专业21, leaves 专业20 first among the 20 left.
        assertEquals("专业20", records.lists.get(0).getMajor());

        row(records.xListView, 0).findViewById(R.id.tv_status).performClick();
        pickItem(1);
        AddZJKRecordActivity edit = follow(records, AddZJKRecordActivity.class);
        assertEquals("编辑", text(edit, R.id.tv_title));
        assertEquals("东区", text(edit, R.id.tv_type));
        edit.et_zy.setText("幕墙");
        click(edit, R.id.ll_right);
        assertEquals("操作成功", toast());
        assertEquals(20, server.store.table("records").size());
        assertEquals("幕墙", server.store.byId("records", records.lists.get(0).getId()).get("major").getAsString());
        // Saving the edit changes major but keeps the same row and its projectId.
        assertEquals(project, server.store.byId("records", records.lists.get(0).getId()).get("projectId").getAsString());

        click(records, R.id.img_add);
        assertEquals(expert, follow(records, AddZJKRecordActivity.class).expertId);
    }
}
