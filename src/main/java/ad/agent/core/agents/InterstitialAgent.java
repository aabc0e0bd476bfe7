/*
 * Declares the steps a platform's interstitial agent must give for an ad request, each taking the
 * request's tracker: load, request, show, display, close and dismiss.
 */
package ad.agent.core.agents;

import ad.agent.core.platform.ActivityTracker;

/** A platform's interstitial ads. */
public abstract class InterstitialAgent extends BaseAgent {
    public abstract void loadAd(ActivityTracker tracker);

    public abstract void requestAd(ActivityTracker tracker);

    public abstract void showAd(ActivityTracker tracker);

    public abstract void displayAd(ActivityTracker tracker);

    public abstract void closeAd(ActivityTracker tracker);

    public abstract void dismissAd(ActivityTracker tracker);
}
