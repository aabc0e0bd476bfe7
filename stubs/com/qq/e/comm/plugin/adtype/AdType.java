package com.qq.e.comm.plugin.adtype;

/** Stand-in for the ad network SDK's ad types with their numbers. */
public enum AdType {
    NATIVEEXPRESSAD(1), NATIVEUNIFIEDAD(2), EXPRESS2(3), UNIFIED_BANNER(4), Banner2(5), UNIFIED_INTERSTITIAL(6),
    INTERSTITIAL3(7), SPLASH(8), UNIFIED_INTERSTITIAL_FULLSCREEN(9), REWARDVIDEOAD(10);

    public final int value;

    AdType(int value) {
        this.value = value;
    }
}
