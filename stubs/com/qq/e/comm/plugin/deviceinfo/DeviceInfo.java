package com.qq.e.comm.plugin.deviceinfo;

import android.os.Build;
import android.util.Log;

/** Stand-in for the ad network SDK's collected device info: its user agent, reported to the log. */
public class DeviceInfo {
    private final String userAgent;

    public DeviceInfo(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void report() {
        Log.d("DeviceInfo", "device " + Build.MODEL + " " + userAgent);
    }
}
