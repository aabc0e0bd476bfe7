package app.sdk.bridge.util;

import android.app.Activity;

import app.sdk.core.common.util.Logger;

/** Holds the game's activity for the SDK's debug window. */
public class Placeholder {
    private static final Placeholder INSTANCE = new Placeholder();
    private Activity application;

    public static Placeholder getInstance() {
        return INSTANCE;
    }

    public void setApplication(Activity activity) {
        this.application = activity;
    }

    public void showDialog() {
        Logger.warn("Placeholder", "showDialog on " + application + ": not joined yet");
    }
}
