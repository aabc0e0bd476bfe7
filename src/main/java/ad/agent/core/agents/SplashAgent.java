package ad.agent.core.agents;

import ad.agent.core.platform.ActivityTracker;
import ad.agent.core.platform.AdContainer;

/** A platform's splash ads, which wait for its init agent. */
public abstract class SplashAgent extends BaseAgent {
    public InitAgent initAd;

    public abstract void open(String adId, String adSlot, String adType, String adExtra);

    public abstract void loadAd(ActivityTracker tracker);

    public abstract void showAd(ActivityTracker tracker, AdContainer container);

    public abstract void closeAd();
}
