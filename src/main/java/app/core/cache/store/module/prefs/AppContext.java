package app.core.cache.store.module.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.link.AppState;

/** Preferences by key and file; an empty file name is the app's default file. */
public class AppContext {
    private static SharedPreferences prefs(String file) {
        Context context = AppState.getAppContext();
        return context.getSharedPreferences(file.isEmpty() ? context.getPackageName() + "_preferences" : file, Context.MODE_PRIVATE);
    }

    /** Whether the key is stored. */
    public static boolean contains(String key, String file) {
        return prefs(file).contains(key);
    }

    /** A value stored under the key as another type reads as the default. */
    public static long getLong(String key, String file, int def) {
        try {
            return prefs(file).getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String getString(String key, String file, String def) {
        return prefs(file).getString(key, def);
    }

    public static void putLong(String key, String file, long value) {
        prefs(file).edit().putLong(key, value).apply();
    }

    public static void putString(String key, String file, String value) {
        prefs(file).edit().putString(key, value).apply();
    }
}
