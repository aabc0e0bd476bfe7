package com.qq.e.comm.plugin.report;

/** Stand-in for the ad network SDK's report context. */
public class AdRequestContext {
}
