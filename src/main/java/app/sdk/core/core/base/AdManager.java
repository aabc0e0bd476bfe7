package app.sdk.core.core.base;

import android.content.Context;

import app.link.AppState;

/** The SDK's application, for the callers that report with it. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public Context getApplication() {
        return AppState.getAppContext();
    }
}
