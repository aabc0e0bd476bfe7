/*
 * Wrappers over android.util.Log: e and i print a null message as "null", and d logs all of its
 * arguments as one Arrays.toString list.
 */
package adsdk.ads.internal.core.common.util;

import android.util.Log;

import java.util.Arrays;

/** The feed ads' log. */
public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object... args) {
        Log.d(tag, Arrays.toString(args));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
