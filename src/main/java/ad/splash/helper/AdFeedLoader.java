/*
 * Handles banner ads with none available: saveAd and showAd report "no ad" through the AdInfo's
 * failure callback under the kind "banner", and the remaining methods only write a log line.
 */
package ad.splash.helper;

import ad.sdk.base.model.AdHolder;
import ad.sdk.base.model.AdInfo;

/** The mediation dispatcher's banner ads. */
public class AdFeedLoader extends MediationHandler {
    public AdFeedLoader() {
        super("banner");
    }

    public void initDecoder() {
        log("ready");
    }

    public void initBanner(AdInfo info) {
        log("cleared " + info.getTag());
    }

    public void saveAd(AdInfo info) {
        noAd(info);
    }

    public void showAd(AdInfo info, AdHolder holder) {
        noAd(info);
    }

    public void destroyAd(AdInfo info) {
        log("destroyed " + info.getTag());
    }

    public void onAdShown(AdInfo info) {
        log("shown " + info.getTag());
    }
}
