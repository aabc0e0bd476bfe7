/*
 * Looks up the installed version name of a package and reports each failure as event 100192 with a
 * distinct code. getSdkVersionName reads a sample rate from config and queries one fixed package.
 * getPackageVersionName returns null on every failure path, using codes 1 to 5 for an empty name,
 * no context, no package manager, null package info, and a package that is not installed.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;

import java.util.Random;

public class PackageVersionUtil {
    public static String getSdkVersionName() {
        // The rate is compared against nextInt(10000) below, so the default of 1000 reports about
        // one in ten not-found lookups.
        int sampleRate = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 182), 1000);
        return getPackageVersionName(HexDecryptUtils.decrypt(new byte[]{}, 166), sampleRate);
    }

    public static String getPackageVersionName(String packageName, int rate) {
        // params is created before the name check, so code 1 is sent with no parameters, while
        // codes 2 to 5 carry the package name.
        ReportParams params = new ReportParams();
        if (TextUtils.isEmpty(packageName)) {
            LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 173));
            EventReporter.report(100192, null, 1, params);
            return null;
        } else {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 112), packageName);
            Context context = SdkContext.getInstance().getContext();
            if (context == null) {
                LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 170) + packageName);
                EventReporter.report(100192, null, 2, params);
                return null;
            } else {
                try {
                    PackageManager pm = context.getPackageManager();
                    if (pm == null) {
                        LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 207) + packageName);
                        EventReporter.report(100192, null, 3, params);
                        return null;
                    } else {
                        // Flags 0 ask for no extra package data; versionName is returned as it is,
                        // even when null.
                        PackageInfo pi = pm.getPackageInfo(packageName, 0);
                        if (pi == null) {
                            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 45) + packageName);
                            EventReporter.report(100192, null, 4, params);
                            return null;
                        } else {
                            return pi.versionName;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    String errMsg = e.toString();
                    LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 95), errMsg);
                    // only a sampled share of missing packages is reported
                    if ((new Random()).nextInt(10000) < rate) {
                        EventReporter.report(100192, null, 5, params);
                    }

                    return null;
                }
            }
        }
    }
}
