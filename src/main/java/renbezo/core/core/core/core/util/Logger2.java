/*
 * Static wrappers that pass the tag and message straight to android.util.Log at debug, warning and
 * error levels.
 */
package renbezo.core.core.core.core.util;

import android.util.Log;

/** The ad client's log. */
public class Logger2 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
