/*
 * Gives one shared ConfigHolder whose getString returns forKey's value for a key unchanged.
 */
package framework.core.base.common.config;

import app.sdk.core.core.common.ConfigHolder;

/** The sign-in layer's settings (see ConfigHolder). */
public class ConfigReader extends ConfigHolder {
    /**
     * Created eagerly when the class loads.
     */
    private static final ConfigReader INSTANCE = new ConfigReader();

    public static ConfigReader getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return forKey(key);
    }
}
