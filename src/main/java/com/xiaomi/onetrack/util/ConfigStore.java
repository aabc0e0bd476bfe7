package com.xiaomi.onetrack.util;

import com.xiaomi.onetrack.config.ConfigSync;

import org.json.JSONObject;

import app.sdk.core.core.config.ConfigValues;

/** The tracker's server addresses (settings onetrack_upload_url and onetrack_config_url), and where its AB rules go. */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public String getUploadUrl() {
        return ConfigValues.getInstance().getValueWithDefault("onetrack_upload_url", "");
    }

    public String getConfigUrl() {
        return ConfigValues.getInstance().getValueWithDefault("onetrack_config_url", "");
    }

    /** The AB rules of a fetched config: each project whose config is stale is asked for again. */
    public void applyConfig(JSONObject abRules) {
        ConfigSync.submitResult(abRules);
    }
}
