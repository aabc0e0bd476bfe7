package com.qq.e.comm.plugin.deviceinfo;

import android.content.Context;

/** Stand-in for the ad network SDK's device info collector. */
public class DeviceInfoCollector {
    private final Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    public DeviceInfo collect() {
        return new DeviceInfo(System.getProperty("http.agent", "") + " " + context.getPackageName());
    }
}
