/*
 * Passes ad-parser messages to LogUtil; log sends no values, so its message is logged unformatted.
 */
package com.qq.ad.comm.plugin.util;

/** The ad parser's log. */
public class AdLogger {
    public static void log(String msg) {
        LogUtil.log(msg);
    }

    public static void logf(String format, Object[] args) {
        LogUtil.logFormat(format, args);
    }
}
