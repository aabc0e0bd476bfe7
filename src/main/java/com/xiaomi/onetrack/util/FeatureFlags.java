package com.xiaomi.onetrack.util;

import android.os.Build;

import java.util.Locale;

import app.sdk.core.core.config.ConfigValues;
import com.xiaomi.onetrack.event2.AppContext;

/**
 * The tracker's switches and what it reports of the system. A switch is the setting (meta-data) of its name,
 * "true" or "false"; the tracker is domestic unless the setting onetrack_international says otherwise.
 */
public class FeatureFlags {
    private static boolean setting(String name) {
        return Boolean.parseBoolean(ConfigValues.getInstance().getValueWithDefault(name, "false"));
    }

    public static boolean isDisabled(String feature) {
        return setting(feature);
    }

    public static boolean isFlagSet(String flag) {
        return setting(flag);
    }

    public static boolean isEnabled(String feature) {
        return setting(feature);
    }

    /** Whether the device's own OAID service is used. */
    public static boolean isEnabled() {
        return setting("onetrack_device_oaid");
    }

    public static boolean isInternational() {
        return setting("onetrack_international");
    }

    public static boolean isInternationalBuild() {
        return isInternational();
    }

    public static boolean isInternationalRegion() {
        return isInternational();
    }

    public static boolean hasRegionOverride() {
        return ConfigValues.getInstance().getValue("onetrack_region") != null;
    }

    public static String getRegion() {
        return ConfigValues.getInstance().getValueWithDefault("onetrack_region", Locale.getDefault().getCountry());
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion() {
        return AppContext.getAppVersion();
    }

    public static String getBuildVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getBuildType() {
        return Build.TYPE;
    }

    public static String getSystemVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getSystemRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getLanguage() {
        return Locale.getDefault().toString();
    }

    /** Whether the player agreed to tracking (the setting onetrack_consent), as the events carry it. */
    public static boolean getConsentState() {
        return setting("onetrack_consent");
    }
}
