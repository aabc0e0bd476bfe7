/*
 * Wrappers over android.util.Log; info and setProperty log under the fixed tag "DeviceUtils", the
 * other methods under the caller's tag.
 */
package sdk.core.internal.common.support.utils;

import android.util.Log;

/** The ad SDK's device log. */
public class Logger2 {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String format, Object... args) {
        // The arguments fill the format, so ("%s=%d", "w", 5) logs w=5; a mismatched format
        // throws.
        Log.i("DeviceUtils", String.format(format, args));
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /** Logs a device property that was read. */
    public static void setProperty(String name, String value) {
        Log.d("DeviceUtils", name + "=" + value);
    }
}
