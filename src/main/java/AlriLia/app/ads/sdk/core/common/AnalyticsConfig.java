package AlriLia.app.ads.sdk.core.common;

import android.text.TextUtils;

import sdk.ads.common.base.runtime.util.AppContext;

/** Which id the ad SDK's analytics events go under. */
public class AnalyticsConfig {
    /** Events go under a generated id while the SDK has no device id. */
    public static boolean isGuidEnabled() {
        return TextUtils.isEmpty(AppContext.getDeviceId());
    }
}
