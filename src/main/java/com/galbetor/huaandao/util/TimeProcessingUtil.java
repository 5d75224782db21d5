/*
 * Formats a past moment relative to now, switching to a plain date after a week.
 */
package com.galbetor.huaandao.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeProcessingUtil {

    //多久以前，如“5分钟前”；一周以前的显示日期
    public static String getTime(Date date) {
        // Integer division floors each step. For example, 119 minutes gives "1小时前" and 6 days 23
        // hours gives "6天前". A date in the future yields a negative count and lands in "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
