/*
 * Declares what a platform's banner agent must do for an ad request: load it, show it in the
 * game's container, and close it.
 */
package ad.agent.core.agents;

import ad.agent.core.platform.ActivityTracker;
import ad.agent.core.platform.AdContainer;

/** A platform's banner ads. */
public abstract class BannerAgent extends BaseAgent {
    public abstract void loadAd(ActivityTracker tracker);

    public abstract void showAd(ActivityTracker tracker, AdContainer container);

    public abstract void closeAd(ActivityTracker tracker);
}
