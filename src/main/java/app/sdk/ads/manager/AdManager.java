package app.sdk.ads.manager;

import app.sdk.core.common.util.Logger;

/** The ads' entry point for the game's screen; the ad part joins it in its own issue. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showAd() {
        Logger.warn("AdManager", "showAd: not joined yet");
    }
}
