package ad.agent.core.agents;

import ad.agent.core.platform.AdSource;

/** A platform's start: initAd tells whether it is done. */
public abstract class InitAgent {
    public boolean initAd;

    /** Told when the start is done. */
    public interface InitCallback {
    }

    public abstract void initAd(AdSource source, InitCallback callback);
}
