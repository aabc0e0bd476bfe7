/*
 * Reads one boolean switch from the private plugin_prefs preferences, giving def when the key is
 * absent.
 */
package app.plugin.common.lib.util;

import android.content.Context;

import app.link.AppState;

/** The plug-in's stored switches. */
public class PrefsStore {
    public static boolean getBoolean(String key, boolean def) {
        return AppState.getAppContext().getSharedPreferences("plugin_prefs", Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
