/*
 * Gathers device, package, screen, locale and identifier details for the SDK through static
 * helpers. The identifier getters for oaid and imei cache their value in volatile static fields
 * and persist it through a lazily created KeyValueStore, so later calls skip the lookup. getOaid
 * hashes the MAC address from getMacAddressCompat, which switches to getMacAddress on Android M
 * and later. Several getters read a system property through PropertyReader first and fall back to
 * Locale or Build values. Package helpers all go through getPackageInfo, which turns any lookup
 * failure into null.
 */
package sdk.core.internal.common.support.utils.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import sdk.core.internal.common.support.utils.ContextHolder;
import sdk.core.internal.common.support.utils.HashUtils;
import sdk.core.internal.common.support.utils.KeyValueStore;
import sdk.core.internal.common.support.utils.Logger2;
import sdk.core.internal.common.support.utils.StringHelper;

@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class DeviceUtils {

    // Largest real screen dimension in pixels; 0 means not computed yet, so getMaxScreenSize fills
    // it on first use and then returns it unchanged.
    public static volatile int cachedMaxScreenSize = 0;

    // Smallest real screen dimension in pixels; 0 means not computed yet, and getMinScreenSize
    // fills it once.
    public static volatile int cachedMinScreenSize = 0;

    // Backing store for persisted identifiers, created on demand by getKeyValueStore; read it
    // through that method rather than directly, since it stays null until the first call.
    public static volatile KeyValueStore keyValueStore;

    // In-memory copy of the oaid; empty or null makes getOaid go back to the store and, failing
    // that, to the MAC address.
    public static volatile String oaid;

    // Cached user agent; the empty string marks "not fetched yet", so a failed fetch leaves it
    // empty and the next call tries again.
    public static String userAgent = "";

    // In-memory copy of the device id from getImei; stays null when there is no permission or no
    // value.
    public static volatile String imei;

    // Double-checked locking: the volatile read lets callers skip the lock once the store exists,
    // and the second check inside the lock keeps two racing threads from each creating a store.
    public static KeyValueStore getKeyValueStore() {
        if (keyValueStore == null) {
            synchronized (DeviceUtils.class) {
                if (keyValueStore == null) {
                    keyValueStore = new KeyValueStore(Base64DecryptUtils.decrypt(new byte[]{},
                            97));
                }
            }
        }
        return keyValueStore;
    }

    /**
     * @param context {@link Context}
     * @return 安装了，并且启用则返回versionCode, 没有安装或者没有启用则返回负数(-1是没安装，-2是没启用)
     */
    public static int getVersionCode(Context context, String packageName) {
        // Flags 0 request only basic package data; any failure, including a package that is not
        // installed, comes back as null and maps to -1.
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        if (packageInfo == null) {
            return -1;
        }
        final boolean enabled = packageInfo.applicationInfo.enabled;
        if (!enabled) {
            return -2;
        }
        return packageInfo.versionCode;
    }

    /**
     * 获取当前浏览器的UA
     *
     * @return UA string
     */
    public static String getUserAgent() {
        // A non-empty cached value is returned straight away, so the WebView lookup runs at most
        // once per successful fetch.
        if (!StringHelper.isEmpty(userAgent)) {
            return userAgent;
        }

        // Gives the calling thread a Looper if it has none, because the WebView path below is
        // built on whatever thread calls this.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        try {
            // API 17 and later read the default agent without creating a view; older releases
            // construct a WebView just to read its settings.
            userAgent = (Build.VERSION.SDK_INT >= 17)
                    ? WebSettings.getDefaultUserAgent(ContextHolder.getContext())
                    : new WebView(ContextHolder.getContext()).getSettings().getUserAgentString();
        } catch (Exception t) {
            // ignore
        }
        return userAgent;

    }

    /**
     * 获取包名，使用方法可参照 {@link Application#getPackageName()}
     */
    public static String getPackageName(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    // Rounds to nearest by adding 0.5 before truncation, e.g. 10 dip at density 2.75 gives 27.5 +
    // 0.5 = 28 px.
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    // Returns the system property named by the decoded key, or "" when it is absent.
    public static String getConfigString1() {
        return PropertyReader.getOrDefault(HexDecryptUtils.decrypt(new
                byte[]{}, 151), "");
    }

    // Inverse of dipToPx with the same rounding, e.g. 100 px at density 2.75 gives 36.36 + 0.5 =
    // 36.86, truncated to 36 dip.
    public static int pxToDip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * @return 如果应用已经安装则返回true，否则返回false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        // Unlike getVersionCode this ignores the enabled flag, so a disabled but installed package
        // still counts as installed.
        return info != null && info.applicationInfo != null;
    }

    public static String getConfigString2() {
        return PropertyReader.getOrDefault(HexDecryptUtils.decrypt(new
                byte[]{}, 138), "");
    }

    /**
     * @return 当前包versionCode
     */
    public static int getVersionCodeOfSelf(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    // Reads a Settings.Secure value under a decoded name and returns its MD5; any failure yields
    // "" instead of an exception.
    public static String getSecureId(Context context) {
        try {
            return HashUtils.md5(Settings.Secure.getString(context.getContentResolver(),
                    HexDecryptUtils.decrypt(new byte[]{}, 3)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCountryCode() {
        // A country from the system property wins outright; only when it is empty does the
        // reflective and Locale lookup below run.
        String result = PropertyReader.getOrDefault(
                Base64DecryptUtils.decrypt(new byte[]{}, 113), "");

        try {
            if (!TextUtils.isEmpty(result)) {
                return result;
            }

            // On Android N and later the country comes through reflection: a class named by a
            // decoded string is loaded and one of its static no-argument methods returns a
            // list-like object.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Class<?> locale = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 80));
                Object localeOsClazz = locale.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 182)).invoke(null, new
                        Object[]{});

                // Asks that object for its count; only an Integer greater than zero lets the code
                // fetch the element at index 0 and call a no-argument method on it, whose String
                // result becomes the country.
                Object size = localeOsClazz.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 122)).invoke
                        (localeOsClazz, new Object[]{});
                if (size instanceof Integer) {
                    if ((Integer) size > 0) {
                        Object localClass = localeOsClazz.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 60),
                                int.class).invoke
                                (localeOsClazz,
                                        0);
                        Object countryObject = localClass.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 6))
                                .invoke(localClass,
                                        new Object[]{});
                        if (countryObject instanceof String) {
                            result = (String) countryObject;
                        }
                    }
                }
            }

            // Falls back to the default Locale when every earlier source gave nothing; an
            // exception thrown before this point skips the fallback and returns whatever result
            // held, possibly "".
            if (TextUtils.isEmpty(result)) {
                result = Locale.getDefault().getCountry();
            }
        } catch (Exception e) {
            //ignore
        }

        return result;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Uses a decoded default string when the build's incremental version is empty.
    public static String getOsIncremental() {
        return (TextUtils.isEmpty(Build.VERSION.INCREMENTAL)) ? HexDecryptUtils.decrypt(new
                byte[]{}, 136) : Build.VERSION.INCREMENTAL;
    }

    // Returns -1 after logging when the resources cannot be read, so callers must treat a negative
    // density as "unknown".
    public static float getDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception ignore) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new
                    byte[]{}, 17), ignore);
            return -1F;
        }
    }

    /**
     * @return context 不为空且能取到 applicationContext 时返回 applicationContext，否则返回入参
     */
    public static Context getAppContext(Context context) {
        return (context == null || context.getApplicationContext() == null) ? context : context
                .getApplicationContext();
    }

    // Central package lookup for getVersionCode, isPackageInstalled and getVersionName; every
    // exception, including a missing package, becomes null.
    public static PackageInfo getPackageInfo(Context context, String pkgName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(pkgName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    // Computed once and cached; since min of width and height does not change with rotation, the
    // cached value stays valid in either orientation.
    public static int getMinScreenSize(Context context) {
        if (cachedMinScreenSize == 0) {
            int size;
            // API 19 and later use getRealMetrics on the default display, which gives the full
            // panel size, e.g. 1080 x 2340 yields 1080; older releases use the resource metrics
            // instead.
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) context
                        .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 49));
                wm.getDefaultDisplay().getRealMetrics(metrics);
                size = Math.min(metrics.heightPixels, metrics.widthPixels);
            } else {
                size = Math.min(context.getResources().getDisplayMetrics().widthPixels, context
                        .getResources().getDisplayMetrics().heightPixels);
            }
            cachedMinScreenSize = size;
        }
        return cachedMinScreenSize;
    }

    /**
     * 返回语言代码，取不到时使用系统默认语言
     */
    public static String getLanguage() {
        // A language set by the system property wins; otherwise the default Locale's language is
        // used.
        String c = PropertyReader.getOrDefault(HexDecryptUtils.decrypt(new
                byte[]{}, 90), "");
        return (TextUtils.isEmpty(c)) ? Locale.getDefault().getLanguage() : c;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    // Gives the default locale's full string form, or "" when there is no default locale.
    public static String getLocaleString() {
        if (Locale.getDefault() != null) {
            return Locale.getDefault().toString();
        } else {
            return "";
        }
    }

    public static String getConfigString3() {
        return PropertyReader.getOrDefault(HexDecryptUtils.decrypt(new
                byte[]{}, 83), "");
    }

    // Returns null when the package cannot be looked up.
    public static String getVersionName(Context context, String packageName) {
        String version_name = null;
        PackageInfo packInfo = getPackageInfo(context, packageName, 0);

        if (packInfo != null) {
            version_name = packInfo.versionName;
        }
        return version_name;
    }

    /**
     * 获取oaid，先读缓存，没有时由 MAC 地址计算并保存
     */
    public static String getOaid(Context context) {
        // Lookup order is memory cache, then KeyValueStore, then a new value from the MD5 of the
        // MAC address; if no MAC address is found the field stays empty and nothing is stored.
        if (TextUtils.isEmpty(oaid)) {
            oaid = getKeyValueStore().getString(Base64DecryptUtils.decrypt(new byte[]{}, 40), null);
            if (TextUtils.isEmpty(oaid)) {
                String macAddress = DeviceUtils.getMacAddressCompat(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    oaid = HashUtils.md5(macAddress);
                    getKeyValueStore().putString(Base64DecryptUtils.decrypt(new byte[]{}, 26),
                            oaid);
                }
            }
        }
        // Every call, cached or not, publishes the current value as a Logger2 property with a
        // decoded prefix.
        String oaidStr = HexDecryptUtils.decrypt(new byte[]{}, 190) + oaid;
        Logger2.setProperty(HexDecryptUtils.decrypt(new byte[]{}, 208),
                oaidStr);
        return oaid;
    }

    public static String getOwnVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    // Same caching as getMinScreenSize but keeps the larger side, e.g. 1080 x 2340 yields 2340.
    public static int getMaxScreenSize(Context context) {
        if (cachedMaxScreenSize == 0) {
            int size;
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) context
                        .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 177));
                wm.getDefaultDisplay().getRealMetrics(metrics);
                size = Math.max(metrics.heightPixels, metrics.widthPixels);
            } else {
                size = Math.max(context.getResources().getDisplayMetrics().widthPixels, context
                        .getResources().getDisplayMetrics().heightPixels);
            }
            cachedMaxScreenSize = size;
        }
        return cachedMaxScreenSize;
    }

    public static boolean hasSystemPermission(Context context) {
        // Above Android P this always reports false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // On exactly Android P, when the system property equals a decoded value, the answer is
            // the result of the first permission check and the second check is not reached.
            String miuiVer = PropertyReader.get(
                    HexDecryptUtils.decrypt(new byte[]{}, 246));
            if (Base64DecryptUtils.decrypt(new byte[]{}, 212).equals(miuiVer)) {
                return PackageManager.PERMISSION_GRANTED == context.checkPermission(
                        HexDecryptUtils.decrypt(new byte[]{}, 197), android.os.Process.myPid(), android
                                .os.Process.myUid());
            }
        }

        // Below P, or on P when the property does not match, the result is the check of a second
        // decoded permission for this process and uid.
        return PackageManager.PERMISSION_GRANTED == context.checkPermission(
                Base64DecryptUtils.decrypt(new byte[]{}, 242), android.os.Process.myPid
                        (), android.os.Process.myUid());
    }

    // Only the process whose name equals the package name is considered, so other processes of the
    // same app never count as foreground.
    public static boolean isAppInForeground(Application application) {
        ActivityManager activityManager = (ActivityManager) application.
                getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 113));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        if (appProcessInfos != null && appProcessInfos.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo processInfo : appProcessInfos) {
                if (processInfo == null) {
                    continue;
                }

                String processName = processInfo.processName;
                if (!TextUtils.isEmpty(processName)) {
                    if (TextUtils.equals(processName, application.getPackageName()) && processInfo
                            .importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            // A package without a launch intent returns false without starting anything; start
            // failures are logged and also return false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils
                    .decrypt(new byte[]{}, 101), e);
        }
        return false;
    }

    // Reads uiMode from the application context's configuration, so a per-activity night override
    // is not seen; a null context reports false.
    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        return (context.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                ==
                Configuration.UI_MODE_NIGHT_YES;
    }

    // Tries the memory cache and then the KeyValueStore before asking TelephonyManager, so the
    // permission check only runs when nothing is cached.
    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            imei = getKeyValueStore().getString(HexDecryptUtils.decrypt(new byte[]{}, 229), null);
            if (TextUtils.isEmpty(imei)) {
                try {
                    // Returns null early without caching, so a later call with permission granted
                    // can still fetch the id.
                    if (context == null || !hasSystemPermission(context)) {
                        return null;
                    }
                    TelephonyManager telephony = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 25));
                    if (telephony != null) {
                        imei = telephony.getDeviceId();
                    }
                    // Only a non-empty id is persisted; exceptions from the telephony call are
                    // swallowed and leave imei as it was.
                    if (!TextUtils.isEmpty(imei)) {
                        getKeyValueStore().putString(Base64DecryptUtils.decrypt(new byte[]{}, 156),
                                imei);
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        return imei;
    }

    // Starts a system install activity for the APK file; failures are logged, not thrown.
    public static void installApk(Context context, String apkPath) {

        try {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 63), HexDecryptUtils.decrypt(new byte[]{},
                    15));
            Intent installIntent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 12));

            // API 24 and later need a content Uri from FileProvider plus
            // FLAG_GRANT_READ_URI_PERMISSION for the installer to read the file;
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
            if (Build.VERSION.SDK_INT >= 24) {
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // The provider authority is the app's package name followed by a decoded
                    // suffix, so it must match a provider declared with that authority.
                    final String authority = context.getPackageName() + HexDecryptUtils.decrypt(new
                            byte[]{}, 143);
                    Uri uri = FileProvider.getUriForFile(context, authority, new File(apkPath));
                    installIntent.setDataAndType(uri, HexDecryptUtils.decrypt(new byte[]{}, 117));
                } catch (Exception e) {
                    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{68, 71, 73, 71, 100, 66, 116, 121, 70,
                            107, 77, 51, 88, 106, 74, 66, 10}, 77), Base64DecryptUtils
                            .decrypt(new byte[]{}, 0), e);
                    // If the Uri cannot be built the install is abandoned instead of falling back
                    // to a file Uri.
                    return;
                }
            } else {
                // Before API 24 a plain file Uri is passed directly.
                Uri uri = Uri.fromFile(new File(apkPath));
                installIntent.setDataAndType(uri, HexDecryptUtils.decrypt(new byte[]{}, 207));
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            }

            context.startActivity(installIntent);
        } catch (Exception e) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new
                    byte[]{}, 61), e);
        }
    }

    // Like the other config getters, but with a decoded default instead of "".
    public static String getConfigString4() {
        return PropertyReader.getOrDefault(Base64DecryptUtils.decrypt(new
                byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 95));
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // Logs two messages, then returns one of two decoded strings depending on whether either of
    // two system properties is set to a non-null value.
    public static String getDeviceInfoSummary() {
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 121), new Object[]{});
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 120), new Object[]{});
        if (PropertyReader.get(
                HexDecryptUtils.decrypt(new byte[]{}, 112)) != null ||
                PropertyReader.get(
                        HexDecryptUtils.decrypt(new byte[]{}, 88)) != null) {
            return HexDecryptUtils.decrypt(new byte[]{}, 212);
        } else {
            return Base64DecryptUtils.decrypt(new byte[]{}, 107);
        }
    }

    // Below Android M the MAC address comes from the Wi-Fi connection info; from M on it is read
    // from the network interfaces by getMacAddress. Any exception yields null.
    public static String getMacAddressCompat(Context context) {
        String macAdress = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WifiManager wm = (WifiManager) context.getSystemService(HexDecryptUtils.decrypt(new
                        byte[]{}, 83));
                WifiInfo wifiInfo = wm.getConnectionInfo();
                macAdress = wifiInfo.getMacAddress();
            } else {
                macAdress = getMacAddress();
            }
        } catch (Exception e) {
            //ignore
        }
        return macAdress;
    }

    // Hashes the id from getImei with MD5, or returns null when no id is available.
    public static String getImeiHash(Context context) {
        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            return HashUtils.md5(imei);
        }
        return null;
    }

    // True only when called on the main thread, since each thread has its own Looper and only the
    // main thread's equals getMainLooper.
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Looks only at the interface whose name equals a decoded string; if none matches or it has no
    // hardware address, the result is null.
    public static String getMacAddress() {
        String macSerial = null;
        try {

            Enumeration<NetworkInterface> nis = NetworkInterface
                    .getNetworkInterfaces();
            if (nis == null) {
                return null;
            }

            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (ni != null && TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 34), ni
                        .getName())) {
                    byte[] macBytes = ni
                            .getHardwareAddress();

                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder sb = new StringBuilder();
                        // Each byte is formatted with a decoded format string and appended in
                        // order.
                        for (byte b : macBytes) {
                            sb.append(String.format(
                                    Base64DecryptUtils.decrypt(new byte[]{}, 70), b));
                        }
                        int len = sb.length();
                        if (len > 0) {
                            // Drops the final character appended by the last byte's format before
                            // the string is returned.
                            sb.deleteCharAt(len - 1);
                        }

                        return sb.toString();
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return macSerial;
    }

}
