/*
 * Classifies the device's current connection and gathers simple network facts. getNetworkType asks
 * ConnectivityManager and TelephonyManager for a raw code, toNetState maps that code to a
 * NetState, and getNetState chains the two. isNetworkAllowed and isWifi build on getNetState.
 * getLocalIp and getEncodedLocalIp find the first non-loopback IPv4 address, and
 * getSubscriberPrefix reads a short prefix of the subscriber id.
 */
package adsdk.core.core.core.core.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtils {
    public static String getEncodedLocalIp() {
        String localIp = getLocalIp();
        if (TextUtils.isEmpty(localIp)) {
            return null;
        }
        try {
            // Flag 2 is Base64.NO_WRAP, so the result has no line breaks. A missing address gives
            // null, but an encoding failure gives an empty string.
            return Base64.encodeToString(localIp.getBytes(), 2);
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getNetStateName(Context context) {
        return getNetState(context).name();
    }

    // -1 stands for an unmetered connection, other values are telephony network types
    public static NetState toNetState(int i) {
        // For example, 13 maps to MN4G, while 0 (no connection) or any unlisted code such as 20
        // maps to NONE.
        switch (i) {
            case -1:
                return NetState.WIFI;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return NetState.MN2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return NetState.MN3G;
            case 13:
                return NetState.MN4G;
            default:
                return NetState.NONE;
        }
    }

    public static boolean isNetworkReady(Context context) {
        getNetState(context);
        return true;
    }

    /**
     * Returns 0 when there is no active connection or any call throws, -1 when the connection
     * counts as unmetered, and otherwise the TelephonyManager network type.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 154));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                return 0;
            }
            // From API 16 on, the metered flag decides, so any unmetered network is reported as
            // -1. Older versions only treat type 1 (TYPE_WIFI) that way.
            if (Build.VERSION.SDK_INT >= 16) {
                if (!connectivityManager.isActiveNetworkMetered()) {
                    return -1;
                }
            } else if (activeNetworkInfo.getType() == 1) {
                return -1;
            }
            return ((TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 197))).getNetworkType();
        } catch (Exception unused) {
            return 0;
        }
    }

    public static String getSubscriberPrefix(Context context) {
        try {
            String subscriberId = ((TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 139))).getSubscriberId();
            // Ids shorter than five characters give null. For example, "310260123" becomes
            // "31026".
            if (TextUtils.isEmpty(subscriberId) || subscriberId.length() < 5) {
                return null;
            }
            return subscriberId.substring(0, 5);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * The flags in i are checked only against the current state, through the matching AdNetType
     * test. With no connection the answer is always false.
     */
    public static boolean isNetworkAllowed(Context context, int i) {
        NetState netState = getNetState(context);
        if (netState == NetState.NONE) {
            return false;
        }
        if (netState == NetState.WIFI) {
            return AdNetType.isWifiAllowed(i);
        }
        if (netState == NetState.MN2G) {
            return AdNetType.is2GAllowed(i);
        }
        if (netState == NetState.MN3G) {
            return AdNetType.is3GAllowed(i);
        }
        if (netState == NetState.MN4G) {
            return AdNetType.is4GAllowed(i);
        }
        return false;
    }

    public static boolean isWifi(Context context) {
        NetState netState = getNetState(context);
        return NetState.WIFI.equals(netState);
    }

    public static String getLocalIp() {
        try {
            // Interfaces are scanned in enumeration order and the first match wins. A null
            // enumeration makes Collections.list throw, which ends in null.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public static NetState getNetState(Context context) {
        return toNetState(getNetworkType(context));
    }
}
