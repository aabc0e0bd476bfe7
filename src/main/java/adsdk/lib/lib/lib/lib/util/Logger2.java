/*
 * Writes messages to the Android log: log at debug level, logEvent at info level.
 */
package adsdk.lib.lib.lib.lib.util;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logEvent(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
