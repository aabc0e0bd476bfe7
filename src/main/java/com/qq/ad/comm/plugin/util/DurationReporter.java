/*
 * Writes an ad request's timings to LogUtil's debug log under a word per method (duration, cost,
 * elapsed, time), with the millis and the context's string form.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.plugin.stat.AdRequestContext;

/** The durations of an ad request, to the plug-in's log. */
public class DurationReporter {
    public static void reportDuration(AdRequestContext context, long millis) {
        LogUtil.log("duration %d ms of %s", millis, context);
    }

    public static void reportDuration(AdRequestContext context, long start, long end) {
        // The millis are end minus start: start 1000 and end 1250 give 250, and an end before the
        // start gives a negative value.
        reportDuration(context, end - start);
    }

    public static void reportCost(AdRequestContext context, long millis) {
        LogUtil.log("cost %d ms of %s", millis, context);
    }

    public static void reportElapsed(AdRequestContext context, long millis) {
        LogUtil.log("elapsed %d ms of %s", millis, context);
    }

    public static void reportTime(AdRequestContext context, long millis) {
        LogUtil.log("time %d of %s", millis, context);
    }
}
