package AlriLia.app.ads.sdk.core.common;

import android.content.Context;

import sdk.ads.common.base.runtime.util.AppContext;
import sdk.core.internal.common.support.utils.device.DeviceUtils;

/** The ad SDK's context and switches (see sdk.ads.common.base.runtime.util.AppContext). */
public class AdSdk {
    public static Context getContext() {
        return AppContext.getContext();
    }

    public static boolean isDebug() {
        return AppContext.isDebugOn();
    }

    /** The vendor SDK's version: the app's version name. */
    public static String getSdkVersion() {
        return DeviceUtils.getOwnVersionName(AppContext.getContext());
    }
}
