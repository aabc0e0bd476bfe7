package ad.splash.helper;

import ad.sdk.base.model.AdHolder;
import ad.sdk.base.model.AdInfo;

/** The mediation dispatcher's splash ads and their cache. */
public class AdSource extends MediationHandler {
    public AdSource() {
        super("splash");
    }

    public void initSource() {
        log("ready");
    }

    public void getTag(AdInfo info) {
        log("cleared " + info.getTag());
    }

    public void handleAdLoad(AdInfo info) {
        noAd(info);
    }

    public void loadAd(AdInfo info, AdHolder holder) {
        noAd(info);
    }

    /** The cached splash ad: none without an ad. */
    public Object getAdCache(AdInfo info) {
        return null;
    }

    public void saveAd(AdInfo info) {
        log("saved " + info.getTag());
    }
}
