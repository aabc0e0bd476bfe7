package app.ad.common.util.ui;

import android.content.Context;

import sdk.core.internal.common.support.utils.device.DeviceUtils;

/** Screen sizes. */
public class UiUtils {
    /** The given percentage of the screen's width. */
    public static int getScreenWidth(Context context, int percent) {
        return DeviceUtils.getScreenWidth(context) * percent / 100;
    }
}
