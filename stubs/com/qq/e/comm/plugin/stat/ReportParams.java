package com.qq.e.comm.plugin.stat;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ad network SDK's report values. */
public class ReportParams {
    private final JSONObject values = new JSONObject();

    public ReportParams put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
