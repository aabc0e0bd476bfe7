package com.qq.e.comm.plugin.apkmanager;

import com.qq.e.comm.plugin.apkmanager.util.AppInstallChecker;

/** Stand-in for the ad network SDK's APK manager: an app's status is whether it is installed. */
public class ApkManager {
    private static final ApkManager INSTANCE = new ApkManager();

    public static ApkManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    /** 1 when the package is installed, else 0. */
    public int getStatus(String packageName) {
        return AppInstallChecker.isInstalled(com.qq.e.comm.plugin.core.SdkContext.getInstance().getContext(), packageName) ? 1 : 0;
    }
}
