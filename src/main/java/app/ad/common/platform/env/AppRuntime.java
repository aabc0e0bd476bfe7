/*
 * Gives native ad code one shared access point to the app context, its Application and the
 * activity that ActivityTracker reports as current.
 */
package app.ad.common.platform.env;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.link.AppState;
import app.sdk.core.common.base.state.ActivityTracker;

/** The app as the native ads see it: its context and top activity. */
public class AppRuntime {
    private static final AppRuntime INSTANCE = new AppRuntime();

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityTracker.getInstance().getActivity();
    }

    public Context getContext() {
        return AppState.getAppContext();
    }

    /**
     * The cast assumes AppState holds the application context; any other Context would throw
     * ClassCastException.
     */
    public Application getApplication() {
        return (Application) AppState.getAppContext();
    }
}
