/*
 * Static helpers that probe device and process state: lock and screen state, whether the app is in
 * the foreground, battery and charger state, screen size, carrier group, local IPv4 address, free
 * external storage, memory, and a cached low-end verdict. Most of them return a neutral value such
 * as false, 0 or null when a system service is missing or a call fails. isAppForeground first asks
 * the task list, then falls back to reading a text file built from its own process id with
 * readFileText, and picks the parser by whether a certain file exists. isLowEndDevice keeps its
 * answer in cachedLowMemory for the life of the process.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.encoding.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;

public class DeviceInfo {
    /**
     * Null until isLowEndDevice first runs. It is set to false before the settings are parsed, so
     * malformed JSON leaves false in the cache.
     */
    public static Boolean cachedLowMemory;

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager;
        boolean z = false;
        // A null context or a missing service gives false; otherwise the keyguard's
        // restricted-input mode decides.
        if (context != null && (keyguardManager = (KeyguardManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 50))) != null) {
            z = keyguardManager.inKeyguardRestrictedInputMode();
        }
        return z;
    }

    public static boolean isScreenOff(Context context) {
        if (context == null) {
            return false;
        }
        // From API 20, the screen counts as off only when every display reports state 1, and a
        // null entry counts as not off. For example, two displays with states 1 and 2 give i2 = 1,
        // which is not 2, so the result is false. An empty or unreadable list also gives false.
        if (Build.VERSION.SDK_INT >= 20) {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 186));
            if (displayManager == null) {
                return false;
            }
            int i = 0;
            Display[] displays = null;
            try {
                displays = displayManager.getDisplays();
            } catch (Exception e) {
            }
            if (displays == null || displays.length <= 0) {
                return false;
            }
            int length = displays.length;
            int i2 = 0;
            while (i < length) {
                Display display = displays[i];
                if (display != null && display.getState() == 1) {
                    i2++;
                }
                i++;
            }
            return i2 == displays.length;
        }
        // Below API 20, PowerManager.isScreenOn decides, and a missing service gives false.
        PowerManager powerManager = (PowerManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 112));
        return powerManager != null && !powerManager.isScreenOn();
    }

    public static boolean isAppForeground(Context context) {
        try {
            // An IllegalStateException from a null context or an empty task list is caught by the
            // generic branch. That branch and a SecurityException both fall through to the
            // file-based checks.
            return isAppInForeground(context);
        } catch (SecurityException e) {
            LogUtil.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 77), new Object[0]);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage(), e);
        }
        int myPid = android.os.Process.myPid();
        // Whether this file exists chooses which parser reads the per-process file. An IOException
        // from either parser falls through to isBlockedByContext, which returns false.
        File file = new File(HexDecryptUtils.decrypt(new byte[]{}, 144));
        if (file.exists()) {
            try {
                return isRemoteFlagOff(myPid);
            } catch (IOException e2) {
                LogUtil.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 252), new Object[0]);
            }
        } else {
            try {
                return checkRemoteFlag(myPid);
            } catch (IOException e3) {
                LogUtil.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 122), new Object[0]);
            }
        }
        return isBlockedByContext(context);
    }

    public static boolean isCalledFromTargetClass() {
        StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
        if (stackTrace != null && stackTrace.length > 0) {
            // The bottom frame of the main thread identifies its entry class
            StackTraceElement stackTraceElement = stackTrace[stackTrace.length - 1];
            // The entry frame's class name must equal a fixed string; an empty or null stack gives
            // false.
            if (stackTraceElement != null && Base64DecryptUtils.decrypt(new byte[]{}, 84).equals(stackTraceElement.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws instead of returning false when the answer cannot be known, which lets
     * isAppForeground tell an unknown state apart from background. getRunningTasks(1) gives at
     * most the top task, and the result is true only when that task's top activity belongs to this
     * app's package.
     */
    public static boolean isAppInForeground(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 65));
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 222));
        String packageName = context.getPackageName();
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks == null || runningTasks.isEmpty()) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 216));
        }
        ComponentName componentName = runningTasks.get(0).topActivity;
        if (componentName != null && packageName.equals(componentName.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isBlockedByContext(Context context) {
        return false;
    }

    /**
     * The Pair holds (height, width) in that order. API 17 and up use getRealMetrics, which
     * includes system decoration areas; older versions use getMetrics.
     */
    public static Pair<Integer, Integer> getScreenSize() {
        Display defaultDisplay = ((WindowManager) SdkContext.getInstance().getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 254))).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            defaultDisplay.getRealMetrics(displayMetrics);
        } else {
            defaultDisplay.getMetrics(displayMetrics);
        }

        int i2 = displayMetrics.heightPixels;
        int i3 = displayMetrics.widthPixels;
        return new Pair<>(Integer.valueOf(i2), Integer.valueOf(i3));
    }

    public static boolean isBatteryCharging(Intent intent) {
        boolean z = false;
        if (intent != null) {
            // A missing extra reads as -1, so only the values 2 and 5 give true; a null intent
            // gives false.
            int intExtra = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 0), -1);
            if (intExtra == 2 || intExtra == 5) {
                z = true;
            }
        }
        return z;
    }

    public static Intent getBatteryStatusIntent(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Registering a null receiver returns the current sticky intent matching the filter
            // without subscribing to later broadcasts; any exception gives null.
            return context.registerReceiver(null, new IntentFilter(HexDecryptUtils.decrypt(new byte[]{}, 63)));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isPluggedIn(Intent intent) {
        int intExtra;
        // True only for the extra values 2 or 1; a null intent or a missing extra (-1) gives
        // false.
        return intent != null && ((intExtra = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 91), -1)) == 2 || intExtra == 1);
    }

    public static boolean isRemoteFlagOff(int i) throws IOException {
        // The path comes from formatting the pid into a pattern. Empty content throws IOException
        // so the caller falls back. Content containing either of two markers gives false, and
        // anything else gives true.
        String format = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 168), Integer.valueOf(i));
        String readFileText = readFileText(format);
        LogUtil.logTagged(Base64DecryptUtils.decrypt(new byte[]{}, 154), HexDecryptUtils.decrypt(new byte[]{}, 24), readFileText);
        if (TextUtils.isEmpty(readFileText)) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 97));
        } else if (readFileText.contains(HexDecryptUtils.decrypt(new byte[]{}, 197)) || readFileText.contains(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkRemoteFlag(int i) throws IOException {
        String format = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 177), Integer.valueOf(i));
        String readFileText = readFileText(format);
        LogUtil.logTagged(Base64DecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 19), readFileText);
        if (TextUtils.isEmpty(readFileText)) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 217));
        }
        // After splitting, the field at index 40 (the 41st) must exist or IOException is thrown.
        // For example, 41 fields with "0" at index 40 give true, a nonzero value there gives
        // false, and 40 fields throw.
        String[] split = readFileText.split(HexDecryptUtils.decrypt(new byte[]{}, 46));
        if (split == null || split.length <= 40) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 143));
        } else if (Integer.parseInt(split[40]) != 0) {
            return false;
        } else {
            return true;
        }
    }

    public static String readFileText(String str) throws IOException {
        String str2;
        BufferedReader bufferedReader2 = null;
        try {
            StringBuilder sb = new StringBuilder();
            bufferedReader2 = new BufferedReader(new InputStreamReader(new FileInputStream(str), Charsets.DEFAULT_CHARSET));
            String readLine = bufferedReader2.readLine();
            String str4 = "";
            // The separator is set only after the first line is appended, so it appears only
            // between lines and never at the end; an empty file yields an empty string.
            while (readLine != null) {
                sb.append(str4);
                sb.append(readLine);
                str4 = Base64DecryptUtils.decrypt(new byte[]{}, 190);
                readLine = bufferedReader2.readLine();
            }
            String sb2 = sb.toString();
            bufferedReader2.close();
            str2 = sb2;
        } finally {
            // Closing in finally releases the stream even when reading throws, and the IOException
            // still propagates to the caller.
            if (bufferedReader2 != null) {
                bufferedReader2.close();
            }
        }
        return str2;
    }

    public static int getNetworkType(Context context) {
        String networkOperator = getNetworkOperator(context);
        if (!TextUtils.isEmpty(networkOperator)) {
            // The operator code is compared with fixed groups of values. The first group that
            // matches decides the result (1, 2 or 3), and an empty or unmatched code gives 0.
            if (networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 210)) || networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 71)) || networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 134)) || networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 169))) {
                return 1;
            }
            if (networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 228)) || networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 203))) {
                return 2;
            }
            if (networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 11)) || networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 25))) {
                return 3;
            }
        }
        return 0;
    }

    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces and their addresses are scanned in enumeration order, and the first
            // address that is neither loopback nor IPv6 is returned. A SocketException, or finding
            // no such address, returns a fixed fallback string.
            while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress nextElement = inetAddresses.nextElement();
                    if (!nextElement.isLoopbackAddress() && !(nextElement instanceof Inet6Address)) {
                        return nextElement.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 118) + e.toString(), new Object[0]);
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 23);
    }

    public static String formatIpAddress(int i) {
        // The int is read low byte first. For example, 0x0100A8C0 gives the bytes 192, 168, 0 and
        // 1, joined in that order by the three separator strings.
        return String.valueOf(i & 255) + Base64DecryptUtils.decrypt(new byte[]{}, 90) + String.valueOf((i >> 8) & 255) + Base64DecryptUtils.decrypt(new byte[]{}, 61) + String.valueOf((i >> 16) & 255) + Base64DecryptUtils.decrypt(new byte[]{}, 197) + String.valueOf((i >> 24) & 255);
    }

    @SuppressLint({"MissingPermission"})
    public static String getDeviceInfo() {
        // The value comes from an external call with fixed arguments and is cast to String.
        return (String) gdtadv.getobjresult(265, 1);
    }

    public static String getNetworkOperator(Context context) {
        // Starting from the empty string means a missing service or an exception returns "" rather
        // than null.
        String networkOperator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 204));
            if (telephonyManager != null) {
                networkOperator = telephonyManager.getNetworkOperator();
            }
        } catch (Exception e) {
            LogUtil.logError(HexDecryptUtils.decrypt(new byte[]{}, 108), e);
        }
        return networkOperator;
    }

    public static long getAvailableExternalStorage() {
        long j = 0;
        String str = HexDecryptUtils.decrypt(new byte[]{}, 135);
        try {
            String externalStorageState = Environment.getExternalStorageState();
            if (str.equals(externalStorageState)) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (!(externalStorageDirectory == null || !externalStorageDirectory.exists())) {
                    StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                    // Both factors are widened to long before multiplying. For example, 4096 ×
                    // 1,000,000 = 4,096,000,000, which exceeds the int range. A state other than
                    // the expected one, a missing directory, or any Throwable gives 0.
                    j = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
                }
            }
        } catch (Throwable e) {
        }
        return j;
    }

    public static int getTotalMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 163));
        int i = 0;
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // From API 16 the total RAM is used; older versions expose only available memory, so
            // that is returned instead. Integer division truncates: 3,221,225,472 bytes / 1024 /
            // 1024 = 3072. A missing service gives 0.
            if (Build.VERSION.SDK_INT >= 16) {
                i = (int) (memoryInfo.totalMem / 1024 / 1024);
            } else {
                i = (int) (memoryInfo.availMem / 1024 / 1024);
            }
        }
        return i;
    }

    public static boolean isLowEndDevice() {
        Boolean bool = cachedLowMemory;
        if (bool == null) {
            bool = Boolean.FALSE;
            cachedLowMemory = bool;
            // The settings give a JSON string, and fields missing from it read as 0 through
            // optInt. The device is low-end when SDK_INT is at most the first field; otherwise it
            // is low-end when total memory in MB is below the second field. Absent fields
            // therefore give false, since no API level is 0 or less and memory is never below 0.
            // For example, a first field of 23 on API 23 gives true, and a second field of 2048 on
            // a 1536 MB device gives true.
            String b = SdkContext.getInstance().getSettings().getString(HexDecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 34));
            try {
                JSONObject jSONObject = new JSONObject(b);
                int optInt = jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{100, 119, 100, 117, 79, 70, 48, 118, 88, 68, 86, 97, 78, 65, 61, 61, 10}, 22));
                if (Build.VERSION.SDK_INT <= optInt) {
                    cachedLowMemory = Boolean.TRUE;
                } else {
                    cachedLowMemory = getTotalMemoryMb(SdkContext.getInstance().getContext()) < jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 220)) ? Boolean.TRUE : bool;
                }
            } catch (JSONException e) {
            }
        }
        return cachedLowMemory.booleanValue();
    }
}
