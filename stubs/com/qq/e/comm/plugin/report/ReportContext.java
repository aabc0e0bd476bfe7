package com.qq.e.comm.plugin.report;

/** Stand-in for the ad network SDK's crash report context. */
public class ReportContext {
}
