/*
 * Stores analytics ints and longs, and reads strings, in the "analytics_prefs" file. The file is
 * looked up again on each call through the app context from AppState.
 */
package app.analytics.core.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.link.AppState;

/** The analytics' stored counters, times and dates; a value stored as another type reads as the default. */
public class PrefsStore {
    private static SharedPreferences prefs() {
        return AppState.getAppContext().getSharedPreferences("analytics_prefs", Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        // apply() hands the write to the background, so a read made right after it still sees the
        // new value in memory.
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        try {
            return prefs().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long def) {
        try {
            return prefs().getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String getString(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }
}
