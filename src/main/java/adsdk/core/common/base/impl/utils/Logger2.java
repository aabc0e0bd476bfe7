/*
 * Wrappers over android.util.Log for debug and error lines; only the two-argument forms turn a
 * null message into "null".
 */
package adsdk.core.common.base.impl.utils;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
