package com.qq.e.comm.plugin.sdk;

import android.content.Context;

import com.qq.e.comm.plugin.core.config.ConfigReader;

/** Stand-in for the ad network SDK's context as its ad helpers see it (see core.SdkContext). */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return com.qq.e.comm.plugin.core.SdkContext.getInstance().getContext();
    }

    public ConfigReader getConfig() {
        return com.qq.e.comm.plugin.core.SdkContext.getInstance().getConfig();
    }
}
