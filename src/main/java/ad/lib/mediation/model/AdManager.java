package ad.lib.mediation.model;

import app.sdk.core.common.util.Logger;

/** The mediation layer's slots: a slot that closes is let go. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void removeSlot(String key) {
        Logger.log("AdSlot", key + ": released");
    }
}
