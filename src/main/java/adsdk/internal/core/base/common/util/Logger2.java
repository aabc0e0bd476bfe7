/*
 * Wrappers over android.util.Log: logDebug logs at debug, logInfo and logEvent both at info, and
 * logError at error with its exception; all but logError print a null message as "null".
 */
package adsdk.internal.core.base.common.util;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logEvent(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
