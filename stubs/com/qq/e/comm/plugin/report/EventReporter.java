package com.qq.e.comm.plugin.report;

import android.util.Log;

/** Stand-in for the ad network SDK's telemetry: each event is logged (tag GDTEvent), which stands for the upload. */
public class EventReporter {
    private static void log(Object what) {
        Log.i("GDTEvent", String.valueOf(what));
    }

    public static void report(EventBuilder event) {
        log(event);
    }

    public static void report(int event, AdRequestContext context) {
        log(event);
    }

    public static void report(int event, AdRequestContext context, Integer value) {
        log(event + " " + value);
    }

    public static void report(int event, AdRequestContext context, int value, ReportParams params) {
        log(event + " " + value + " " + params);
    }

    public static void reportWithParams(int event, AdRequestContext context, Integer value, ReportParams params) {
        log(event + " " + value + " " + params);
    }

    public static void reportValue(int event, AdRequestContext context, int value) {
        log(event + " " + value);
    }
}
