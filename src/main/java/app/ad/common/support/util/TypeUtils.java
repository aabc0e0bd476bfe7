/*
 * Converts density-independent pixels to pixels through DeviceUtils.dipToPx, the same conversion
 * DisplayUtils offers.
 */
package app.ad.common.support.util;

import android.content.Context;

import sdk.core.internal.common.support.utils.device.DeviceUtils;

/** Sizes. */
public class TypeUtils {
    /** Density-independent pixels in pixels. */
    public static int dp(Context context, float dp) {
        return DeviceUtils.dipToPx(context, dp);
    }
}
