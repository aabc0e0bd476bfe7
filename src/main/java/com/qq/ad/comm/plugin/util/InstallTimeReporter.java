/*
 * Looks up first-install times for packages and reports them with the device id through
 * ReportClient under code 1006. loadInstallTimes reads a JSON object from config that maps keys to
 * package names. It caches each time under its key, readable with toJson, and stacks package and
 * time pairs. scheduleReports then sends one pair per second on its own executor thread.
 * reportInstallTimeOf checks and reports a single package on demand, passing a listener and source
 * through.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdListener;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.config.ConfigReader;
import com.qq.e.comm.plugin.device.DeviceIdProvider;
import com.qq.e.comm.plugin.report.ReportClient;

import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallTimeReporter {

    public static final String logTag = HexDecryptUtils.decrypt( new byte[]{}, 165);
    /**
     * Keys are the config JSON keys and values are install times, with 0 for packages not
     * installed; entries are overwritten on each load.
     */
    public static final Map<String, Long> installTimeCache = new ConcurrentHashMap<>();

    public static long getFirstInstallTime(Context context, String packageName) {
        // Returns 0 when the package is not installed; only NameNotFoundException is caught.
        final PackageManager packageManager = context.getPackageManager();
        long installTime = 0;
        try {
            final PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            installTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        return installTime;
    }

    public static JSONObject toJson() {
        return new JSONObject(installTimeCache);
    }

    /**
     * 读取配置中的应用包名，记录其安装时间并安排逐个上报
     *
     * @param context 上下文
     */
    public static void loadInstallTimes(Context context) {
        ConfigReader configReader = SdkContext.getInstance().getConfig();
        // The second argument is the default used when the config has no entry. Non-JSON content
        // ends in the JSONException log below, before anything is cached or scheduled.
        String configContent = configReader.getString(Base64DecryptUtils.decrypt( new byte[]{}, 136), Base64DecryptUtils.decrypt( new byte[]{}, 132));
        try {
            JSONObject json = new JSONObject(configContent);
            Iterator<String> keys = json.keys();
            Stack<Pair<String, Long>> pkgAndInstallTimePairs = new Stack<>();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns a non-string value into its text form, and a missing value into
                // an empty string; an empty name reaches scheduleReports but reportInstallTime
                // skips it.
                String pkgName = json.optString(key);
                long installTime = getFirstInstallTime(context, pkgName);
                LogUtil.logTagged(logTag, Base64DecryptUtils.decrypt( new byte[]{}, 121), key, pkgName, installTime);
                installTimeCache.put(key, installTime);
                // Stack order means the last key read is reported first.
                pkgAndInstallTimePairs.push(new Pair<>(pkgName, installTime));
            }
            scheduleReports(context, pkgAndInstallTimePairs);
        } catch (JSONException e) {
            LogUtil.logError(logTag, HexDecryptUtils.decrypt( new byte[]{}, 95), e);
        }
    }

    public static void scheduleReports(final Context context, final Stack<Pair<String, Long>> pkgAndInstallTimePairs) {
        // Nothing to report means no executor is created at all.
        if (pkgAndInstallTimePairs == null || pkgAndInstallTimePairs.empty()) {
            return;
        }
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // First run at once, then every second. Example: three pairs are reported at 0, 1 and 2
        // seconds, and the executor shuts down on the tick at 3 seconds.
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (pkgAndInstallTimePairs.empty()) {
                    executor.shutdown();
                } else {
                    Pair<String, Long> pkgAndTime = pkgAndInstallTimePairs.pop();
                    String pkgName = pkgAndTime.first;
                    long installTime = pkgAndTime.second;
                    reportInstallTime(context, pkgName, installTime, null, null);
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    public static void reportInstallTime(Context context, String packageName, long installTime, final AdListener listener, final String from) {
        // No report is sent for a null context or an empty package name.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(Base64DecryptUtils.decrypt( new byte[]{}, 172), Base64DecryptUtils.decrypt( new byte[]{}, 58));
            params.put(Base64DecryptUtils.decrypt( new byte[]{}, 82), DeviceIdProvider.IMEI.getValue(context));
            params.put(HexDecryptUtils.decrypt( new byte[]{}, 214), packageName);
            params.put(Base64DecryptUtils.decrypt( new byte[]{}, 90), System.currentTimeMillis() + "");
            params.put(Base64DecryptUtils.decrypt( new byte[]{}, 144), installTime + "");
            // The flag value is chosen by whether an install time was found; 0 selects the second
            // branch.
            params.put(HexDecryptUtils.decrypt( new byte[]{}, 184), installTime > 0 ? Base64DecryptUtils.decrypt( new byte[]{}, 75) : Base64DecryptUtils.decrypt( new byte[]{}, 4));
            // listener and from are passed through to ReportClient unchanged; scheduled reports
            // pass null for both.
            ReportClient.report(1006, params, listener, from);
        } catch (JSONException e) {
            LogUtil.logError(logTag, Base64DecryptUtils.decrypt( new byte[]{}, 188), e);
        }
    }

    public static void reportInstallTimeOf(Context context, String packageName, final AdListener listener, final String from) {
        long installTime = getFirstInstallTime(context, packageName);
        reportInstallTime(context, packageName, installTime, listener, from);
    }
}
