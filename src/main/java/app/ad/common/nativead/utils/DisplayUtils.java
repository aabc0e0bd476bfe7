/*
 * Converts density-independent pixels to pixels through DeviceUtils.dipToPx for the native ad
 * templates.
 */
package app.ad.common.nativead.utils;

import android.content.Context;

import sdk.core.internal.common.support.utils.device.DeviceUtils;

/** Sizes. */
public class DisplayUtils {
    /** Density-independent pixels in pixels. */
    public static int dp(Context context, float dp) {
        return DeviceUtils.dipToPx(context, dp);
    }
}
