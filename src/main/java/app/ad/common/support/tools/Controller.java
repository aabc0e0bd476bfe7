/*
 * Wraps a Context so callers can ask for the screen's width and height. Each call asks DeviceUtils
 * again, and only the context is stored.
 */
package app.ad.common.support.tools;

import android.content.Context;

import sdk.core.internal.common.support.utils.device.DeviceUtils;

/** The screen's size. */
public class Controller {
    private final Context context;

    public Controller(Context context) {
        this.context = context;
    }

    public int getScreenWidth() {
        return DeviceUtils.getScreenWidth(context);
    }

    public int getScreenHeight() {
        return DeviceUtils.getScreenHeight(context);
    }
}
