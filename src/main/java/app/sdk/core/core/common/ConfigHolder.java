package app.sdk.core.core.common;

import app.sdk.core.core.config.ConfigValues;

/** Names that the SDK's settings give, by key. */
public class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public String forKey(String key) {
        return ConfigValues.getInstance().getValue(key);
    }
}
