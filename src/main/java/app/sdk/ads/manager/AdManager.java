package app.sdk.ads.manager;

import app.sdk.core.common.util.ThreadRunner;

/**
 * The app's own ad for the game's screen: the splash ad at the position "splash" (its mediation tag id is the
 * setting ad_tag_splash), opened on the main thread through the ad module as the game's ads are; its slot
 * reports to the game.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showAd() {
        ThreadRunner.execute(() -> ad.agent.core.base.Action2.getInstance().openAd("splash", "showAd"));
    }
}
