/*
 * Tests the About screen as admin. It checks the version label and that the terms and privacy
 * links open XieYiActivity with text fetched from the local server; the privacy link passes type
 * "2". A second test stops the server and expects a failure toast and empty content.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.R;

import org.junit.Test;

public class AboutActivityTest extends AppTest {

    @Test
    public void showsVersionAndOpensTheServersTexts() throws Exception {
        login("admin", "admin123");
        AboutActivity about = open(AboutActivity.class);
        assertEquals("当前版本：(1.0)", text(about, R.id.tv_banben));

        click(about, R.id.tv_xieyi);
        // follow opens the activity the About screen just started, so the terms page loads its
        // text from the server.
        XieYiActivity terms = follow(about, XieYiActivity.class);
        assertEquals("使用协议", text(terms, R.id.tv_title));
        assertTrue(text(terms, R.id.tv_content).contains("本应用供施工现场团队"));

        click(about, R.id.tv_zhengce);
        // The privacy intent is read directly to check its type extra, then opened as given.
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals("2", privacy.getStringExtra("type"));
        XieYiActivity yinsi = open(XieYiActivity.class, privacy);
        assertEquals("隐私协议", text(yinsi, R.id.tv_title));
        assertTrue(text(yinsi, R.id.tv_content).contains("仅在团队内部使用"));
    }

    @Test
    public void withTheServerDownAToastSaysWhy() throws Exception {
        login("admin", "admin123");
        AboutActivity about = open(AboutActivity.class);
        // The port is saved so the server comes back on it.
        int port = server.port();
        server.stop();
        try {
            click(about, R.id.tv_xieyi);
            XieYiActivity terms = follow(about, XieYiActivity.class);
            assertTrue(toast(), toast().startsWith("网络连接失败"));
            assertEquals("", text(terms, R.id.tv_content));
        } finally {
            // Runs even when an assertion fails, so the server is restored for whatever runs next.
            server.restart(port);
        }
    }
}
