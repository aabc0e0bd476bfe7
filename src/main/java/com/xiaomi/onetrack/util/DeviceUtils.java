package com.xiaomi.onetrack.util;

import android.content.Context;

import identifier.sdk.core.service.remote.binder.DeviceInfoJson;

/** The OAID from the device's identifier service (off the main thread only). */
public class DeviceUtils {
    public static String getOaid(Context context) {
        return DeviceInfoJson.UpdateCallback.INSTANCE.getId(context, "OAID");
    }
}
