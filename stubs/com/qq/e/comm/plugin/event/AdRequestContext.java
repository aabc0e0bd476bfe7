package com.qq.e.comm.plugin.event;

import org.json.JSONObject;

/** Stand-in for the ad network SDK's event context: the ad's placement, type, id and data. */
public class AdRequestContext {
    private Object posId;
    private Object adType;
    private String adId;
    private JSONObject adData;

    public AdRequestContext setPosId(Object posId) {
        this.posId = posId;
        return this;
    }

    public AdRequestContext setAdType(Object adType) {
        this.adType = adType;
        return this;
    }

    public AdRequestContext setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdRequestContext setAdData(JSONObject adData) {
        this.adData = adData;
        return this;
    }

    @Override
    public String toString() {
        return adType + "@" + posId + " " + adId;
    }
}
