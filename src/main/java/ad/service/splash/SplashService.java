/*
 * Routes an ActivityTracker's slot through the handler that interstitials() returns: load requests
 * the ad, open shows or requests it, close releases it and clearTimeOut destroys it. The two
 * openSplash overloads instead hand report tags, or an AdInfo built from the tracker, to the
 * Placeholder singleton. loadSource stores an Application, and destroy only logs it.
 */
package ad.service.splash;

import android.app.Application;
import android.app.Activity;

import java.util.HashMap;

import ad.agent.core.platform.ActivityTracker;
import ad.agent.core.platform.AdContainer;
import ad.lib.mediation.model.AdHost;
import ad.lib.mediation.model.AdSlot;
import ad.sdk.base.model.AdInfo;
import ad.splash.helper.Placeholder;
import app.sdk.core.common.util.Logger;

/**
 * The splash platform's ads, through the mediation dispatcher: its full-screen interstitial handler loads, shows,
 * closes and drops each ad of a request, and splashes go to the dispatcher itself.
 */
public class SplashService {
    private static final SplashService INSTANCE = new SplashService();
    private Application application;

    public static SplashService getInstance() {
        return INSTANCE;
    }

    /**
     * Read on every call, so each action uses whatever bannerView Placeholder holds at that
     * moment.
     */
    private static ad.splash.helper.ActivityTracker interstitials() {
        return Placeholder.getInstance().bannerView;
    }

    public void loadSource(Application application) {
        this.application = application;
    }

    public void load(ActivityTracker tracker) {
        interstitials().loadAd(tracker.getSlot());
    }

    /** Shows the request's ad once loaded; else loads it, and its slot answers. */
    public void open(ActivityTracker tracker, AdContainer container) {
        AdSlot slot = tracker.getSlot();
        // An unloaded slot is only requested, so this call shows nothing; a loaded one is shown in
        // a new AdHost around the container's activity.
        if (slot.isLoaded()) {
            interstitials().showAd(slot, new AdHost(container.getActivity()));
        } else {
            interstitials().loadAd(slot);
        }
    }

    public void close(ActivityTracker tracker) {
        interstitials().release(tracker.getSlot());
    }

    public void clearTimeOut(ActivityTracker tracker) {
        interstitials().destroyAd(tracker.getSlot());
    }

    public void destroy(Activity target) {
        Logger.log("SplashService", "destroyed with " + target + " of " + application);
    }

    public void openSplash(String name, String requestTag, String cancelTag, String reportTag) {
        Placeholder.getInstance().reportAd(name, requestTag, cancelTag, reportTag);
    }

    public void openSplash(ActivityTracker tracker, String extra) {
        // Only position and tagName are set, so the AdSlot constructor receives null for the tag
        // and action values, and getAction returns an empty string.
        HashMap<String, String> values = new HashMap<>();
        values.put("position", tracker.getAdName());
        values.put("tagName", tracker.getSlot().getTagId());
        Placeholder.getInstance().initAd(new AdInfo(values), extra);
    }
}
