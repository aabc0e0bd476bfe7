package com.qq.e.comm.plugin.feature;

import com.qq.e.comm.plugin.core.SdkContext;

/** Stand-in for the ad network SDK's feature switch: the config's feature value. */
public class FeatureSwitch {
    public static boolean isEnabled(boolean def) {
        return SdkContext.getInstance().getConfig().getInt("feature", def ? 1 : 0) == 1;
    }

    public static int getValue() {
        return SdkContext.getInstance().getConfig().getInt("feature", 0);
    }
}
