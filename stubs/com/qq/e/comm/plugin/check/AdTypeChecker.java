package com.qq.e.comm.plugin.check;

import android.content.Context;
import com.qq.e.comm.plugin.core.SdkContext;

/** Stand-in for the ad network SDK's ad type switch. */
public class AdTypeChecker {
    /** Whether the SDK config switches the ad type on for the placement. */
    public static boolean isSupported(String type, Context context, String posId) {
        return SdkContext.getInstance().getConfig().getInt(posId, type, 0) == 1;
    }
}
