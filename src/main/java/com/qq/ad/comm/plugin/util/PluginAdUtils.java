/*
 * Static helpers that classify ad JSON entries by type fields, pull the ad array out of a server
 * response, decide which entries become app open or install tasks instead of shown ads, and
 * compute receive and expiry times for loaded ads. parseAdArray walks the response down to the ad
 * array. filterAdsWithFlags then uses the isFixed, isCustom and isOptional checks and
 * AppInstallChecker to split entries into those kept for display and those queued on an
 * AdTaskBatch, which it commits once per call. getExpireTime builds on getReceiveTime, and
 * isExpired compares such a deadline with the elapsed-realtime clock. hasDeclaredPermission caches
 * its answer in a shared static flag that checkPackageVisibility relies on.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdListener;
import com.qq.e.comm.plugin.ad.AdTaskBatch;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager;
import com.qq.e.comm.plugin.apkmanager.util.AppInstallChecker;
import com.qq.e.comm.plugin.event.AdRequestContext;
import com.qq.e.comm.plugin.event.EventReporter;
import com.qq.e.comm.plugin.event.ReportParams;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.report.ReportClient;
import com.qq.e.comm.plugin.report.ReportValues;
import com.qq.e.comm.plugin.resolver.AdIdResolver;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginAdUtils {
    // cached result of hasDeclaredPermission, filled once
    public static volatile Boolean permissionDeclared;

    public static int getVersion() {
        return 1;
    }

    /**
     * Returns 2 when the entry's target package is installed and its action field is 1, and 1 when
     * the package is absent and the field is 2. Every other case returns 0, including entries that
     * are none of the three package kinds. Example: a custom-package ad whose nested name is empty
     * gets 0 without any install check.
     */
    public static int getOpenAction(Context context, JSONObject jSONObject) {
        boolean packageAd = PackageAdHelper.isPackageAd(jSONObject);
        boolean fixedPackageAd = isFixedPackageAd(jSONObject);
        boolean customPackageAd = isCustomPackageAd(jSONObject);
        // The nested object may be missing; optString then stays null and a custom-package ad does
        // not qualify.
        JSONObject optJSONObject = jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 163));
        String optString = optJSONObject != null ? optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 187)) : null;
        boolean hasCustomPackage;
        if (customPackageAd && !TextUtils.isEmpty(optString)) {
            hasCustomPackage = true;
        } else {
            hasCustomPackage = false;
        }
        // Package ads take their name from PackageAdHelper and fixed-package ads from a fixed
        // value; custom ads keep the nested name read above.
        if (packageAd || fixedPackageAd || hasCustomPackage) {
            if (packageAd) {
                optString = PackageAdHelper.getPackageName(jSONObject);
            } else if (fixedPackageAd) {
                optString = Base64DecryptUtils.decrypt(new byte[]{}, 92);
            }
            boolean installed = AppInstallChecker.isInstalled(context, optString);
            int optInt = jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 64));
            if (installed && optInt == 1) {
                return 2;
            }
            if (!installed && optInt == 2) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Gives the load moment on the SystemClock.elapsedRealtime base. It falls back to the current
     * elapsed time when the info is null, has no load time, or has a load time later than the
     * current wall-clock time.
     */
    public static long getReceiveTime(AdInfo adInfo) {
        if (adInfo != null) {
            long loadTime = adInfo.getLoadTime();
            if (adInfo.hasLoadTime() && loadTime <= System.currentTimeMillis()) {
                // wall-clock timestamps are moved to the elapsed-realtime base
                if (loadTime >= 157680000000L) {
                    // Shifts the value by the gap between the two clocks: a load 5000 ms before
                    // now in wall time becomes elapsedRealtime() minus 5000.
                    return loadTime - System.currentTimeMillis() + SystemClock.elapsedRealtime();
                } else if (loadTime <= SystemClock.elapsedRealtime()) {
                    return loadTime;
                }
            }
        }
        return SystemClock.elapsedRealtime();
    }

    /**
     * Checks the response one level at a time, reporting through ReportClient and returning a null
     * array at the first failure. The inner pair holds an error code and a step code: 2001 to 2005
     * mark which check failed, and 2000/2000 marks success. str selects the per-placement object
     * inside the data object, and z6 is passed unchanged to every error report.
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> parseAdArray(JSONObject jSONObject, String str, AdRequestContext adRequestContext, boolean z6) {
        int optInt = jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 240));
        Integer errorCode = 5004;
        // A nonzero top-level code is reported as it is, but the caller still gets 5004.
        if (optInt != 0) {
            ReportClient.reportError(adRequestContext, optInt, z6);
            return new Pair<>(null, new Pair<>(errorCode, 2001));
        }
        JSONObject optJSONObject = jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 28));
        if (optJSONObject == null) {
            ReportClient.reportError(adRequestContext, 5004, z6);
            return new Pair<>(null, new Pair<>(errorCode, 2002));
        }
        JSONObject optJSONObject2 = optJSONObject.optJSONObject(str);
        if (optJSONObject2 == null) {
            ReportClient.reportError(adRequestContext, 5004, z6);
            return new Pair<>(null, new Pair<>(errorCode, 2003));
        }
        int optInt2 = optJSONObject2.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 14));
        // Unlike the top-level case, a nonzero inner code is also returned to the caller.
        if (optInt2 != 0) {
            ReportClient.reportError(adRequestContext, optInt2, z6);
            return new Pair<>(null, new Pair<>(Integer.valueOf(optInt2), 2004));
        }
        JSONArray optJSONArray = optJSONObject2.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 160));
        // An empty array counts as failure and is reported with 5025, though the returned error
        // stays 5004.
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            ReportClient.reportError(adRequestContext, 5025, z6);
            return new Pair<>(null, new Pair<>(errorCode, 2005));
        }
        return new Pair<>(optJSONArray, new Pair<>(2000, 2000));
    }

    /**
     * Same filtering with no per-entry flags.
     */
    public static List<JSONObject> filterAds(JSONArray jSONArray, AdListener adListener, String str) {
        return filterAdsWithFlags(jSONArray, adListener, str, null);
    }

    /**
     * Returns the entries that stay as displayable ads, in input order. An entry is dropped and
     * queued on the batch only when it is a package-type ad whose install state matches its action
     * field: installed with 1 queues kind 2, and not installed with 2 queues kind 1. When zArr is
     * given it must have the array's length; kept entries get false and queued entries get true. A
     * null array yields an empty list and no batch.
     */
    public static List<JSONObject> filterAdsWithFlags(JSONArray jSONArray, AdListener adListener, String str, boolean[] zArr) {
        List<JSONObject> arrayList = new ArrayList<>();
        JSONArray jSONArray2 = new JSONArray();
        if (jSONArray != null) {
            // A length mismatch returns an empty list before any task is queued or committed.
            if (zArr != null && jSONArray.length() != zArr.length) {
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 165));
                return arrayList;
            }
            AdLogger.logf(HexDecryptUtils.decrypt(new byte[]{}, 211) + jSONArray.length(), new Object[0]);
            AdTaskBatch taskBatch = new AdTaskBatch();
            Context context = SdkContext.getInstance().getContext();
            // Optional-package ads count only when this config value is positive; otherwise they
            // are kept like ordinary entries.
            boolean optionalEnabled = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 45), 0) > 0;
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                boolean packageAd = PackageAdHelper.isPackageAd(optJSONObject);
                boolean fixedPackageAd = isFixedPackageAd(optJSONObject);
                boolean customPackageAd = isCustomPackageAd(optJSONObject);
                boolean optionalPackageAd = isOptionalPackageAd(optJSONObject);
                if (packageAd || fixedPackageAd || customPackageAd || (optionalEnabled && optionalPackageAd)) {
                    String packageName = null;
                    if (packageAd) {
                        packageName = PackageAdHelper.getPackageName(optJSONObject);
                    } else if (fixedPackageAd) {
                        packageName = Base64DecryptUtils.decrypt(new byte[]{}, 168);
                    } else {
                        JSONObject appObject = optJSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 21));
                        if (appObject != null) {
                            packageName = appObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 20));
                        }
                        if (TextUtils.isEmpty(packageName)) {
                            arrayList.add(optJSONObject);
                            if (zArr != null) {
                                zArr[i] = false;
                            }
                            continue;
                        }
                    }
                    boolean installed = AppInstallChecker.isInstalled(context, packageName);
                    int optInt = optJSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 219));
                    // An exception here is only logged and the loop goes on; if it comes before
                    // the branch below finishes, that entry is neither added to the result nor
                    // flagged.
                    try {
                        boolean handled;
                        if (installed && optInt == 1) {
                            taskBatch.add(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{71, 88, 85, 61, 10}, 127)), 2);
                            handled = true;
                        } else if (!installed && optInt == 2) {
                            taskBatch.add(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{11, 103}, 109)), 1);
                            handled = true;
                        } else {
                            arrayList.add(optJSONObject);
                            handled = false;
                        }
                        if (zArr != null) {
                            zArr[i] = handled;
                        }
                        // Kept entries skip the reports below.
                        if (!handled) {
                            continue;
                        }
                        // Each queued entry gets one install-time report and one parameter set.
                        // That set is sent with event 100202, and with 100212 when the listener
                        // has an ad type, and it is also collected into jSONArray2 for the summary
                        // event.
                        InstallTimeReporter.reportInstallTimeOf(context, packageName, adListener, str);
                        ReportParams reportParams = new ReportParams();
                        reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 246), packageName);
                        reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 40), System.currentTimeMillis() + "");
                        // The install state picks one of two fixed values for this field.
                        reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 150), installed ? HexDecryptUtils.decrypt(new byte[]{}, 90) : Base64DecryptUtils.decrypt(new byte[]{}, 119));
                        reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 88), str);
                        reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 254), ReportValues.describe(adListener));
                        jSONArray2.put(reportParams);
                        AdRequestContext adRequestContext = new AdRequestContext();
                        // adListener is dereferenced here, so callers must pass one whenever an
                        // entry can be queued.
                        adRequestContext.setPosId(adListener.getPosId());
                        adRequestContext.setAdType(adListener.getAdType());
                        adRequestContext.setAdId(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 80)));
                        adRequestContext.setAdData(optJSONObject);
                        EventReporter.report(100202, adRequestContext, Integer.valueOf(optInt), reportParams);
                        if (adListener.getAdType() != null) {
                            EventReporter.report(100212, adRequestContext, Integer.valueOf(adListener.getAdType().getValue()), reportParams);
                        }
                    } catch (Exception e) {
                        AdLogger.logf(Base64DecryptUtils.decrypt(new byte[]{}, 105) + e.getMessage(), new Object[0]);
                    }
                } else {
                    arrayList.add(optJSONObject);
                    if (zArr != null) {
                        zArr[i] = false;
                    }
                }
            }
            int size = arrayList.size();
            // For splash placements, each kept entry after the first whose field is empty is also
            // queued as kind 3 and stays in the result; the first kept entry is never queued this
            // way.
            if (adListener.getAdType() == AdType.SPLASH && size > 1) {
                for (int i = 1; i < size; i++) {
                    JSONObject optJSONObject = arrayList.get(i);
                    if (TextUtils.isEmpty(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 133)))) {
                        taskBatch.add(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 174)), 3);
                    }
                }
            }
            // Tasks gathered during the loop are submitted together, once.
            taskBatch.commit();
        }
        // When the input had entries but none remain in the result, an immediate summary event
        // carries the parameter sets collected for queued entries.
        if (!(jSONArray == null || jSONArray.length() <= 0 || arrayList.size() != 0)) {
            ReportParams reportParams2 = new ReportParams();
            reportParams2.put(Base64DecryptUtils.decrypt(new byte[]{}, 9), jSONArray2);
            EventReporter.reportNow(100222, new AdRequestContext().setPosId(adListener.getPosId()), adListener.getAdType() == null ? null : Integer.valueOf(adListener.getAdType().getValue()), reportParams2);
        }
        AdLogger.logf(HexDecryptUtils.decrypt(new byte[]{}, 103) + arrayList.size(), new Object[0]);
        return arrayList;
    }

    /**
     * Reports event 1130005 when both the device and the app's target are API level 30 or higher
     * and hasDeclaredPermission finds no match; a null context does nothing.
     */
    public static void checkPackageVisibility(Context context) {
        if (context != null) {
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            if (Build.VERSION.SDK_INT >= 30 && targetSdkVersion >= 30 && !hasDeclaredPermission(context)) {
                AdLogger.logf(HexDecryptUtils.decrypt(new byte[]{}, 252), new Object[0]);
                EventReporter.reportEvent(1130005, null);
            }
        }
    }

    /**
     * Writes the value to shared preferences only when the object, a non-empty field, a context
     * and a config switch equal to 1 are all present; otherwise nothing is stored.
     */
    public static void saveExtraInfo(JSONObject jSONObject, Context context) throws JSONException {
        if (jSONObject != null && !TextUtils.isEmpty(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 35))) && context != null && 1 == SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 49), 0)) {
            SharedPrefsUtil.putStringPref(HexDecryptUtils.decrypt(new byte[]{}, 200), jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 113)));
        }
    }

    /**
     * Product type 3 is the value isProductTypeAd and isProductTypeJson test for.
     */
    public static boolean isProductTypeValue(int value) {
        return value == 3;
    }

    /**
     * An ad counts as expired only when the deadline is positive and already passed on the
     * elapsed-realtime clock; zero or negative deadlines never expire. The log splits the overdue
     * time into hours, minutes and seconds: 3,725,000 ms overdue gives 1, 2 and 5.
     */
    public static boolean isExpired(long expireTime) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean expired = false;
        if (elapsedRealtime > expireTime && expireTime > 0L) {
            long overdue = elapsedRealtime - expireTime;
            Object[] args = {elapsedRealtime, expireTime, overdue / 3600000L, overdue / 60000L % 60L, overdue / 1000L % 60L};
            GDTLogger.e(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 251), args));
            expired = true;
        }
        return expired;
    }

    /**
     * True only for app ads whose package status from ApkStatusManager equals 1; adInfo must not
     * be null.
     */
    public static boolean isApkReady(Context context, AdInfo adInfo) {
        if (adInfo.isAppAd()) {
            String packageName = adInfo.getAppInfo().getPackageName();
            if (ApkStatusManager.getInstance().getStatus(context, packageName) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fixed-package ads carry 25 in the type field read here; a null entry is never one.
     */
    public static boolean isFixedPackageAd(JSONObject jSONObject) {
        return jSONObject != null && jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 129)) == 25;
    }

    /**
     * Gives a deadline on the elapsed-realtime base: the receive time plus a lifetime in minutes.
     * A positive per-ad value wins; otherwise a per-placement config value is looked up under a
     * key chosen by ad kind, with 1560 minutes as the default. Example: 30 minutes received at
     * elapsed time 1,000 gives 1,801,000.
     */
    public static long getExpireTime(AdInfo adInfo) {
        long receiveTime = getReceiveTime(adInfo);
        int minutes = 1560;
        if (adInfo.getExpireMinutes() > 0) {
            minutes = adInfo.getExpireMinutes();
        } else {
            String configKey;
            switch (adInfo.getAdKind()) {
                case SPLASH:
                    configKey = Base64DecryptUtils.decrypt(new byte[]{}, 12);
                    break;
                case REWARDVIDEOAD:
                case REWARDVIDEOAD2:
                    configKey = HexDecryptUtils.decrypt(new byte[]{}, 235);
                    break;
                case UNIFIED_INTERSTITIAL_FULLSCREEN:
                case INTERSTITIAL3_FULL:
                    configKey = HexDecryptUtils.decrypt(new byte[]{}, 22);
                    break;
                case UNIFIED_INTERSTITIAL:
                case INTERSTITIAL3:
                    configKey = Base64DecryptUtils.decrypt(new byte[]{}, 167);
                    break;
                case UNIFIED_BANNER:
                case Banner2:
                    configKey = Base64DecryptUtils.decrypt(new byte[]{}, 156);
                    break;
                case NATIVEUNIFIEDAD:
                case NATIVEEXPRESSAD:
                case EXPRESS2:
                    configKey = Base64DecryptUtils.decrypt(new byte[]{}, 181);
                    break;
                default:
                    configKey = "";
                    break;
            }
            minutes = SdkContext.getInstance().getConfig().getIntForPos(adInfo.getPosId(), configKey, 1560);
            if (minutes <= 0 || minutes > 10000) {
                // values above 10000 are looked up instead of used as minutes
                if (minutes > 10000) {
                    // The number itself becomes the lookup key under the ad's config id, so 20000
                    // looks up "20000", with 1560 as the fallback; zero or negative values become
                    // 1560 directly.
                    minutes = AdIdResolver.getInstance().getInt(adInfo.getConfigId(), String.valueOf(minutes), 1560);
                } else {
                    minutes = 1560;
                }
            }
        }
        // The long factor keeps the millisecond product from overflowing int.
        return minutes * 60 * 1000L + receiveTime;
    }

    /**
     * Returns null when the context is missing or the config switch is not 1; otherwise the stored
     * string, or an empty string when nothing was saved.
     */
    public static String getSavedExtraInfo(Context context) {
        if (context == null || 1 != SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 202), 0)) {
            return null;
        }
        return SharedPrefsUtil.getStringPref(HexDecryptUtils.decrypt(new byte[]{}, 52), "");
    }

    /**
     * Sub-type 46 is the value isSubTypeAd and isSubTypeJson test for.
     */
    public static boolean isSubTypeValue(int value) {
        return value == 46;
    }

    /**
     * Custom-package ads carry 1000 in the type field; a null entry is never one.
     */
    public static boolean isCustomPackageAd(JSONObject jSONObject) {
        return jSONObject != null && jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 238)) == 1000;
    }

    /**
     * Reads the app's own requested permissions once and caches the answer, so later calls return
     * the cached value even when given another context. The flag is set to false before the
     * lookup, so a missing package or a list without the entry leaves it false for the life of the
     * process.
     */
    public static boolean hasDeclaredPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (permissionDeclared == null) {
            synchronized (PluginAdUtils.class) {
                if (permissionDeclared == null) {
                    permissionDeclared = Boolean.FALSE;
                    try {
                        // Flag 4096 asks the package manager to fill requestedPermissions in the
                        // returned info.
                        String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
                        if (requestedPermissions != null) {
                            for (String permission : requestedPermissions) {
                                if (Base64DecryptUtils.decrypt(new byte[]{}, 8).equals(permission)) {
                                    permissionDeclared = Boolean.TRUE;
                                    break;
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                        // own package not found: keep false
                    }
                }
            }
        }
        return permissionDeclared.booleanValue();
    }

    public static boolean isProductTypeAd(AdInfo adInfo) {
        return adInfo == null ? false : isProductTypeValue(adInfo.getProductType());
    }

    /**
     * Optional-package ads carry 30; filterAdsWithFlags treats them as package ads only while its
     * config switch is on.
     */
    public static boolean isOptionalPackageAd(JSONObject jSONObject) {
        return jSONObject != null && jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 227)) == 30;
    }

    public static boolean isSubTypeAd(AdInfo adInfo) {
        return adInfo == null ? false : isSubTypeValue(adInfo.getSubType());
    }

    @Deprecated
    public static boolean isProductTypeJson(JSONObject jSONObject) {
        return jSONObject == null ? false : isProductTypeValue(jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 221)));
    }

    /**
     * An ad is special when either the sub-type check or the product-type check holds; null is
     * never special.
     */
    public static boolean isSpecialAd(AdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        if (isSubTypeAd(adInfo) || isProductTypeAd(adInfo)) {
            return true;
        }
        return false;
    }

    @Deprecated
    public static boolean isSubTypeJson(JSONObject jSONObject) {
        return jSONObject == null ? false : isSubTypeValue(jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 193)));
    }

    @Deprecated
    public static boolean isSpecialJson(JSONObject jSONObject) {
        // JSON counterpart of isSpecialAd, reading both type fields straight from the entry.
        return isSubTypeJson(jSONObject) || isProductTypeJson(jSONObject);
    }
}
