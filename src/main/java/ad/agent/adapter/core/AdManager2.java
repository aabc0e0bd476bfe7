package ad.agent.adapter.core;

import android.app.Activity;

import app.sdk.core.common.base.state.ActivityTracker;

/** The activity that the ad platforms show their ads over. */
public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public Activity getTarget() {
        return ActivityTracker.getInstance().getActivity();
    }
}
