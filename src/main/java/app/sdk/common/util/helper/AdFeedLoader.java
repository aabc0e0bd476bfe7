package app.sdk.common.util.helper;

import android.app.Application;

import app.sdk.core.core.config.ConfigValues;

/** The analytics agents' keys: the application's settings (meta-data) by name. */
public class AdFeedLoader {
    public static String getSetting(Application application, String name) {
        return ConfigValues.getInstance().getValueWithDefault(name, "");
    }
}
