/*
 * Blends two colour resources channel by channel: each of the four 8-bit fields, alpha included,
 * moves linearly from the start value toward the end value by the given fraction.
 */
package com.galbetor.huaandao.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorUtil {

    /**
     * The colour at fraction (0 to 1) between two colour resources.
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, int startColor, int endColor) {
        int start = ContextCompat.getColor(context, startColor);
        int end = ContextCompat.getColor(context, endColor);
        int color = 0;
        // Each pass takes one byte at shifts 0, 8, 16 and 24. The cast truncates: for example,
        // from 0x00 to 0xFF at fraction 0.5 gives 127.5, which becomes 0x7F.
        for (int shift = 0; shift < 32; shift += 8) {
            int from = (start >>> shift) & 0xff;
            int to = (end >>> shift) & 0xff;
            color |= ((int) (from + (to - from) * fraction) & 0xff) << shift;
        }
        return color;
    }
}
