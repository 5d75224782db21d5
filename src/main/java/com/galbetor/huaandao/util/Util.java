/*
 * Small helpers for today's date strings in two formats, dp/px conversion by the display density,
 * and the activity's display width.
 */
package com.galbetor.huaandao.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

    //当天的标记，如20261213
    public static String getTodayStamp() {
        // A new SimpleDateFormat per call means no formatter instance is shared between threads.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    //当天，如2026-12-13
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the truncating cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        // Rounds back the same way: 28 px at density 2.75 is about 10.18, which gives 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the freshly created metrics object in place; widthPixels is then the
        // default display's width as reported to this activity.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
