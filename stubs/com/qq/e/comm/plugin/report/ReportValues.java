package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdListener;

/** Stand-in for the ad network SDK's report values. */
public class ReportValues {
    public static String describe(AdListener listener) {
        return String.valueOf(listener);
    }
}
