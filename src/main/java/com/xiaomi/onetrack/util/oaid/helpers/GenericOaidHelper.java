package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

import com.xiaomi.onetrack.util.DeviceUtils;

/** The OAID the generic way: the device's identifier service. */
public class GenericOaidHelper {
    public String getOaid(Context context) {
        return DeviceUtils.getOaid(context);
    }
}
