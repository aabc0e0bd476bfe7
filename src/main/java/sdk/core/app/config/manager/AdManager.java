package sdk.core.app.config.manager;

import android.content.Context;

import app.link.AppState;

/** The native layer's settings: the app's context, and whether the native resolver is on. */
public class AdManager {
    private static final AdManager CONFIG = new AdManager();
    public volatile boolean enabled;

    public static AdManager getConfig() {
        return CONFIG;
    }

    public Context getContext() {
        return AppState.getAppContext();
    }

    public boolean isEnabled() {
        return enabled;
    }
}
