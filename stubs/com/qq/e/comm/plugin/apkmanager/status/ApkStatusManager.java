package com.qq.e.comm.plugin.apkmanager.status;

import android.content.Context;
import com.qq.e.comm.plugin.apkmanager.util.AppInstallChecker;

/** Stand-in for the ad network SDK's APK status. */
public class ApkStatusManager {
    private static final ApkStatusManager INSTANCE = new ApkStatusManager();

    public static ApkStatusManager getInstance() {
        return INSTANCE;
    }

    /** 1 when the package is installed, else 0. */
    public int getStatus(Context context, String packageName) {
        return AppInstallChecker.isInstalled(context, packageName) ? 1 : 0;
    }
}
