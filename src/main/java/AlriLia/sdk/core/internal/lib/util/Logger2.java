/*
 * Writes the SDK's debug messages, and errors with their exception, to the Android log.
 */
package AlriLia.sdk.core.internal.lib.util;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
