package com.qq.e.comm.plugin.stat;

import android.util.Log;

/** Stand-in for the ad network SDK's stats: each event is logged (tag GDTEvent). */
public class EventReporter {
    private static void log(Object what) {
        Log.i("GDTEvent", String.valueOf(what));
    }

    public static void report(int event, AdRequestContext context) {
        log(event + " " + context);
    }

    public static void report(int event, AdRequestContext context, int value) {
        log(event + " " + context + " " + value);
    }

    public static void report(int event, AdRequestContext context, int value, ReportParams params) {
        log(event + " " + context + " " + value + " " + params);
    }

    public static void report(int event, AdRequestContext context, Integer value, Integer status, ReportParams params) {
        log(event + " " + context + " " + value + " " + status + " " + params);
    }

    public static void reportResult(int event, AdRequestContext context, int result) {
        log(event + " " + context + " result " + result);
    }

    public static void reportResult(int event, AdRequestContext context, int result, ReportParams params) {
        log(event + " " + context + " result " + result + " " + params);
    }

    public static void reportWithValue(int event, AdRequestContext context, Integer value) {
        log(event + " " + context + " " + value);
    }
}
