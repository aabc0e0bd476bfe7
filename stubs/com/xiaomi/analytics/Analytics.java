package com.xiaomi.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the vendor analytics SDK (an outside analytics service): each event that reaches a tracker is logged
 * (tag "Analytics") with its tracker, name and values, which stands for the upload.
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    private boolean debugOn;

    public static Analytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setDebugOn(boolean debugOn) {
        this.debugOn = debugOn;
    }

    public Tracker getTracker(final String key) {
        return new Tracker() {
            @Override
            public void track(Action action) {
                Log.i("Analytics", key + " " + action);
            }

            @Override
            public void track(String event, Action action, LogEvent.IdType idType) {
                Log.i("Analytics", key + " " + event + " " + idType + " " + action);
            }
        };
    }

    /** One tracker of events. */
    public interface Tracker {
        void track(Action action);

        void track(String event, Action action, LogEvent.IdType idType);
    }
}
