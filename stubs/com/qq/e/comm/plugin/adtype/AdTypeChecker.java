package com.qq.e.comm.plugin.adtype;

import com.qq.e.comm.plugin.model.AdInfo;

/** Stand-in for the ad network SDK's ad type checks: native ads are primary. */
public class AdTypeChecker {
    public static boolean isPrimaryType(AdInfo adInfo) {
        return adInfo.getAdType() == AdType.NATIVEEXPRESSAD.value || adInfo.getAdType() == AdType.NATIVEUNIFIEDAD.value;
    }

    public static boolean isSecondaryType(AdInfo adInfo) {
        return !isPrimaryType(adInfo);
    }
}
