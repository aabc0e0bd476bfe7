/*
 * Writes the ad SDK's info and error messages to the Android log; a null message is logged as the
 * text null.
 */
package AlriLia.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.util;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
