package app.cache.core.util.common;

import android.content.Context;

import app.link.AppState;

/** The price popup's stored numbers: an int of a preferences file. */
public class AppContext {
    public static int getInt(String key, String file, int def) {
        return AppState.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, def);
    }
}
