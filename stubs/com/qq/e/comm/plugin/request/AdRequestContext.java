package com.qq.e.comm.plugin.request;

/** Stand-in for the ad network SDK's request context. */
public class AdRequestContext {
}
