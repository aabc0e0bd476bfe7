package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdInfo;
import com.qq.e.comm.plugin.core.SdkContext;

/** Stand-in for the ad network SDK's splash switch. */
public class SplashUtil {
    /** Whether the config switches splash ads on for the ad's placement. */
    public static boolean isSupported(AdInfo adInfo) {
        return SdkContext.getInstance().getConfig().getInt(adInfo.getPosId(), "splash", 0) == 1;
    }
}
