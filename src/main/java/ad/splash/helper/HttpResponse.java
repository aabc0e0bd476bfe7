/*
 * Handles app-open ads by logging only: "ready" from initApp, and the ad's tag from removeAd.
 */
package ad.splash.helper;

import ad.sdk.base.model.AdInfo;

/** The mediation dispatcher's app-open ads. */
public class HttpResponse extends MediationHandler {
    public HttpResponse() {
        super("app-open");
    }

    public void initApp() {
        log("ready");
    }

    public void removeAd(AdInfo info) {
        log("removed " + info.getTag());
    }
}
