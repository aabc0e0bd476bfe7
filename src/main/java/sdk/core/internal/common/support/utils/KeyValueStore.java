package sdk.core.internal.common.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad SDK's stored values, in a preferences file of the given name. */
public class KeyValueStore {
    private final String name;

    public KeyValueStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
