/*
 * Static logging over android.util.Log, with several aliases per level that all forward to the
 * same calls: debug, d and log go to Log.d, info to Log.i, warn and w to Log.w, and error, e,
 * logError and logException to Log.e. Every logging method writes whatever the two flags hold,
 * since nothing in this class reads them.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

/** The event tracker's log; debugEnabled adds its detail lines, debugMode makes it check and upload at once. */
public class Logger {
    /**
     * Plain public statics with no synchronization; other code sets and reads them.
     */
    public static boolean debugEnabled;
    public static boolean debugMode;

    /**
     * Prepends the fixed prefix, so the tag "Db" is logged under the prefix followed by "Db";
     * formatTag returns exactly the same.
     */
    public static String buildTag(String tag) {
        return "OneTrack-" + tag;
    }

    public static String formatTag(String tag) {
        return buildTag(tag);
    }

    /**
     * Tags go to Log unchanged, so callers who want the prefix must pass them through buildTag
     * first.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void logException(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }
}
