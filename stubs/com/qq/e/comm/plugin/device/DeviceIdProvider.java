package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Stand-in for the ad network SDK's device ids: the IMEI where allowed, the Android ID. */
public enum DeviceIdProvider {
    IMEI, ANDROIDID;

    public String getValue(Context context) {
        if (this == ANDROIDID) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        try {
            TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return phone.getImei();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
