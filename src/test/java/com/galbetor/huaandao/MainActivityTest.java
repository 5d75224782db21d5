/*
 * Checks the main screen's tab bar, back-key exit and the permission step before the update check,
 * each as a signed-in worker. Tab clicks go to the ll_tab containers. Visibility is read from the
 * fragment fields on MainActivity, and label colours come from the tv_tab views. The update test
 * publishes a newer version before the screen opens. It then answers the permission request by
 * hand and expects the update dialog only after that answer.
 */
package com.galbetor.huaandao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galbetor.huaandao.view.UpdateAppManagerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    /**
     * Tab numbers are 1-based. For tab 4, index 3 must carry mainco and the other four b333. The
     * failure message names the tab whose colour is wrong.
     */
    private static void assertTab(MainActivity main, int tab) {
        int[] ids = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4, R.id.tv_tab5};
        for (int i = 0; i < ids.length; i++) {
            int colour = main.getResources().getColor(i + 1 == tab ? R.color.mainco : R.color.b333);
            assertEquals("tab " + (i + 1), colour, ((TextView) main.findViewById(ids[i])).getCurrentTextColor());
        }
    }

    @Test
    public void tabsShowTheirPagesAndColourTheChosenTab() throws Exception {
        login("worker", "worker123");
        MainActivity main = open(MainActivity.class);
        // Home is the page shown when the screen first opens, so tab 1 starts highlighted.
        assertTrue(main.homeListFragment.isVisible());
        assertTab(main, 1);

        // Each switch also checks that the page shown before is now hidden, so only one page is
        // visible at a time.
        click(main, R.id.ll_tab4);
        assertTrue(main.zoneFragment.isVisible());
        assertFalse(main.homeListFragment.isVisible());
        assertTab(main, 4);

        click(main, R.id.ll_tab5);
        assertTrue(main.myfragment.isVisible());
        assertFalse(main.zoneFragment.isVisible());
        assertTab(main, 5);

        click(main, R.id.ll_tab1);
        assertTrue(main.homeListFragment.isVisible());
        assertFalse(main.myfragment.isVisible());
        assertTab(main, 1);
    }

    @Test
    public void backOnceWarnsAndTwiceCloses() throws Exception {
        login("worker", "worker123");
        MainActivity main = open(MainActivity.class);
        // The same down event is sent twice: the first shows the warning toast and keeps the
        // activity, the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void thePermissionAnswerReachesTheUpdateCheck() throws Exception {
        login("worker", "worker123");
        // The newer version must be published before the screen opens, because the check runs from
        // its start-up.
        UpdateAppManagerTest.publishNewerVersion();
        MainActivity main = open(MainActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        // No dialog appears while the storage permission is still unanswered.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // The shadow application is granted the permission first so checks made inside the result
        // handler see it as held; the handler is then called directly with request code 111.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(111, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Lets the update check finish so its dialog is among the shown dialogs.
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
