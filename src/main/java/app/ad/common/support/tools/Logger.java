/*
 * Logs holder messages: d and i pass them through String.valueOf, while e hands the message and
 * exception to Log.e, which also logs the stack trace.
 */
package app.ad.common.support.tools;

import android.util.Log;

/** The native ad holder's log. */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
