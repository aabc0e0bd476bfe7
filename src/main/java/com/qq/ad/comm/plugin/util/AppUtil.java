/*
 * Reads facts about the running app from the package manager and ApplicationInfo: APK file size,
 * the debuggable and system flags, whether the default launcher activity belongs to this package,
 * and whether the current package is the SDK's host app. The methods are static and independent of
 * each other; only the debuggable check keeps state, in a static cache.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.File;

public class AppUtil {

    /**
     * Null until isDebuggable first succeeds; once set it is never recomputed, even for a
     * different context.
     */
    public static Boolean debuggableCache;

    public static long getApkSize(Context context) {
        if (context != null) {
            try {
                // Measures the installed APK file at sourceDir; any failure, such as an unknown
                // package, is logged and falls through to return 0.
                String sourceDir = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
                return new File(sourceDir).length();
            } catch (Exception e) {
                LogUtil.log(HexDecryptUtils.decrypt( new byte[]{}, 237) + e.getMessage());
            }
        }
        return 0;
    }

    public static Boolean isDebuggable(Context context) {
        // If the lookup throws, for example on a null context, the cache stays null and this call
        // returns null rather than false.
        if (debuggableCache == null) {
            try {
                debuggableCache = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {
                //ignore
            }
        }
        return debuggableCache;
    }

    public static boolean isLauncherInPackage(Context context) {
        boolean z = false;
        if (context == null) {
            return false;
        }
        String str = context.getApplicationInfo().packageName;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Intent intent = new Intent(HexDecryptUtils.decrypt( new byte[]{}, 159));
        intent.addCategory(Base64DecryptUtils.decrypt( new byte[]{}, 107));
        // Asks the package manager which activity would handle this action and category and
        // compares that activity's package with ours; no match or no resolution gives false.
        ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(intent, 0);
        if (!(resolveActivity == null || resolveActivity.activityInfo == null)) {
            z = str.equals(resolveActivity.activityInfo.packageName);
        }
        return z;
    }

    public static boolean isHostPackage(Context context) {
        // TextUtils.equals also returns true when both package names are null.
        return TextUtils.equals(context.getApplicationContext().getPackageName(), SdkContext.getInstance().getAppInfo().getPackageName());
    }

    public static boolean isSystemApp(Context context) {
        // Tests the FLAG_SYSTEM bit; a null context yields false.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
