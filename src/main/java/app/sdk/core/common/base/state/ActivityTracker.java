/*
 * Process-wide holder for one Activity, kept through a WeakReference so the tracker does not keep
 * it from being collected; the single instance comes from a static holder class.
 */
package app.sdk.core.common.base.state;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityTracker {
    public ActivityTracker() {

    }

    public static ActivityTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {

        public static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    public WeakReference<Activity> activityRef;

    public void setActivity(Activity activity) {
        Activity tmp = getActivity();
        // Replaces the reference only when the stored activity was collected or differs.
        if (tmp == null || tmp != activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    public Activity getActivity() {
        WeakReference<Activity> ref = activityRef;
        return ref != null ? ref.get() : null;
    }
}
