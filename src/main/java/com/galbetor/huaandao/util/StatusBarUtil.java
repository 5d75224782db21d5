/*
 * Switches an activity between drawing its content under a transparent status bar and laying the
 * content out below the bar.
 */
package com.galbetor.huaandao.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Lets the content run under a transparent status bar, or gives the bar back its own space.
     */
    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        View decor = activity.getWindow().getDecorView();
        if (translucent) {
            // A window only paints its own status bar colour with this flag set, so it must
            // precede setStatusBarColor.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // The flags are OR'ed onto the current visibility so other system UI flags survive.
            // LAYOUT_FULLSCREEN moves content under the bar, and LAYOUT_STABLE keeps the insets
            // fixed while bars show or hide.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // Only LAYOUT_FULLSCREEN is cleared; the transparent colour, the draw flag and
            // LAYOUT_STABLE from an earlier call stay as they were.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
