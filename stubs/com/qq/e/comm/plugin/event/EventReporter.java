package com.qq.e.comm.plugin.event;

import android.util.Log;

/** Stand-in for the ad network SDK's event reports: each is logged (tag GDTEvent), which stands for the upload. */
public class EventReporter {
    public static void report(int event, AdRequestContext context, Integer value, ReportParams params) {
        Log.i("GDTEvent", event + " " + context + " " + value + " " + params);
    }

    public static void reportNow(int event, AdRequestContext context, Integer value, ReportParams params) {
        report(event, context, value, params);
    }

    public static void reportEvent(int event, AdRequestContext context) {
        report(event, context, null, null);
    }
}
