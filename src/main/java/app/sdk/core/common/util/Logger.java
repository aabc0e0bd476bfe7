/*
 * Thin static wrappers over android.util.Log under the caller's tag. log and debug both write at
 * debug level, and logFormat uses the fixed tag "Logger".
 */
package app.sdk.core.common.util;

import android.util.Log;

public class Logger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logFormat(String format, Object[] args) {
        Log.d("Logger", String.format(format, args));
    }
}
