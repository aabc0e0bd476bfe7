package com.qq.e.comm.plugin.ad;

/** Stand-in for the ad network SDK's ad types, numbered in order. */
public enum AdType {
    SPLASH, REWARDVIDEOAD, REWARDVIDEOAD2, UNIFIED_INTERSTITIAL_FULLSCREEN, INTERSTITIAL3_FULL, UNIFIED_INTERSTITIAL, INTERSTITIAL3, UNIFIED_BANNER, Banner2, NATIVEUNIFIEDAD, NATIVEEXPRESSAD, EXPRESS2;

    public int getValue() {
        return ordinal() + 1;
    }
}
