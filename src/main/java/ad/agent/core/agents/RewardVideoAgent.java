/*
 * Declares how a platform's rewarded-video agent loads, shows and closes the ad of a request's
 * tracker.
 */
package ad.agent.core.agents;

import ad.agent.core.platform.ActivityTracker;

/** A platform's rewarded-video ads. */
public abstract class RewardVideoAgent extends BaseAgent {
    public abstract void loadAd(ActivityTracker tracker);

    public abstract void showAd(ActivityTracker tracker);

    public abstract void closeAd(ActivityTracker tracker);
}
