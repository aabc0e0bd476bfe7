package app.sdk.common.core.impl;

import android.app.Activity;
import android.content.Context;

import app.link.AppState;
import app.sdk.core.common.base.state.ActivityTracker;

/** The SDK's view of the app: its context and the activity on screen. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return AppState.getAppContext();
    }

    public Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getActivity();
    }
}
