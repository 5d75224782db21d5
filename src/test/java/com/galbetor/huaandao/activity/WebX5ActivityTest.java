/*
 * Checks the file preview screen. It loads the file through a viewer service address, answers page
 * alerts and keeps its text zoom between 90 and 140 percent.
 */
package com.galbetor.huaandao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.galbetor.huaandao.AppTest;
import com.galbetor.huaandao.R;
import com.galbetor.huaandao.util.Config;

import org.junit.Test;

public class WebX5ActivityTest extends AppTest {

    @Test
    public void previewsTheFileAndZoomsWithin90To140() {
        String file = Config.SERVER + "/files/施工日志.pdf";
        WebX5Activity preview = open(WebX5Activity.class, new Intent(app, WebX5Activity.class).putExtra("url", file));
        WebView web = preview.findViewById(R.id.wb_bridge);
        // The loaded address is the service URL with Config.imgKey and the file address encoded by
        // Uri.encode.
        assertEquals("https://dcsapi.com/?k=" + Config.imgKey + "&url=" + Uri.encode(file), shadowOf(web).getLastLoadedUrl());
        boolean[] answered = {false};
        // The JsResult's listener sets the flag when the screen confirms or cancels the alert.
        shadowOf(web).getWebChromeClient().onJsAlert(web, file, "加载完成", new JsResult(result -> answered[0] = true));
        assertTrue("the page's alert is answered, so its script goes on", answered[0]);

        click(preview, R.id.img_right);
        // Six taps of tv_size2 and six of tv_size1 end at exactly 140 and 90. Both the label and
        // WebSettings.getTextZoom stop at those bounds instead of going further.
        for (int i = 0; i < 6; i++) {
            preview.findViewById(R.id.tv_size2).performClick();
        }
        assertEquals("140%", text(preview, R.id.tv_size3));
        assertEquals(140, web.getSettings().getTextZoom());
        for (int i = 0; i < 6; i++) {
            preview.findViewById(R.id.tv_size1).performClick();
        }
        assertEquals("90%", text(preview, R.id.tv_size3));
        assertEquals(90, web.getSettings().getTextZoom());
    }
}
