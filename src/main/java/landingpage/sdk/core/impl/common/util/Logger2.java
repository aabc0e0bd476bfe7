/*
 * Thin static wrappers over android.util.Log. The info and error methods pass the message through
 * String.valueOf, so a null message is logged as "null".
 */
package landingpage.sdk.core.impl.common.util;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * All arguments are logged as one list, so {"a", 1} appears as "[a, 1]".
     */
    public static void logDebug(String tag, Object[] args) {
        Log.d(tag, String.valueOf(java.util.Arrays.asList(args)));
    }

    public static void logException(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
