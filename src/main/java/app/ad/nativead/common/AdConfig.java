package app.ad.nativead.common;

import android.util.Log;

/** A native banner's settings: its layout type and where its close button goes. */
public class AdConfig {
    private final int layoutType;
    private final String closePosition;

    public AdConfig(int layoutType, String closePosition) {
        this.layoutType = layoutType;
        this.closePosition = closePosition;
    }

    /** The banner's layout: 9-11 built around the ad's own view, the others from the template. */
    public int getLayoutType() {
        return layoutType;
    }

    public String getClosePosition() {
        return closePosition;
    }

    /** Reports an event of the banner to the log. */
    public void reportEvent(String event, String reason, String extra, String detail) {
        Log.w("AdConfig", layoutType + " " + event + " " + reason + " " + extra + " " + detail);
    }
}
