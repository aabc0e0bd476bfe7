package AlriLia.app.ads.sdk.core.util;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Ad kinds. */
public class Action2 {
    /** Whether the ad has no video to play, count down or stop. */
    public static boolean accelerometer(BaseAdInfo adInfo) {
        return adInfo != null && !adInfo.isVideoAd();
    }
}
