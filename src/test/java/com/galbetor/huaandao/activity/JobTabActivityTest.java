/*
 * Checks the work-bench screen's three tile grids. tiles() reads each tile's label, clicks the
 * tile, and asserts that the started activity matches the one SCREENS maps that label to. It
 * returns the labels joined by commas. Admin gets every grid filled and no grid's empty label
 * shown, while leader gets an empty third grid with only tv_nodata2 shown.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class JobTabActivityTest extends AppTest {

    /**
     * A label missing from this map makes SCREENS.get return null, so the getName call in tiles()
     * throws and the test fails.
     */
    private static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("团队管理", TeamManagerActivity.class);
        SCREENS.put("动态文件", FileListActivity.class);
        SCREENS.put("任务模板", TaskMoBanListActivity.class);
        SCREENS.put("任务分配", TeamTaskListActivity.class);
        SCREENS.put("变更审批", ShenHeManagerActivity.class);
        SCREENS.put("动态分类", DongTaiListActivity.class);
        SCREENS.put("动态统计", DongtaiTJ1Activity.class);
        SCREENS.put("工时统计", GongshiTJActivity.class);
        SCREENS.put("人员分布", AmapActivity.class);
        SCREENS.put("专家库", ZJKListActivity.class);
    }

    /** The tiles' names, each checked to open its screen. */
    private static String tiles(JobTabActivity bench, int grid) {
        GridView view = bench.findViewById(grid);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            String name = ((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.tv_name)).getText().toString();
            // getNextStartedActivity takes each intent off the queue, so every click is checked
            // against its own started screen; the label is the assertion message.
            view.performItemClick(null, i, i);
            Intent started = shadowOf(bench).getNextStartedActivity();
            assertEquals(name, SCREENS.get(name).getName(), started.getComponent().getClassName());
            // Commas go only between names, so an empty grid returns "".
            names.append(names.length() > 0 ? "," : "").append(name);
        }
        return names.toString();
    }

    @Test
    public void theTilesFollowTheMenusAndOpenTheirScreens() throws Exception {
        login("admin", "admin123");
        JobTabActivity bench = open(JobTabActivity.class);
        assertEquals("工作台", text(bench, R.id.tv_title));
        assertEquals("团队管理,动态文件,任务模板,任务分配,变更审批,动态分类", tiles(bench, R.id.xListView));
        assertEquals("动态统计,工时统计,人员分布", tiles(bench, R.id.xListView1));
        assertEquals("专家库", tiles(bench, R.id.xListView2));
        assertFalse(shown(bench.findViewById(R.id.tv_nodata)));
        assertFalse(shown(bench.findViewById(R.id.tv_nodata1)));
        assertFalse(shown(bench.findViewById(R.id.tv_nodata2)));
    }

    @Test
    public void aGridWithoutMenusShowsItsLabel() throws Exception {
        login("leader", "leader123");
        JobTabActivity bench = open(JobTabActivity.class);
        assertEquals("", tiles(bench, R.id.xListView2));
        assertTrue(shown(bench.findViewById(R.id.tv_nodata2)));
        assertFalse(shown(bench.findViewById(R.id.tv_nodata)));
    }
}
