/*
 * Reports whether the device has a usable network and, if so, which kind, using the active
 * NetworkInfo from ConnectivityManager. isNetworkConnected finds its own Context through
 * AppContext, while getNetType takes a Context from the caller. Both catch exceptions, log them,
 * and fall back to a negative answer (false or UNKNOWN) instead of throwing. getNetType first
 * tells Wi-Fi, mobile and Ethernet apart, then for mobile maps the radio subtype code to a
 * 2G/3G/4G/5G bucket.
 */
package com.xiaomi.onetrack.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.Logger;

public class NetworkUtils {
    private static final String TAG = null;

    /**
     * Raw subtype codes used directly as switch labels in getNetType. Per the case comments there,
     * 16 is GSM and 20 is 5G, and 18 and 19 are grouped with LTE as 4G. Each must differ from
     * every TelephonyManager constant in the same switch, since duplicate case labels do not
     * compile.
     */
    private static final int NET_SUBTYPE_CODE_16 = 16;
    private static final int NET_SUBTYPE_CODE_17 = 17;
    private static final int NET_SUBTYPE_CODE_18 = 18;
    private static final int NET_SUBTYPE_CODE_19 = 19;
    private static final int NET_SUBTYPE_CODE_20 = 20;

    /**
     * Counts a network that is still connecting as connected, unlike getNetType, which requires
     * isConnected. Returns false when no application context is available, when there is no active
     * network, or when the lookup throws.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected() {
        boolean isNetConnected = false;
        Context context = AppContext.getContext();
        if (context == null) {
            return isNetConnected;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 152));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                isNetConnected = activeNetworkInfo.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 41));
        }
        return isNetConnected;
    }

    /**
     * A null context makes getSystemService throw inside the try, so the call ends in the catch
     * and returns UNKNOWN rather than propagating the exception.
     */
    public static OneTrack.NetType getNetType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 124));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is only connecting is reported as NOT_CONNECTED here.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return OneTrack.NetType.NOT_CONNECTED;
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return OneTrack.NetType.WIFI;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Example: subtype 13 (LTE) returns MOBILE_4G, 20 returns MOBILE_5G, and 0 or any
                // code not listed returns UNKNOWN.
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:           //cdma-网络类型7
                    case TelephonyManager.NETWORK_TYPE_CDMA:            //cdma-网络类型4
                    case TelephonyManager.NETWORK_TYPE_EDGE:            //edge-网络类型2
                    case TelephonyManager.NETWORK_TYPE_GPRS:            //gprs-网络类型1
                    case TelephonyManager.NETWORK_TYPE_IDEN:            //iden-网络类型11
                    case NET_SUBTYPE_CODE_16:                           //gsm-网络类型16
                        return OneTrack.NetType.MOBILE_2G;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:           //ehrpd-网络类型14
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:          //evdo_0-网络类型5
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:          //evdo_A-网络类型6
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:          //evdo_b-网络类型12
                    case TelephonyManager.NETWORK_TYPE_HSDPA:           //hsdpa-网络类型8
                    case TelephonyManager.NETWORK_TYPE_HSPA:            //hspa-网络类型10
                    case TelephonyManager.NETWORK_TYPE_HSPAP:           //hspap-网络类型15
                    case TelephonyManager.NETWORK_TYPE_HSUPA:           //hsupa-网络类型9
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:        //tds-cdma-网络类型17
                    case TelephonyManager.NETWORK_TYPE_UMTS:            //umts-网络类型3
                        return OneTrack.NetType.MOBILE_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:             //lte-网络类型13
                    case NET_SUBTYPE_CODE_18:
                    case NET_SUBTYPE_CODE_19:
                        return OneTrack.NetType.MOBILE_4G;
                    case NET_SUBTYPE_CODE_20:                           //5G返回码
                        return OneTrack.NetType.MOBILE_5G;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:         //未知-网络类型0
                    default:
                        return OneTrack.NetType.UNKNOWN;
                }
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return OneTrack.NetType.ETHERNET;
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 122), e);
        }
        // Reached for connection types other than Wi-Fi, mobile and Ethernet, and after any caught
        // exception.
        return OneTrack.NetType.UNKNOWN;
    }
}
