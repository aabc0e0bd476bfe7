package com.xiaomi.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the vendor analytics SDK's event: its named values. */
public class Action {
    private final JSONObject params = new JSONObject();

    public Action addParam(String key, String value) {
        return put(key, value);
    }

    public Action addParam(String key, long value) {
        return put(key, value);
    }

    public Action addParam(String key, int value) {
        return put(key, value);
    }

    private Action put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
