/*
 * Routes the ad SDK's messages to the Android log at debug, info, verbose or error level; the
 * first three log a null message as the text null.
 */
package AlriLia.core.internal.impl.base.utils;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /**
     * Passes the message as given, together with the exception, unlike the other three.
     */
    public static void logError(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
