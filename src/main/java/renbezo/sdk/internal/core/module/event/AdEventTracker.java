package renbezo.sdk.internal.core.module.event;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.y.lqi.AnalyticsDispatcher;

/** A feed ad's events (view, click, close), to the game's analytics under the tracker's name. */
public class AdEventTracker<T extends BaseAdInfo> {
    private final Context context;
    private final String name;

    public AdEventTracker(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void track(AdEvent event, T ad) {
        AnalyticsDispatcher.getInstance().event(context, name + event, ad == null ? "" : ad.getUpId());
    }

    /** A click, with where the ad view was touched. */
    public void track(AdEvent event, T ad, String where) {
        AnalyticsDispatcher.getInstance().event(context, name + event, (ad == null ? "" : ad.getUpId()) + "@" + where);
    }
}
