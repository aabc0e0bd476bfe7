package com.qq.e.comm.plugin.intersitial2;

import com.qq.e.comm.plugin.core.SdkContext;

/** Stand-in for the ad network SDK's per-kind switch. */
public class InterstitialHelper {
    /** Whether the config switches this ad kind on for the placement (InterstitialHelper). */
    public static boolean isEnabled(String posId) {
        return SdkContext.getInstance().getConfig().getInt(posId, "InterstitialHelper", 0) == 1;
    }
}
