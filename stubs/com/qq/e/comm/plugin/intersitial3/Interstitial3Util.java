package com.qq.e.comm.plugin.intersitial3;

import com.qq.e.comm.plugin.core.SdkContext;

/** Stand-in for the ad network SDK's per-kind switch. */
public class Interstitial3Util {
    /** Whether the config switches this ad kind on for the placement (Interstitial3Util). */
    public static boolean isEnabled(String posId) {
        return SdkContext.getInstance().getConfig().getInt(posId, "Interstitial3Util", 0) == 1;
    }
}
