/*
 * Holds static tracking switches and derives upload and timing decisions from them. enabled is a
 * synchronized flag set by callers. canUpload needs both ids from the config2 ConfigManager and an
 * unset feature flag, canTrack follows network connectivity, and getInterval picks a wait time per
 * network type.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.FeatureFlags;
import com.xiaomi.onetrack.util.Logger;

public class TrackConfig {

    private volatile static boolean enabled = false;
    private static String TAG = HexDecryptUtils.decrypt(new byte[] {}, 172);

    private volatile static boolean configLoaded = true;

    public static synchronized boolean getEnabled() {
        return enabled;
    }

    public static boolean canUpload() {

        boolean canUpload = false;
        try {
            com.xiaomi.onetrack.config2.ConfigManager config = com.xiaomi.onetrack.config2.ConfigManager.getInstance();
            String[] ids = config.getIds();
            // The first and second ids must both be non-empty; an array shorter than two throws,
            // which is caught and leaves false.
            boolean hasIds = !TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1]);
            boolean nodata = FeatureFlags.isFlagSet(TAG);
            canUpload = hasIds && !nodata;

        } catch (Exception ex) {
            Logger.logException(TAG, Base64DecryptUtils.decrypt(new byte[] {}, 137), ex);
        }
        return canUpload;
    }

    public static synchronized void setEnabled(boolean enabled) {
        TrackConfig.enabled = enabled;
    }

    public static boolean canTrack() {
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * Debug mode returns 0 at once. Otherwise the value at networkType + 1 in
     * ConfigManager.getSampleRates() is used, and any failure there, such as a missing entry or a
     * non-Integer value, keeps the 60000 default.
     */
    public static int getInterval(int networkType) {
        if (Logger.debugMode) {
            Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[] {}, 102));
            return 0;
        }
        int interval = 60000;
        try {
            interval = (Integer) ConfigManager.getSampleRates().get(networkType + 1);
        } catch (Exception ex) {
        }

        Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[] {}, 7) + interval);
        return interval;

    }
}
