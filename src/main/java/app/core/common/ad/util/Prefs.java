/*
 * Reads and writes ad counter ints and strings in the "ad_prefs" file, looked up through the app
 * context from AppState on each call.
 */
package app.core.common.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.link.AppState;

/** The ad counters' stored values. */
public class Prefs {
    private static SharedPreferences prefs() {
        return AppState.getAppContext().getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static int getInt(String key, int def) {
        // Nothing catches the error here, so a key stored as another type throws
        // ClassCastException to the caller.
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
