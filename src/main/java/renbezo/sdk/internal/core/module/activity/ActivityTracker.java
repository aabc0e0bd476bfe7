/*
 * Keeps one shared instance whose getActivity forwards to the core state tracker's instance, so
 * both report the same activity.
 */
package renbezo.sdk.internal.core.module.activity;

import android.app.Activity;

/** The activity on top, for the feed ads. */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return app.sdk.core.common.base.state.ActivityTracker.getInstance().getActivity();
    }
}
