package com.xiaomi.onetrack.event2;

import android.content.Context;
import android.content.pm.PackageManager;

import app.link.AppState;
import app.sdk.core.core.config.ConfigValues;

/** The tracker's view of the app: its context, id (the setting appid), version and package. */
public class AppContext {
    public static Context getContext() {
        return AppState.appContext;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static String getAppId() {
        return ConfigValues.getInstance().getValueWithDefault("appid", "");
    }

    public static String getAppVersion() {
        try {
            return getContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /** The value of the tracker's request header: the app's package and version. */
    public static String getHeaderValue() {
        return getPackageName() + "/" + getAppVersion();
    }
}
