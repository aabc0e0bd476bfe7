/*
 * Logging via android.util.Log; log always uses the tag "AdSdk", while debug and error print a
 * null message as "null".
 */
package adsdk.core.internal.impl.base.util;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d("AdSdk", msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
