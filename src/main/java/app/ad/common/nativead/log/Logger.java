/*
 * Sends template messages to the Android log at info, warning, debug or error level, one method
 * per level, and writes null messages as the text null.
 */
package app.ad.common.nativead.log;

import android.util.Log;

/** The native templates' log. */
public class Logger {
    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
