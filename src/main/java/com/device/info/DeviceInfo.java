package com.device.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.core.lib.ads.util.PrefsStore;
import app.core.lib.lib.core.DeviceIdManager;
import app.link.AppState;
import app.sdk.core.core.config.ConfigValues;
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

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** The SDK's device id (DeviceIdManager). */
    public static String getDeviceId() {
        String id = DeviceIdManager.getInstance().fetchId();
        return id == null ? "" : id;
    }

    /** The device id as the SDK last stored it, without asking for a new one. */
    public static String getStoredDeviceId() {
        String id = DeviceIdManager.getInstance().deviceId;
        return id == null ? "" : id;
    }

    /** A token that the SDK stores for this device (MMKV, under device_token); empty until one is given. */
    public static String getStoredDeviceToken() {
        return PrefsStore.getString("device_token", "");
    }

    public static String getHashId() {
        return DeviceIdManager.getInstance().getHashedId();
    }

    /** The first of the device's markers: its Android ID. */
    public static String getDeviceMarkerOne() {
        return getDeviceCode();
    }

    /** The address of a call to the game's server: the setting that the key names (game_server without one), then the path. */
    public static String encryptValue(String path, String key) {
        return ConfigValues.getInstance().getValueWithDefault(key.isEmpty() ? "game_server" : key, "") + path;
    }

    public static String getWifiSsid() {
        WifiInfo info = ((WifiManager) AppState.getAppContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    public static int getMediaVolume() {
        return ((AudioManager) AppState.getAppContext().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** The battery's charging state (BatteryManager.BATTERY_STATUS_*). */
    public static int getChargeLevel() {
        return battery().getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
    }

    /** The battery's charge, in percent. */
    public static int getBatteryLevel() {
        return battery().getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    private static BatteryManager battery() {
        return (BatteryManager) AppState.getAppContext().getSystemService(Context.BATTERY_SERVICE);
    }
}
