package com.qq.e.comm.plugin.gdtnativead;

import com.qq.e.comm.plugin.core.SdkContext;

/** Stand-in for the ad network SDK's per-kind switch. */
public class NativeExpressHelper {
    /** Whether the config switches this ad kind on for the placement (NativeExpressHelper). */
    public static boolean isEnabled(String posId) {
        return SdkContext.getInstance().getConfig().getInt(posId, "NativeExpressHelper", 0) == 1;
    }
}
