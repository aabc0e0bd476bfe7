package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.plugin.core.SdkContext;

/** This device's id for the ad network: the install's unique id. */
public class DeviceIdUtils {
    public static String getDeviceId() {
        return SdkContext.getInstance().getIdentity().getUniqueId();
    }

    public static String getId() {
        return getDeviceId();
    }
}
