/*
 * Gives the ad core one shared instance that hands out the application context.
 */
package app.core.common.common.ad;

import android.content.Context;

import app.link.AppState;

/** The application's context for the ad core. */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        // Asks AppState on every call instead of keeping the context.
        return AppState.getAppContext();
    }
}
