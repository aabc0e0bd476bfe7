package app.sdk.core.internal.common.utils;

import android.util.Log;

/** The log of the ad utilities. */
public class Logger2 {
    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
