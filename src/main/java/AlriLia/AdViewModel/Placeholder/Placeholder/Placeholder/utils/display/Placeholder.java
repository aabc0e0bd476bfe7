/*
 * Converts density-independent sizes to pixels for the ad views by handing the context and size to
 * the SDK's device utilities.
 */
package AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.display;

import android.content.Context;

import sdk.core.internal.common.support.utils.device.DeviceUtils;

/** Display sizes. */
public class Placeholder {
    /** Density-independent pixels in pixels. */
    public static int dipToPx(Context context, float dp) {
        return DeviceUtils.dipToPx(context, dp);
    }
}
