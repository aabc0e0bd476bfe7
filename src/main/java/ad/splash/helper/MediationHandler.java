package ad.splash.helper;

import ad.sdk.base.model.AdInfo;
import ad.sdk.common.util.log.Logger;

/** A handler of one kind of ad of the mediation dispatcher; the mediation SDK serves none of these kinds here. */
abstract class MediationHandler {
    private final String kind;

    MediationHandler(String kind) {
        this.kind = kind;
    }

    void log(String what) {
        Logger.notifyAdReady(kind, what);
    }

    /** No ad of this kind: the ad's own failure callback. */
    void noAd(AdInfo info) {
        info.reportError(kind, "no ad", "", "");
    }
}
