/*
 * Tests the map screen's markers and shutdown. Posts carrying an issuePosition are seeded for
 * members of several teams. The test then reads the markers back as name@latitude. Each member
 * gets one marker, placed at their latest post that has a position. The names can be hidden and
 * shown again, and the markers filtered by team. The second test checks that the map's tile-loader
 * threads end after the activity is destroyed.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.bean.AmapBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AmapActivityTest extends StatsTest {

    /**
     * Builds the position payload for a post; only the latitude and longitude vary, the address
     * fields stay fixed.
     */
    private static Map<String, String> at(String lat, String lon) {
        return Map.of("position", "工地", "lat", lat, "lon", lon, "country", "中国", "province", "浙江省", "city", "杭州市", "district", "西湖区");
    }

    /** The map's markers as name@latitude, "-" for one whose name is hidden. */
    private static String markers(AmapActivity screen) {
        StringBuilder names = new StringBuilder();
        for (Marker marker : ((MapView) screen.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
            AmapBean bean = (AmapBean) marker.getObject();
            // A marker whose bean reports isVis() true is written as "-", meaning its name is
            // hidden.
            names.append(names.length() > 0 ? "," : "").append(bean.isVis() ? "-" : bean.getName() + "@" + marker.getPosition().latitude);
        }
        return names.toString();
    }

    @Test
    public void marksEachMembersLastPositionForAllOrOneTeamAndHidesNames() throws Exception {
        login("admin", "admin123");
        String a = seedTeam("一班", "2:2", "3:0");
        seedTeam("二班", "1:2");
        seedTeam("三班");
        post(a, "3", "2026-12-01 09:00:00", "issuePosition", at("30.1", "120.1"));
        // User 3's later post with a position moves the marker from 30.1 to 30.2. The next day's
        // post has no position, so the marker stays at 30.2.
        post(a, "3", "2026-12-02 09:00:00", "issuePosition", at("30.2", "120.2"));
        post(a, "3", "2026-12-03 09:00:00");
        post("0", "1", "2026-12-01 09:00:00", "issuePosition", at("30.3", "120.3"));
        AmapActivity screen = open(AmapActivity.class);
        assertEquals("全部", text(screen, R.id.tv_project));
        assertFalse(shown(screen.findViewById(R.id.ll_loading)));
        assertEquals("张三@30.2,王建国@30.3", markers(screen));

        // tv_clear toggles names; while hidden its label offers 显示姓名, and a second tap restores
        // them.
        click(screen, R.id.tv_clear);
        assertEquals("显示姓名", text(screen, R.id.tv_clear));
        assertEquals("-,-", markers(screen));
        click(screen, R.id.tv_clear);
        assertEquals("张三@30.2,王建国@30.3", markers(screen));

        click(screen, R.id.tv_project);
        // Index 0 of the team list is presumably 全部, so 1 picks 一班 and 3 picks 三班, a team with no
        // members and hence no markers.
        choose(1);
        assertEquals("一班", text(screen, R.id.tv_project));
        assertEquals("张三@30.2", markers(screen));
        click(screen, R.id.tv_project);
        choose(3);
        assertEquals("三班", text(screen, R.id.tv_project));
        assertEquals("", markers(screen));
    }

    /** The map's tile loaders that are running and were not running before. */
    private static long loaders(Set<Thread> before) {
        // Counts only TaskRun threads missing from the earlier snapshot, so threads from other
        // tests are not included.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t) && t.getName().startsWith("TaskRun")).count();
    }

    @Test
    public void closingTheScreenStopsTheMapsLoaders() throws Exception {
        login("admin", "admin123");
        // The snapshot is taken before the activity is built so every loader counted afterwards
        // belongs to this screen.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<AmapActivity> screen = Robolectric.buildActivity(AmapActivity.class).setup();
        settle();
        assertTrue(loaders(before) > 0);
        screen.pause().stop().destroy();
        // Threads end asynchronously; this polls every 100 ms for up to five seconds before
        // asserting none remain.
        for (int i = 0; i < 50 && loaders(before) > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, loaders(before));
    }
}
