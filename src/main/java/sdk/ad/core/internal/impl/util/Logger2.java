/*
 * Static wrappers over android.util.Log: log writes at debug level, error and failure at error
 * level, failure adding a throwable.
 */
package sdk.ad.core.internal.impl.util;

import android.util.Log;

/** The template-ad loader's log. */
public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void failure(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
