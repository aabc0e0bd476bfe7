/*
 * Gives the ad layer the application context from AppState and the activity on top from the
 * app-wide ActivityTracker, both looked up anew on each call.
 */
package ad.lib.core.app.context;

import android.app.Activity;
import android.content.Context;

import app.link.AppState;
import app.sdk.core.common.base.state.ActivityTracker;

/** The ad layer's application and the activity on top. */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getActivity();
    }

    public Context getApplication() {
        return AppState.getAppContext();
    }
}
