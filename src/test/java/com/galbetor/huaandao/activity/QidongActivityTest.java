/*
 * Checks where the splash screen leads after its delay: to login when nobody is logged in, and to
 * main otherwise. Also checks that a logged-in start renews the token at most once per stored day
 * stamp.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.MainActivity;
import com.galbetor.huaandao.util.Util;

import org.junit.Test;

import java.time.Duration;

public class QidongActivityTest extends AppTest {

    /** Opens the splash, waits its 1.5 s and gives the screen it opened. */
    private static String launch() {
        QidongActivity splash = open(QidongActivity.class);
        // The splash waits 1.5 s on the main looper before it starts the next screen and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nobodyLoggedInOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void aLoggedInStartRefreshesTheTokenOnceADayAndOpensMain() throws Exception {
        login("admin", "admin123");
        // A day stamp long past makes the next start renew the token.
        app.setData("20000101");
        String old = app.getAuthorization();
        assertEquals(MainActivity.class.getName(), launch());
        String refreshed = app.getAuthorization();
        assertNotEquals(old, refreshed);
        // The first seven characters of the authorization value are a prefix, and the rest must be
        // a token the server has stored.
        assertTrue(server.store.table("tokens").toString().contains(refreshed.substring(7)));
        assertEquals(Util.getTodayStamp(), app.getData());

        // The stamp is now today's, so this second start keeps the token.
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals(refreshed, app.getAuthorization());
    }
}
