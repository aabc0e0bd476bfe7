package com.qq.e.comm.plugin.deviceid.provider;

import android.content.Context;
import com.qq.e.comm.plugin.deviceid.DeviceIdProvider;

/** Stand-in for the ad network SDK's all-ids provider. */
public class AllIdProvider extends DeviceIdProvider.Provider {
    private String ids = "";

    @Override
    public String getId(Context context) {
        return ids;
    }

    /** Reads the device's ids again (the Android ID), where the player agreed to it. */
    public void refresh(Context context, boolean agreed) {
        ids = agreed ? DeviceIdProvider.IMEI.getProvider().getId(context) : "";
    }
}
