/*
 * Wraps android.util.Log for the plug-in. The varargs methods build their text through text().
 * log, debug, logFormat and logUntagged log at debug level under the LogUtil tag and pass a
 * trailing Throwable as the stack trace. The error methods log at error level under a given or the
 * fixed tag.
 */
package com.qq.ad.comm.plugin.util;

import android.util.Log;

import java.util.Arrays;

/** The ad network plug-in's log: a message, formatted with its values where it has them, and a throwable last. */
public class LogUtil {
    private static final String TAG = "LogUtil";

    private static String text(String format, Object... args) {
        // With no values the format is returned as it is, so a '%' in a plain message is never
        // parsed.
        if (args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            // A format that does not fit its values, such as "%d" with a String, makes
            // String.format throw a RuntimeException; then the raw format is logged with the
            // values listed after it.
            return format + " " + Arrays.toString(args);
        }
    }

    /**
     * A Throwable counts only as the last value. It is also still handed to String.format, which
     * ignores extra arguments: "%s failed: %d" with url, code and e formats url and code only.
     */
    private static Throwable thrown(Object... args) {
        return args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, text(format, args), thrown(args));
    }

    public static void debug(String format, Object... args) {
        log(format, args);
    }

    public static void logFormat(String format, Object... args) {
        log(format, args);
    }

    public static void logArgs(String tag, String format, Object[] args) {
        // Unlike log, this passes no Throwable to Log, so a trailing exception gets no stack trace
        // here.
        Log.d(tag, text(format, args));
    }

    public static void logTagged(String tag, String format, Object... args) {
        Log.d(tag, text(format, args));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logUntagged(String format, Object[] args) {
        log(format, args);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /** A request as the log shows it. */
    public static String describe(Object request) {
        return String.valueOf(request);
    }
}
