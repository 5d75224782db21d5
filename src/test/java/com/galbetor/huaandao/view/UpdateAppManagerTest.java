/*
 * Checks the update prompt MainActivity gives on opening: no dialog while the server has no
 * release newer than the app, and one dialog showing the release notes once a newer release is
 * published. Its positive button must start a VIEW intent for the package URL on the server's
 * address.
 */
package com.galbetor.huaandao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.MainActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class UpdateAppManagerTest extends AppTest {

    /** A release newer than the app's version 1, as the server keeps its releases. */
    public static void publishNewerVersion() {
        // versionCode 2 is above the app's version 1, so opening MainActivity after this must
        // offer the update.
        server.store.table("versions").add(JsonParser.parseString("{\"versionCode\": 2, \"versionName\": \"1.1\","
                + " \"content\": \"修复已知问题\", \"url\": \"/files/huaandao-1.1.apk\"}").getAsJsonObject());
    }

    @Test
    public void aNewerVersionIsOfferedAndTheSameShowsNothing() throws Exception {
        login("admin", "admin123");
        // Storage permission is granted before MainActivity opens, so the update path runs with it
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(MainActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        publishNewerVersion();
        MainActivity main = open(MainActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The intent's URL is the server address joined with the release's relative url.
        assertEquals(server.address() + "/files/huaandao-1.1.apk", download.getDataString());
    }
}
