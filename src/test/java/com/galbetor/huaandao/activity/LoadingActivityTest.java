/*
 * Checks that the loading screen stays up until a request is answered. While the test holds the
 * server's monitor, opening the terms screen with type "1" must start LoadingActivity, and that
 * screen must keep running with a dialog showing. Once the monitor is released, settle lets the
 * answer arrive. The loading screen then finishes and the terms text appears.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoadingActivityTest extends AppTest {

    @Test
    public void showsUntilTheAnswerArrives() throws Exception {
        login("admin", "admin123");
        XieYiActivity terms;
        LoadingActivity loading;
        synchronized (server) { // the server answers nothing while the test holds it
            terms = Robolectric.buildActivity(XieYiActivity.class,
                    new Intent(app, XieYiActivity.class).putExtra("type", "1")).setup().get();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
            // Builds the loading screen from the very intent the terms screen started, so it gets
            // the same extras.
            loading = Robolectric.buildActivity(LoadingActivity.class, started).setup().get();
            // Runs the main thread's pending work while the request is still held, so the checks
            // below see the waiting state.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(loading.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // Runs only after the synchronized block is left, when the server can answer.
        settle();
        assertTrue(loading.isFinishing());
        assertTrue(text(terms, R.id.tv_content).contains("本应用供施工现场团队"));
    }
}
