package com.qq.e.comm.plugin.model;

import org.json.JSONObject;

/** Stand-in for the ad network SDK's ad spec, read from its JSON. */
public class AdSpec {
    private final JSONObject json;

    public AdSpec(JSONObject json) {
        this.json = json;
    }

    public int getMaxVersion() {
        return json.optInt("maxVersion", Integer.MAX_VALUE);
    }

    public int getMinVersion() {
        return json.optInt("minVersion", 0);
    }

    public boolean isReportCheckEnabled() {
        return json.optBoolean("reportCheck");
    }

    public String getExposureSign() {
        return json.optString("exposureSign");
    }
}
