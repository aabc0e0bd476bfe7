package adsdk.core.common.base.impl.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.internal.core.base.common.model.HttpResponse;
import renbezo.sdk.internal.core.module.event.AdEventTracker;

/** A banner ad's events (view, click, close), to the game's analytics under the entry's name (AdEventTracker). */
public class AdEntry<T extends BaseAdInfo> extends AdEventTracker<T> {
    public AdEntry(Context context, String name) {
        super(context, name);
    }

    public void report(AdEvent event, T ad) {
        track(event, ad);
    }

    /** A click, with where the ad view was touched. */
    public void report(AdEvent event, T ad, HttpResponse touch) {
        track(event, ad, String.valueOf(touch));
    }
}
