package com.qq.e.comm.plugin.report;

/** Stand-in for the ad network SDK's report schedule: its reports are logged at once, so nothing waits. */
public class ReportScheduler {
    public static void schedule() {
    }
}
