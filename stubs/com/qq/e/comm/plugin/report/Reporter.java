package com.qq.e.comm.plugin.report;

import android.util.Log;

/** Stand-in for the ad network SDK's crash reports: logged. */
public class Reporter {
    public static void report(int event, ReportContext context, int value, ReportParams params) {
        Log.i("GDTEvent", event + " " + value + " " + params);
    }
}
