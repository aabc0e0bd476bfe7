/*
 * Both getters read the context that AppState holds.
 */
package renbezo.sdk.internal.core.module.util;

import android.app.Application;
import android.content.Context;

import app.link.AppState;

/** The feed ads' context and application. */
public class SdkContext {
    public static Context getContext() {
        return AppState.getAppContext();
    }

    public static Application getApplication() {
        // The cast assumes that context's application context is an Application; anything else
        // throws ClassCastException.
        return (Application) AppState.getAppContext().getApplicationContext();
    }
}
