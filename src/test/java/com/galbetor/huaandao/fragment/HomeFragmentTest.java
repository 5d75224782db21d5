/*
 * Tests the "my page" fragment that MainActivity shows on tab 5, run under Robolectric against the
 * server replacement. The checks cover the logged-in user's name and avatar, the screen each row
 * starts, the workbench row showing for one account and not another, and logging out and back in.
 * Every test logs in before it opens MainActivity, because the page reads the session when it is
 * built. The helpers turn views and shadow state into plain values: myPage finds the fragment's
 * view, avatarShown tells the loaded picture from the placeholder, and opened names the activity
 * started.
 */
package com.galbetor.huaandao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.MainActivity;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.activity.AboutActivity;
import com.galbetor.huaandao.activity.AmapActivity;
import com.galbetor.huaandao.activity.DongtaiTJ1Activity;
import com.galbetor.huaandao.activity.GongshiTJActivity;
import com.galbetor.huaandao.activity.JobTabActivity;
import com.galbetor.huaandao.activity.LoginActivity;
import com.galbetor.huaandao.activity.LoginActivityTest;
import com.galbetor.huaandao.activity.MyZoneActivity;
import com.galbetor.huaandao.activity.ShenHeActivity;
import com.galbetor.huaandao.activity.ShenHeManagerActivity;
import com.galbetor.huaandao.activity.TaskMoBanListActivity;
import com.galbetor.huaandao.activity.TeamListActivity;
import com.galbetor.huaandao.activity.TeamTaskListActivity;

import org.junit.Test;

public class HomeFragmentTest extends AppTest {

    /** Opens the main screen and its tab 5, my page; gives the page's view. */
    private static View myPage(MainActivity main) {
        // The tab must be tapped before the lookup, since the HomeFragment is only searched among
        // fragments already attached; findFirst().get() throws NoSuchElementException when none is
        // there.
        click(main, R.id.ll_tab5);
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().getView();
    }

    /** Glide's picture in place of the layout's placeholder. */
    private static boolean avatarShown(ImageView head) {
        // Robolectric's shadow reports -1 for a drawable not built from a resource ID, so -1 means
        // the layout's placeholder resource has been replaced; the null check comes first because
        // shadowOf needs a drawable.
        return head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() == -1;
    }

    private static String opened(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // not yet read; with nothing started it gives null and this line throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() throws Exception {
        login("admin", "admin123");
        // The avatar is set before MainActivity opens so the page has a picture to load when it is
        // built.
        app.setHead(redPicture());
        MainActivity main = open(MainActivity.class);
        View page = myPage(main);
        assertEquals("王建国", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        ImageView head = page.findViewById(R.id.img_head);
        // Polls up to 20 settles and stops early once the picture is in; the assertion below fails
        // if Glide never delivers.
        for (int i = 0; i < 20 && !avatarShown(head); i++) {
            settle(); // Glide decodes on its own threads
        }
        assertTrue(avatarShown(head));

        // Pairs of row view ID and the activity class its click must start; row[0] and row[1] are
        // cast back when read.
        Object[][] rows = {{R.id.ll_mydongtai, MyZoneActivity.class}, {R.id.ll_team, TeamListActivity.class},
                {R.id.ll_shenhe, ShenHeActivity.class}, {R.id.ll_shenhemanager, ShenHeManagerActivity.class},
                {R.id.ll_tj, DongtaiTJ1Activity.class}, {R.id.ll_about, AboutActivity.class},
                {R.id.ll_amap, AmapActivity.class}, {R.id.ll_teamtask, TeamTaskListActivity.class},
                {R.id.ll_taskmoban, TaskMoBanListActivity.class}, {R.id.ll_gongshitj, GongshiTJActivity.class},
                {R.id.ll_gzt, JobTabActivity.class}};
        for (Object[] row : rows) {
            View view = page.findViewById((Integer) row[0]);
            assertTrue(shown(view));
            view.performClick();
            // Because opened consumes the intent, each row is checked only against the start its
            // own click caused.
            assertEquals(((Class<?>) row[1]).getName(), opened(main));
        }
    }

    @Test
    public void theWorkbenchRowIsForTeamAndSiteAdministrators() throws Exception {
        login("worker", "worker123");
        // The worker account must not see the workbench row, while the leader account below must.
        assertFalse(shown(myPage(open(MainActivity.class)).findViewById(R.id.ll_gzt)));
        login("leader", "leader123");
        assertTrue(shown(myPage(open(MainActivity.class)).findViewById(R.id.ll_gzt)));
    }

    @Test
    public void logOutClosesTheScreensAndLoggingInAgainWorks() throws Exception {
        login("admin", "admin123");
        MainActivity main = open(MainActivity.class);
        View page = myPage(main);
        page.findViewById(R.id.ll_about).performClick();
        // The about screen is followed into a real activity so it can be checked for finishing
        // after logout.
        AboutActivity about = follow(main, AboutActivity.class);

        page.findViewById(R.id.tv_out).performClick();
        settle();
        // Logout must clear the login flag and reset authorization, cId and name to empty strings.
        assertFalse(app.isLogin());
        assertEquals("", app.getAuthorization());
        assertEquals("", app.getCId());
        assertEquals("", app.getName());
        // Both the screen opened from the page and the main screen itself must be finishing.
        assertTrue(about.isFinishing());
        assertTrue(main.isFinishing());

        // The start left on main after logout must be the login screen, which the test then
        // drives.
        LoginActivity login = follow(main, LoginActivity.class);
        LoginActivityTest.logIn(login, "admin", "admin123");
        follow(login, MainActivity.class);
        assertTrue(app.isLogin());
        // cId comes back as "1" after logging in again, so the session is filled anew and not left
        // empty.
        assertEquals("1", app.getCId());
    }
}
