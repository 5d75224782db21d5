/*
 * Opens one saved expert record from the record list. It checks that the detail shows the team
 * name, the project name and the twelve saved values, each in its own view.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;

import com.galbetor.huaandao.R;

import org.junit.Test;

public class ZJKRecordDetailActivityTest extends ZJKTest {

    @Test
    public void showsEveryFieldAsSaved() throws Exception {
        login("admin", "admin123");
        String expert = expert("王工", "13800001111");
        String team = seedTeam("一队", "1:2");
        // After team and project, the values run in ZJKTest.record's key order: major, singleCost,
        // service start, end, days, totalCost, five scores, remake.
        record(expert, team, project(team, "东区"), "结构", "800", "2026-03-01", "2026-03-05", "5", "4000", "5", "4", "3", "2", "1", "细致");
        ZJKRecordListActivity records = ZJKRecordListActivityTest.open(expert);
        row(records.xListView, 0).findViewById(R.id.ll_click).performClick();
        ZJKRecordDetailActivity detail = follow(records, ZJKRecordDetailActivity.class);
        // ids and shown are parallel arrays of equal length. Index i of one pairs with index i of
        // the other.
        int[] ids = {R.id.tv_team, R.id.tv_type, R.id.tv_zy, R.id.tv_price, R.id.tv_starttime, R.id.tv_endtime, R.id.tv_day,
                R.id.tv_price1, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_pingjia};
        String[] shown = {"一队", "东区", "结构", "800", "2026-03-01", "2026-03-05", "5", "4000", "5", "4", "3", "2", "1", "细致"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(detail, ids[i]));
        }
    }
}
