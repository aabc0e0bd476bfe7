/*
 * Static pass-throughs to android.util.Log at info, debug, warn and error levels; only logError
 * also takes a throwable.
 */
package renbezo.sdk.platform.channel.vendor.util;

import android.util.Log;

/** The vendor channel's log. */
public class Logger2 {
    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
