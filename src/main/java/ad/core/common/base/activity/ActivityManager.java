/*
 * Gives the reward-video layer the current activity, as the app-wide ActivityTracker holds it.
 */
package ad.core.common.base.activity;

import android.app.Activity;

import app.sdk.core.common.base.state.ActivityTracker;

/** The activity on top, for the reward-video layer. */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return ActivityTracker.getInstance().getActivity();
    }

    /**
     * Returns the same activity as getActivity; no separate top-of-stack lookup is done.
     */
    public Activity getTopActivity() {
        return getActivity();
    }
}
