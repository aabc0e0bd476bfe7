package com.device.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.link.AppState;
import app.sdk.core.internal.common.utils.props.PropertyUtils;

/** What the device tells of itself; an answer it refuses is empty. */
public class DeviceInfo {
    private static String cachedSerial;

    /** The system's id of this app on this device (Android ID). */
    public static String getDeviceCode() {
        String id = Settings.Secure.getString(AppState.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getStoredId() {
        return getDeviceCode();
    }

    /** The IMEI, where the app may read it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId2() {
        try {
            TelephonyManager tm = (TelephonyManager) AppState.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getSystemProperty(String key) {
        return PropertyUtils.read(key);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (RuntimeException e) {
            return Build.UNKNOWN;
        }
    }

    public static String getCachedSerial() {
        if (cachedSerial == null) {
            String serial = getSerialNumber();
            cachedSerial = Build.UNKNOWN.equals(serial) ? "" : serial;
        }
        return cachedSerial;
    }

    /** The build's fingerprint. */
    public static String getDeviceFingerprintB() {
        return Build.FINGERPRINT;
    }

    public static long getBootTimeMillis() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }
}
