/*
 * Reads sizes from the context's current display metrics, in pixels.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;

/** The screen's size, and pixels in dp. */
public class ScreenUtil {
    public static int toDip(Context context, int px) {
        // Divides by the density and rounds to the nearest: 300 px at density 2.75 is 109.09,
        // giving 109 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
