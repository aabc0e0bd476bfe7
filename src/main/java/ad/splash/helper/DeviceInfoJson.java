package ad.splash.helper;

import android.view.View;

import ad.sdk.base.model.AdHolder;
import ad.sdk.base.model.AdInfo;

/** The mediation dispatcher's native ads. */
public class DeviceInfoJson extends MediationHandler {
    public DeviceInfoJson() {
        super("native");
    }

    public void initConfig() {
        log("ready");
    }

    public void loadAd(AdInfo info) {
        noAd(info);
    }

    public void showAd(AdInfo info, AdHolder holder) {
        noAd(info);
    }

    public void destroyAd(AdInfo info) {
        log("destroyed " + info.getTag());
    }

    /** The native ad's view: none without an ad. */
    public View getAdView(AdInfo info) {
        return null;
    }
}
