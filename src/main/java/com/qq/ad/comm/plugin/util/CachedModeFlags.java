/*
 * Reads an integer mode from the SDK config on first use, caches it in a static field, and offers
 * two checks on it: mode 1 or 2, and mode 2 or 3.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class CachedModeFlags {

    // Cached value of a remote setting; null until first read, defaults to 1.
    public static volatile Integer cachedMode = null;

    public static int getCachedMode() {
        if (cachedMode == null) {
            // A missing key yields 1, so isTypeTwoOrOne is true by default.
            cachedMode = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 9), 1);
        }
        return cachedMode;
    }

    public static boolean isTypeTwoOrThree() {
        int mode = getCachedMode();
        return (mode == 2) || (mode == 3);
    }

    public static boolean isTypeTwoOrOne() {
        int mode = getCachedMode();
        return (mode == 2) || (mode == 1);
    }
}
