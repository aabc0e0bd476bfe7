package com.qq.e.comm.plugin.core;

import android.content.Context;
import android.provider.Settings;

import com.qq.e.comm.plugin.core.config.ConfigReader;

import org.json.JSONObject;

/**
 * Stand-in for the ad network SDK's context: the app's context and the config the SDK was started with, which
 * answers its settings; the SDK's version, the app's package, this install's id and the device's state.
 */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private Context context;
    private ConfigReader config = new ConfigReader(null);
    private final DeviceStatus deviceStatus = new DeviceStatus();

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context, JSONObject config) {
        this.context = context.getApplicationContext();
        this.config = new ConfigReader(config);
    }

    public Context getContext() {
        return context;
    }

    public ConfigReader getConfig() {
        return config;
    }

    public ConfigReader getSettings() {
        return config;
    }

    public ConfigReader getSdkConfig() {
        return config;
    }

    public ConfigReader getConfigReader() {
        return config;
    }

    /** The SDK's version: the config's sdkVersion. */
    public int getVersionCode() {
        return config.getInt("sdkVersion", 0);
    }

    public SdkInfo getSdkInfo() {
        return new SdkInfo();
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    public Identity getIdentity() {
        return new Identity();
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public class SdkInfo {
        public int getVersionCode() {
            return SdkContext.this.getVersionCode();
        }
    }

    public class AppInfo {
        public String getPackageName() {
            return context.getPackageName();
        }
    }

    public class Identity {
        /** This install's id: the Android ID. */
        public String getUniqueId() {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public class DeviceInfo {
        public boolean isServiceStateCheckEnabled() {
            return config.getInt("serviceStateCheck", 0) == 1;
        }
    }

    public class DeviceStatus {
        private String userAgent;

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        /** The device's mode: the config's mode. */
        public String getMode() {
            return config.getString("mode", "");
        }
    }
}
