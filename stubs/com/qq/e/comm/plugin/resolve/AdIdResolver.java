package com.qq.e.comm.plugin.resolve;

import com.qq.e.comm.plugin.core.SdkContext;

/** Stand-in for the ad network SDK's id-based settings, from its config. */
public class AdIdResolver {
    private static final AdIdResolver INSTANCE = new AdIdResolver();

    public static AdIdResolver getInstance() {
        return INSTANCE;
    }

    public int getInt(String appId, String key, int def) {
        return SdkContext.getInstance().getConfig().getInt(appId, key, def);
    }
}
