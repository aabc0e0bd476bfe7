/*
 * A shared singleton that returns AppState's context cast to Application, so it throws
 * ClassCastException if that context is not one.
 */
package app.ad.nativead.core;

import android.app.Application;

import app.link.AppState;

/** The native ads' application. */
public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return (Application) AppState.getAppContext();
    }
}
