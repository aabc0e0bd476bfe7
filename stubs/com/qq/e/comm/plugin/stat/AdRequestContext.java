package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.model.AdInfo;

/** Stand-in for the ad network SDK's stats context: the ad's placement. */
public class AdRequestContext {
    private final String posId;

    private AdRequestContext(String posId) {
        this.posId = posId;
    }

    public static AdRequestContext from(AdInfo adInfo) {
        return new AdRequestContext(adInfo.getPosId());
    }

    @Override
    public String toString() {
        return posId;
    }
}
