/*
 * Writes debug-level log lines; log and logWithValue behave the same.
 */
package adsdk.sdk.core.base.common.log;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithValue(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithArgs(String tag, Object[] args) {
        // Arrays.asList prints the arguments as a bracketed, comma-separated list, such as [a, 1].
        Log.d(tag, String.valueOf(java.util.Arrays.asList(args)));
    }
}
