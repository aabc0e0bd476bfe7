/*
 * Declares the five steps a platform's message-ad agent must give for an ad request, each taking
 * the request's tracker: fetch, request, preload, load and prepare.
 */
package ad.agent.core.agents;

import ad.agent.core.platform.ActivityTracker;

/** A platform's message ads. */
public abstract class MsgAgent extends BaseAgent {
    public abstract void fetchAd(ActivityTracker tracker);

    public abstract void requestAd(ActivityTracker tracker);

    public abstract void preloadAd(ActivityTracker tracker);

    public abstract void loadAd(ActivityTracker tracker);

    public abstract void prepareAd(ActivityTracker tracker);
}
