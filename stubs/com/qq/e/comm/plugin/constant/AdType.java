package com.qq.e.comm.plugin.constant;

/** Stand-in for the ad network SDK's interstitial types. */
public enum AdType {
    UNIFIED_INTERSTITIAL_FULLSCREEN, UNIFIED_INTERSTITIAL
}
