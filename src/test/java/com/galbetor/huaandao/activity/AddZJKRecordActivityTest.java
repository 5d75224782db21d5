/*
 * Drives the add-record form for an expert from the record list, one field at a time. Each save
 * tap must refuse with the toast for the next missing field, in a fixed order. The order is team,
 * project, major, unit price, start, end, days, then settlement price. Once those are filled the
 * save succeeds and finishes the screen. The stored record is then compared field by field with
 * what was entered.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galbetor.huaandao.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class AddZJKRecordActivityTest extends ZJKTest {

    /**
     * Taps save and expects exactly this toast, so each call proves which field the form checks
     * next.
     */
    static void submit(AddZJKRecordActivity add, String refusal) {
        click(add, R.id.ll_right);
        assertEquals(refusal, toast());
    }

    @Test
    public void addsARecordAskingForEachMissingFieldInTurn() throws Exception {
        login("admin", "admin123");
        String expert = expert("王工", "13800001111");
        String team = seedTeam("一队", "1:2");
        project(team, "东区");
        String west = project(team, "西区");
        ZJKRecordListActivity records = ZJKRecordListActivityTest.open(expert);
        click(records, R.id.img_add);
        AddZJKRecordActivity add = follow(records, AddZJKRecordActivity.class);
        // Projects belong to a team, so the project picker refuses until one is chosen.
        click(add, R.id.tv_type);
        assertEquals("请先选择团队", toast());
        submit(add, "请选择团队");
        click(add, R.id.tv_team);
        pickTeam(add, 0);
        assertEquals("一队", text(add, R.id.tv_team));
        submit(add, "请选择项目");
        click(add, R.id.tv_type);
        // Index 1 is 西区 because 东区 was added first.
        pickItem(1);
        assertEquals("西区", text(add, R.id.tv_type));
        submit(add, "请输入专业");
        add.et_zy.setText("结构");
        submit(add, "请输入单价");
        add.et_price.setText("800");
        submit(add, "请选择开始时间");
        click(add, R.id.tv_starttime);
        // Accepts the picker's preset date; the tail checks that it was shown as yyyy-MM-dd.
        press(OK);
        submit(add, "请选择结束时间");
        click(add, R.id.tv_endtime);
        press(OK);
        submit(add, "请输入服务天数");
        add.et_day.setText("5");
        submit(add, "请输入结算价格");
        add.et_price1.setText("4000");
        // Nothing is stored while any required field is empty.
        assertEquals(0, server.store.table("records").size());
        // The score and remark fields are optional; et_1 and et_5 feed scoreTechnology and
        // scoreAttitude, and the untouched efficiency score is saved as "".
        add.et_1.setText("5");
        add.et_5.setText("1");
        add.et_pingjia.setText("细致");
        submit(add, "操作成功");
        assertTrue(add.isFinishing());

        JsonObject stored = server.store.table("records").get(0).getAsJsonObject();
        // The keys and expected values pair by index; the failure message names the key that
        // differs.
        String[] keys = {"expertId", "teamId", "projectId", "major", "singleCost", "serviceStart", "serviceEnd", "serviceDays",
                "totalCost", "scoreTechnology", "scoreEfficiency", "scoreAttitude", "remake"};
        String[] saved = {expert, team, west, "结构", "800", text(add, R.id.tv_starttime), text(add, R.id.tv_endtime), "5",
                "4000", "5", "", "1", "细致"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], saved[i], stored.get(keys[i]).getAsString());
        }
        assertTrue(text(add, R.id.tv_starttime).matches("\\d{4}-\\d\\d-\\d\\d"));
    }
}
