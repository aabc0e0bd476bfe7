package com.qq.e.comm.plugin.deviceid;

import android.content.Context;
import android.provider.Settings;
import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;

/** Stand-in for the ad network SDK's device id providers. */
public enum DeviceIdProvider {
    IMEI, ALLID;

    private Provider provider;

    /** A source of one device id. */
    public static class Provider {
        public String getId(Context context) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public synchronized Provider getProvider() {
        if (provider == null) {
            provider = this == ALLID ? new AllIdProvider() : new Provider();
        }
        return provider;
    }
}
