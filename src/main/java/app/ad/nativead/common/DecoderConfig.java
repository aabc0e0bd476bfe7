package app.ad.nativead.common;

import android.util.Log;

/** A native template's settings: its style and how long its close button waits. */
public class DecoderConfig {
    private final int adType;
    private final int closeDelay;

    public DecoderConfig(int adType, int closeDelay) {
        this.adType = adType;
        this.closeDelay = closeDelay;
    }

    /** The template style. */
    public int getAdType() {
        return adType;
    }

    /** How long the close button waits, in milliseconds. */
    public int getCloseDelay() {
        return closeDelay;
    }

    public void logAd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
