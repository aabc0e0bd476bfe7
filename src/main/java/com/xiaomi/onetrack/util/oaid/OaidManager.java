/*
 * Hands out one shared OaidManager and resolves the device OAID through it, caching the first
 * non-empty value. getOaid runs under a lock and tries sources in order: DeviceUtils when the
 * feature flag is on, otherwise the vendor helper and then the generic helper, stopping at the
 * first non-empty result. Each uncached call counts as one attempt, and after MAX_RETRY_COUNT
 * attempts no further lookups are made.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.util.DeviceUtils;
import com.xiaomi.onetrack.util.EnvironmentUtils;
import com.xiaomi.onetrack.util.FeatureFlags;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.oaid.helpers.GenericOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.VendorOaidHelper;

public class OaidManager {
    private static final String TAG = "";
    private volatile static OaidManager sInstance;

    private volatile boolean loaded = false;
    private volatile String oaid = "";
    private final int MAX_RETRY_COUNT = 3;
    private volatile int retryCount = 0;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static OaidManager getInstance() {
        if (sInstance == null) {
            synchronized (OaidManager.class) {
                if (sInstance == null) {
                    sInstance = new OaidManager();
                }
            }
        }
        return sInstance;
    }

    private boolean isRetryExhausted() {
        return retryCount >= MAX_RETRY_COUNT;
    }

    public String getOaid(Context context) {
        synchronized (oaid) {
            // In a restricted environment no lookup is made. Debug builds fail fast with an
            // exception, while other builds log an error and return an empty string.
            if (EnvironmentUtils.isRestricted()) {
                if (Logger.debugMode) {
                    throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 197));
                } else {
                    Logger.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 3));
                }
                return "";
            }

            // 正常逻辑
            if (oaid != null && !oaid.equals("")) {
                return oaid;
            } else if (isRetryExhausted()) {
                Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 4));
                return oaid;
            }

            // With the flag on, the DeviceUtils result is stored and returned even if empty, and
            // the helpers are not tried.
            if (FeatureFlags.isEnabled()) {
                oaid = DeviceUtils.getOaid(context);
                retryCount++;
                return oaid;
            }

            String vendorOaid = new VendorOaidHelper().getOaid(context);
            if (vendorOaid != null && !vendorOaid.equals("")) {
                oaid = vendorOaid;
                retryCount++;
                return oaid;
            }

            String genericOaid = new GenericOaidHelper().getOaid(context);
            if (genericOaid != null && !genericOaid.equals("")) {
                oaid = genericOaid;
                retryCount++;
                return oaid;
            }

            // Example: if every source stays empty, calls one to three each run the full chain and
            // raise retryCount to 1, 2 and 3. From the fourth call on, isRetryExhausted is true
            // and the stored value is returned at once.
            retryCount++;
            return oaid;
        }
    }

}
