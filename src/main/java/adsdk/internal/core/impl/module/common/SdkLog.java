/*
 * error logs with its exception at error level; log writes at debug, printing a null message as
 * "null".
 */
package adsdk.internal.core.impl.module.common;

import android.util.Log;

/** The ad SDK's log. */
public class SdkLog {
    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
