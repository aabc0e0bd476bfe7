package ad.splash.helper;

import ad.sdk.common.util.log.Logger;

/** The mediation SDK's start: ready once its cache for a tag loaded (the stand-in SDK has nothing to load). */
public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();
    private boolean enabled;

    public interface InitCallback {
        void onSuccess();
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void loadCache(String tag, InitCallback callback) {
        enabled = true;
        Logger.notifyAdReady("AdSdkManager", "ready for " + tag);
        callback.onSuccess();
    }
}
