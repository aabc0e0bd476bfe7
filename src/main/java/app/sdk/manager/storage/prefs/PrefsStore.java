/*
 * Reads and writes strings in the application's SharedPreferences file "sdk_prefs", fetched again
 * on every call. putString uses apply, so the value is readable at once but reaches disk in the
 * background.
 */
package app.sdk.manager.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.link.AppState;

/** The SDK's stored values. */
public class PrefsStore {
    private static SharedPreferences prefs() {
        return AppState.getAppContext().getSharedPreferences("sdk_prefs", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }
}
