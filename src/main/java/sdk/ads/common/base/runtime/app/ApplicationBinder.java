/*
 * Registers an activity-lifecycle callback whose only action is to hand each resumed activity to
 * ActivityTracker.
 */
package sdk.ads.common.base.runtime.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.sdk.core.common.base.state.ActivityTracker;

/** Binds the ad SDK to the application: it keeps the activity that the player sees. */
public class ApplicationBinder {
    /**
     * Static and never reset, so a second bind returns early even with a different application.
     */
    private static boolean bound;

    /**
     * synchronized makes the check and set of bound atomic, so two threads binding together
     * register one callback, not two.
     */
    public static synchronized void bind(Application application) {
        if (bound) {
            return;
        }
        bound = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Tracking on resume follows the activity last brought to the foreground; nothing
                // here clears it on pause or destroy.
                ActivityTracker.getInstance().setActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
