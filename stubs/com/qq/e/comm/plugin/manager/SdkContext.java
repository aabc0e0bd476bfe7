package com.qq.e.comm.plugin.manager;

import android.content.Context;

import com.qq.e.comm.plugin.core.config.ConfigReader;

/** Stand-in for the ad network SDK's context as its ad managers see it (see core.SdkContext). */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return com.qq.e.comm.plugin.core.SdkContext.getInstance().getContext();
    }

    public ConfigReader getSettings() {
        return com.qq.e.comm.plugin.core.SdkContext.getInstance().getSettings();
    }

    public com.qq.e.comm.plugin.core.SdkContext.DeviceStatus getDeviceStatus() {
        return com.qq.e.comm.plugin.core.SdkContext.getInstance().getDeviceStatus();
    }
}
