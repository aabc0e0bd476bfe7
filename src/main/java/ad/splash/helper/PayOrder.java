/*
 * Handles rewarded ads with none available: clearAd and showAd report "no ad" to the AdInfo under
 * the kind "reward", while initPay, setRewarded and onAdLoaded only log.
 */
package ad.splash.helper;

import ad.sdk.base.model.AdHolder;
import ad.sdk.base.model.AdInfo;

/** The mediation dispatcher's rewarded ads. */
public class PayOrder extends MediationHandler {
    public PayOrder() {
        super("reward");
    }

    public void initPay() {
        log("ready");
    }

    public void setRewarded(AdInfo info) {
        log("cleared " + info.getTag());
    }

    public void clearAd(AdInfo info) {
        noAd(info);
    }

    public void showAd(AdInfo info, AdHolder holder) {
        noAd(info);
    }

    public void onAdLoaded(AdInfo info) {
        log("loaded " + info.getTag());
    }
}
