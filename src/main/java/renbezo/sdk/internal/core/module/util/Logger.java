/*
 * Static wrappers over android.util.Log at debug, warn and error levels, passing tag and message
 * unchanged.
 */
package renbezo.sdk.internal.core.module.util;

import android.util.Log;

/** The feed ads' log. */
public class Logger {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /**
     * Joins the values in Arrays.toString form, so ("a", 3) logs [a, 3].
     */
    public static void debugValues(String tag, Object... values) {
        Log.d(tag, java.util.Arrays.toString(values));
    }
}
