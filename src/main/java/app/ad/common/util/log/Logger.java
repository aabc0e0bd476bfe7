/*
 * Writes native ad messages to the Android log. d and log both write at debug level, logInfo at
 * info, warn at warning and logError at error, and null messages appear as the text null.
 */
package app.ad.common.util.log;

import android.util.Log;

/** The native ads' log. */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
