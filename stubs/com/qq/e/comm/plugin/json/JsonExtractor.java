package com.qq.e.comm.plugin.json;

import org.json.JSONObject;

/** Stand-in for the ad network SDK's JSON unwrapper. */
public class JsonExtractor {
    private static final JsonExtractor INSTANCE = new JsonExtractor();

    public static JsonExtractor getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    /** The ad JSON inside its data wrapper, or itself without one. */
    public JSONObject unwrap(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        return data == null ? json : data;
    }
}
