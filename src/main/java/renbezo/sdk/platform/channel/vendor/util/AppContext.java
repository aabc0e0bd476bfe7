/*
 * Hands the vendor channel the application context that AppState holds.
 */
package renbezo.sdk.platform.channel.vendor.util;

import android.content.Context;

import app.link.AppState;

/** The vendor channel's context. */
public class AppContext {
    public static Context getContext() {
        return AppState.getAppContext();
    }
}
