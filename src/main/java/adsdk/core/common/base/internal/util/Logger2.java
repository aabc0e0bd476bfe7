/*
 * Exceptions go to android.util.Log at warn level; messages go at debug, with null printed as
 * "null".
 */
package adsdk.core.common.base.internal.util;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void logException(String tag, String msg, Exception e) {
        Log.w(tag, msg, e);
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
