package com.qq.e.comm.plugin.core.config;

import org.json.JSONObject;

/**
 * Stand-in for the ad network SDK's settings: read from the config the SDK was started with (a JSON object whose
 * per-placement values sit in an object under the placement id and stand before the general ones).
 */
public class ConfigReader {
    private final JSONObject config;

    public ConfigReader(JSONObject config) {
        this.config = config == null ? new JSONObject() : config;
    }

    private JSONObject placement(String posId) {
        JSONObject values = posId == null ? null : config.optJSONObject(posId);
        return values == null ? config : values;
    }

    public int getInt(String key, int def) {
        return config.optInt(key, def);
    }

    public int getInt(String posId, String key, int def) {
        return placement(posId).optInt(key, config.optInt(key, def));
    }

    public int getInteger(String key, int def) {
        return getInt(key, def);
    }

    public int getIntForPos(String posId, String key, int def) {
        return getInt(posId, key, def);
    }

    public int getIntForPlacement(String key, String posId, int def) {
        return getInt(posId, key, def);
    }

    public int getIntegerForPosId(String key, String posId, int def) {
        return getInt(posId, key, def);
    }

    public int getPlacementInt(String key, String posId, int def) {
        return getInt(posId, key, def);
    }

    public String getString(String key) {
        return config.optString(key, null);
    }

    public String getString(String key, String def) {
        return config.optString(key, def);
    }

    public String getString(String posId, String key, String def) {
        return placement(posId).optString(key, config.optString(key, def));
    }

    /** The value of the key, or the default. */
    public String readValue(String key, String def) {
        return getString(key, def);
    }

    /** 1 when the key's setting equals the value, else 0, or the default without the setting. */
    public int compareValue(String key, Object value, int def) {
        return config.has(key) ? (String.valueOf(value).equals(config.optString(key)) ? 1 : 0) : def;
    }
}
