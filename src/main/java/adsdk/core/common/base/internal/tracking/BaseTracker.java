/*
 * Holds a context and a tracker key, and sends AdActions to the vendor Analytics tracker for that
 * key.
 */
package adsdk.core.common.base.internal.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

/** Sends ad events to the vendor's analytics under this tracker's key. */
public class BaseTracker {
    public final Context context;
    public final String config;

    public BaseTracker(Context context, String config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Names the action after the event's enum constant, and adds an "extra" parameter only when
     * extra is non-null.
     */
    public AdAction buildAction(String config, AdEvent event, Object adInfo, String extra) {
        AdAction action = new AdAction(event.name());
        if (extra != null) {
            action.addParam("extra", extra);
        }
        return action;
    }

    public void trackAction(AdAction action) {
        // The tracker is looked up on every send, by this instance's config field.
        Analytics.getInstance(context).getTracker(config).track(action);
    }
}
