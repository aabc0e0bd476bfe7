package core.sdk.common.support.log;

import android.app.Activity;

import com.y.lqi.AnalyticsDispatcher;

/** Starts the analytics' page of a screen. */
public class SessionTracker {
    public static void init(Activity activity) {
        AnalyticsDispatcher.getInstance().onPageStart(activity.getClass().getSimpleName());
    }
}
