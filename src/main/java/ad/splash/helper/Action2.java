/*
 * Handles dialog ads with none available: showDialog and destroyAd report "no ad" through the
 * AdInfo's failure callback under the kind "dialog", while the other methods only log.
 */
package ad.splash.helper;

import ad.sdk.base.model.AdHolder;
import ad.sdk.base.model.AdInfo;

/** The mediation dispatcher's dialog (message) ads. */
public class Action2 extends MediationHandler {
    public Action2() {
        super("dialog");
    }

    public void initDialog() {
        log("ready");
    }

    public void tag(AdInfo info) {
        log("cleared " + info.getTag());
    }

    public void showDialog(AdInfo info) {
        noAd(info);
    }

    public void destroyAd(AdInfo info, AdHolder holder) {
        noAd(info);
    }

    public void onDialog(AdInfo info) {
        log("closed " + info.getTag());
    }
}
