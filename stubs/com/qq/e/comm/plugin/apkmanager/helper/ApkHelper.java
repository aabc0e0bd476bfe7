package com.qq.e.comm.plugin.apkmanager.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the ad network SDK's APK helper: an installed app's version. */
public class ApkHelper {
    /** The installed version of the package, or null. */
    public static String getInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
