/*
 * Loads the application's manifest meta-data into a Bundle on the first getInstance call and keeps
 * it for the life of the process. Values come back as text through String.valueOf, so a number
 * setting of 5 reads as "5". If the package can't be found, an empty bundle is used and every
 * lookup returns null.
 */
package app.sdk.core.core.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.TreeSet;

import app.link.AppState;

/** The SDK's settings: the application's meta-data in its manifest, read once. */
public class ConfigValues {
    private static ConfigValues instance;
    private final Bundle values;

    private ConfigValues(Bundle values) {
        // metaData is null when the manifest declares none, and the empty bundle keeps getValue
        // from failing.
        this.values = values != null ? values : new Bundle();
    }

    /**
     * Synchronized, so two threads that call first still build only one instance.
     */
    public static synchronized ConfigValues getInstance() {
        if (instance == null) {
            Context context = AppState.getAppContext();
            try {
                instance = new ConfigValues(context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData);
            } catch (PackageManager.NameNotFoundException e) {
                instance = new ConfigValues(null);
            }
        }
        return instance;
    }

    public String getValue(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The names of all settings, sorted. */
    public TreeSet<String> getKeys() {
        return new TreeSet<>(values.keySet());
    }

    /**
     * def is used only when the key is absent; a present empty string is returned as is.
     */
    public String getValueWithDefault(String key, String def) {
        String value = getValue(key);
        return value == null ? def : value;
    }
}
