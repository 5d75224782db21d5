/*
 * Tests creating, editing and switching activity categories between DongTaiListActivity and
 * DongTaiDetailActivity. Each change is read back from the server's categories table and by
 * reopening the list. On the form, the first switch stores needWorkPower and the second stores
 * statu; the list row's switch also stores statu. The second test checks the form's refusals for a
 * missing name and a missing scope.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbetor.huaandao.R;
import com.galbetor.huaandao.view.OnOffView;
import com.google.gson.JsonObject;

import org.junit.Test;

public class DongTaiListActivityTest extends TaskTest {

    /** Flips the switch by a tap, as a finger would. */
    static void tap(View view) {
        // Down and up share one timestamp and point (1,1), so the view sees a tap rather than a
        // drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    /**
     * Reads the first stored category, which is the only one in these tests.
     */
    static JsonObject stored() {
        return server.store.table("categories").get(0).getAsJsonObject();
    }

    @Test
    public void createsAndEditsACategoryAndTheListShowsIt() throws Exception {
        login("admin", "admin123");
        DongTaiListActivity screen = open(DongTaiListActivity.class);
        assertTrue(shown(screen.findViewById(R.id.view_nodata)));
        click(screen, R.id.tv_clear);
        DongTaiDetailActivity form = follow(screen, DongTaiDetailActivity.class);
        assertEquals("新增动态分类", text(form, R.id.tv_title));
        ((EditText) form.findViewById(R.id.content)).setText("安全检查");
        click(form, R.id.tv_fanwei);
        // Scope index 0 is 团队内可见; later index 1 stores scopeType "4".
        choose(0);
        tap(form.findViewById(R.id.onOffView));
        click(form, R.id.ll_right);
        // The form reports 修改成功 even when it creates a category.
        assertEquals("修改成功", toast());
        JsonObject category = stored();
        assertEquals("安全检查", category.get("categoryName").getAsString());
        assertEquals("团队内可见", category.get("scopeTypeName").getAsString());
        assertEquals("1", category.get("needWorkPower").getAsString());
        // The form's second switch was not touched, so the new category has statu 1.
        assertEquals(1, category.get("statu").getAsInt());

        screen = open(DongTaiListActivity.class);
        ListView list = screen.findViewById(R.id.xListView);
        View row = row(list, 0);
        assertEquals("安全检查", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row switch shows unchecked for statu 1 and checked after the form stores statu 0.
        assertFalse(((OnOffView) row.findViewById(R.id.onOffView)).isChecked());
        list.performItemClick(row, 0, 0);
        form = follow(screen, DongTaiDetailActivity.class);
        assertEquals("动态分类详情", text(form, R.id.tv_title));
        assertEquals("安全检查", text(form, R.id.content));
        assertEquals("团队内可见", text(form, R.id.tv_fanwei));
        // The edit form reloads the stored values, including the first switch turned on during
        // creation.
        assertTrue(((OnOffView) form.findViewById(R.id.onOffView)).isChecked());
        ((EditText) form.findViewById(R.id.content)).setText("质量检查");
        click(form, R.id.tv_fanwei);
        choose(1);
        tap(form.findViewById(R.id.onOffView1));
        click(form, R.id.ll_right);
        category = stored();
        assertEquals("质量检查", category.get("categoryName").getAsString());
        assertEquals("4", category.get("scopeType").getAsString());
        assertEquals(0, category.get("statu").getAsInt());

        screen = open(DongTaiListActivity.class);
        assertTrue(((OnOffView) row(screen.findViewById(R.id.xListView), 0).findViewById(R.id.onOffView)).isChecked());
    }

    @Test
    public void theRowSwitchStopsACategoryAndTheFormNeedsANameAndAScope() throws Exception {
        login("admin", "admin123");
        category("安全检查");
        DongTaiListActivity screen = open(DongTaiListActivity.class);
        tap(row(screen.findViewById(R.id.xListView), 0).findViewById(R.id.onOffView));
        assertEquals("修改成功", toast());
        assertEquals(0, stored().get("statu").getAsInt());
        // Tapping the row switch changes statu only and leaves needWorkPower as it was.
        assertEquals("1", stored().get("needWorkPower").getAsString());

        click(screen, R.id.tv_clear);
        DongTaiDetailActivity form = follow(screen, DongTaiDetailActivity.class);
        click(form, R.id.ll_right);
        assertEquals("请输入名称", toast());
        ((EditText) form.findViewById(R.id.content)).setText("质量检查");
        click(form, R.id.ll_right);
        assertEquals("请选择范围", toast());
        // Neither refused save added a row; only the seeded category remains.
        assertEquals(1, count("categories"));
    }
}
