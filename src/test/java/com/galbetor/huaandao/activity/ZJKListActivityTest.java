/*
 * Checks the expert pool list. It covers paging, the total shown in the search hint, searching by
 * phone or name, and each row's action menu: delete after confirmation, edit, records. It also
 * covers the add button.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.GridView;

import com.galbetor.huaandao.R;

import org.junit.Test;

public class ZJKListActivityTest extends ZJKTest {

    @Test
    public void pagesCountsAndSearchesTheExperts() throws Exception {
        login("admin", "admin123");
        // Phones are "139" followed by i padded to eight digits, so expert 5 gets 13900000005.
        for (int i = 1; i <= 21; i++) {
            expert("专家" + i, String.format("139%08d", i));
        }
        JobTabActivity work = open(JobTabActivity.class);
        GridView grid = work.findViewById(R.id.xListView2);
        grid.performItemClick(null, 0, 0);
        ZJKListActivity experts = follow(work, ZJKListActivity.class);
        assertEquals("输入姓名或手机号在21个专家中搜索", experts.et_search.getHint().toString());

        // The first page holds 20 experts, newest first, so 专家21 is row 0. Loading more adds the
        // last one, 专家1, at index 20.
        assertEquals(20, experts.lists.size());
        assertEquals("专家21", rowText(experts.xListView, 0, R.id.tv_name));
        assertEquals("13900000021", rowText(experts.xListView, 0, R.id.tv_phone));
        assertEquals("专家21简介", rowText(experts.xListView, 0, R.id.tv_content));

        loadMore(experts.xListView);
        assertEquals(21, experts.lists.size());
        assertEquals("专家1", rowText(experts.xListView, 20, R.id.tv_name));

        experts.et_search.setText("13900000005");
        click(experts, R.id.tv_search);
        assertEquals(1, experts.lists.size());
        assertEquals("专家5", rowText(experts.xListView, 0, R.id.tv_name));
        // A name search matches 专家2, 专家20 and 专家21, giving three results.
        experts.et_search.setText("专家2");
        click(experts, R.id.tv_search);
        assertEquals(3, experts.lists.size());
    }

    @Test
    public void deletesAfterConfirmationEditsAndOpensRecordsAndAdd() throws Exception {
        login("admin", "admin123");
        for (int i = 1; i <= 21; i++) {
            expert("专家" + i, "1380000" + i);
        }
        ZJKListActivity experts = open(ZJKListActivity.class);
        loadMore(experts.xListView);
        row(experts.xListView, 0).findViewById(R.id.tv_status).performClick();
        // In this menu, item 1 is delete. The negative button leaves all 21 table rows in place.
        pickItem(1);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(21, server.store.table("experts").size());
        row(experts.xListView, 0).findViewById(R.id.tv_status).performClick();
        pickItem(1);
        press(OK);
        assertEquals("删除成功", toast());
        // Deleting row 0, 专家21, leaves 20 in both the table and the list, with 专家20 now first.
        assertEquals(20, server.store.table("experts").size());
        assertEquals(20, experts.lists.size());
        assertEquals("专家20", rowText(experts.xListView, 0, R.id.tv_name));

        row(experts.xListView, 0).findViewById(R.id.tv_status).performClick();
        // Item 2 opens the editor filled from the row. Saving updates the phone of the same table
        // row instead of adding one.
        pickItem(2);
        AddZjkActivity edit = follow(experts, AddZjkActivity.class);
        assertEquals("编辑", text(edit, R.id.tv_title));
        assertEquals("专家20简介", text(edit, R.id.et_content));
        edit.et_phone.setText("13712345678");
        click(edit, R.id.ll_right);
        assertEquals(20, server.store.table("experts").size());
        assertEquals("13712345678", server.store.byId("experts", experts.lists.get(0).getId()).get("phone").getAsString());
        assertEquals("专家20", text(edit, R.id.et_name));

        row(experts.xListView, 1).findViewById(R.id.tv_status).performClick();
        // Item 0 opens the record list for that row's expert id.
        pickItem(0);
        assertEquals(experts.lists.get(1).getId(), follow(experts, ZJKRecordListActivity.class).expertId);

        click(experts, R.id.img_add);
        assertEquals("新增", text(follow(experts, AddZjkActivity.class), R.id.tv_title));
    }
}
