/*
 * Network helpers for reporting the mobile network type, following HTTP redirects by hand, and
 * testing connectivity. getNetworkTypeDescription passes type 13 (LTE) on Android Q and later to
 * adjustForServiceState when a setting allows it. That method prefers the ServiceState of the
 * default data subscription, fetched by reflection, and falls back to the telephony manager's own
 * state. followRedirects opens each hop itself, carrying timeouts and request properties forward,
 * and reports the hop count or an over-limit failure through EventReporter.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkUtils {

    /**
     * Replaces the network type when the service state text matches a keyword.
     */
    public static final int FIXED_UNSUPPORT_ERROR = 10013;

    /**
     * 默认数据卡的 ServiceState 命中关键字时返回 10013，否则原样返回 errorCode
     */
    public static int adjustForServiceState(Context context, int errorCode) {
        // When the device flag is off, or anything throws, errorCode comes back unchanged.
        if (SdkContext.getInstance().getDeviceInfo().isServiceStateCheckEnabled()) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{},164));
                ServiceState ss = null;
                int subId = getDefaultDataSubId();
                // -1 means no default data subscription or an Android version before N.
                if (subId != -1) {
                    try {
                        // The method is looked up by name with an int subscription id parameter;
                        // if reflection fails, the error is printed and ss stays null for the
                        // fallback below.
                        String methodName = HexDecryptUtils.decrypt(new byte[]{},206);
                        Method method = TelephonyManager.class.getDeclaredMethod(methodName, int.class);
                        method.setAccessible(true);
                        ss = (ServiceState) method.invoke(tm, subId);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                if (ss == null) {
                    ss = tm.getServiceState();
                }
                // Matching is done on the ServiceState's string form.
                if (ss != null && containsErrorKeyword(ss.toString())) {
                    errorCode = FIXED_UNSUPPORT_ERROR;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return errorCode;
    }

    /**
     * 返回运营商的网络类型的数字串
     *
     * @return String 网络类型的数字串
     */
    public static String getNetworkTypeDescription() {
        // Returns null when there is no active network, it is not mobile, or any exception occurs.
        Context context = SdkContext.getInstance().getContext();
        try {
            ConnectivityManager cmgr = (ConnectivityManager) context
                    .getSystemService(Base64DecryptUtils.decrypt(new byte[]{},207));
            NetworkInfo info = cmgr.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager tmgr = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{},179));
                int nt = tmgr.getNetworkType();
                if (nt == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    // An unknown type from the telephony manager falls back to the NetworkInfo
                    // subtype.
                    nt = info.getSubtype();
                }
                // Example: type 13 on Q with the setting at its default 1 returns "10013" or "13",
                // depending on the service state; any other type is returned as is.
                if (nt == 13 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{},133), 1) == 1) {
                    return String.valueOf(adjustForServiceState(context, nt));
                } else {
                    return "" + nt;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static HttpURLConnection followRedirects(final HttpURLConnection conn) throws IOException {
        if (null == conn) {
            return null;
        }

        // ret tracks the current hop, while conn stays the first connection for the URL report at
        // the end.
        HttpURLConnection ret = conn;

        // 最高跳转次数
        int maxRedirectCnt = SdkContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{},206), 3);

        // 从原对象复制连接属性，并应用到重定向对象上
        int connTimeOut = conn.getConnectTimeout();
        int readTimeOut = conn.getReadTimeout();
        // Request properties are captured before the first connect(), since HttpURLConnection
        // refuses to return them once connected.
        Map<String, List<String>> map = conn.getRequestProperties();

        // Declared outside the loop so that afterwards it holds the number of redirects followed.
        int i;
        // 开始进行跳转
        for (i = 0; i < maxRedirectCnt; ++i) {
            // 发起连接
            ret.connect();
            // getResponseCode 可能抛出 IndexOutOfBoundsException，转为 IOException
            int responseCode;
            try {
                responseCode = ret.getResponseCode();
            } catch (IndexOutOfBoundsException ie) {
                throw new IOException(ie.getMessage());
            }
            // Any other response ends the loop with the current connection still open for the
            // caller.
            if (!isRedirectCode(responseCode)) {
                break;
            }
            // 获取跳转目标地址
            String redirectedUrl = ret.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{},59));
            // The old hop is closed before the next one is opened.
            ret.disconnect();

            // 转入跳转目标
            URL url = new URL(ret.getURL(), redirectedUrl);
            // Only the timeouts and request properties are set on the new connection; it connects
            // at the top of the next iteration.
            ret = (HttpURLConnection) url.openConnection();

            // 传递超时设置
            ret.setConnectTimeout(connTimeOut);
            ret.setReadTimeout(readTimeOut);

            if (map != null) {//透传requestProperty
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    String key = entry.getKey();
                    List<String> vs = entry.getValue();
                    if (vs != null && !vs.isEmpty()) {
                        for (String v : vs) {
                            ret.addRequestProperty(key, v);
                        }
                    }
                }
            }
        }

        // 跳转次数达到上限时视为异常
        if (i == maxRedirectCnt) {
            EventReporter.report(100322, null, Integer.valueOf(maxRedirectCnt));
            throw new IOException(HexDecryptUtils.decrypt(new byte[]{},44) + maxRedirectCnt + HexDecryptUtils.decrypt(new byte[]{},49) + ret.getURL());
        }
        // Reports the hop count together with the first and final URLs.
        if (i > 0) {
            ReportParams params = new ReportParams();
            String before = conn.getURL().toString();
            params.put(HexDecryptUtils.decrypt(new byte[]{},101), before);
            String after = ret.getURL().toString();
            params.put(Base64DecryptUtils.decrypt(new byte[]{},171), after);
            EventReporter.reportWithParams(100342, null, Integer.valueOf(i), params);
        }
        return ret;
    }

    /**
     * Null or empty text gives false; otherwise true when either fixed substring occurs.
     */
    public static boolean containsErrorKeyword(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.contains(HexDecryptUtils.decrypt(new byte[]{},108)) || str.contains(HexDecryptUtils.decrypt(new byte[]{},221));
    }

    public static boolean isRedirectCode(int code) {
        // Only 302, 301 and 303 count; 307 and 308 are returned to the caller unfollowed.
        return code == HttpURLConnection.HTTP_MOVED_TEMP ||
                code == HttpURLConnection.HTTP_MOVED_PERM ||
                code == HttpURLConnection.HTTP_SEE_OTHER;
    }

    public static int getDefaultDataSubId() {
        int defaultDataSubId = -1;
        // getDefaultDataSubscriptionId exists only from API 24, and it can itself return -1 when
        // there is no default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defaultDataSubId = SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return defaultDataSubId;
    }

    public static boolean isNetworkConnected(Context context) {
        // False for a null context, a missing manager, no active network, or any exception.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(HexDecryptUtils.decrypt(new byte[]{},250));
            try {
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        // Both isConnected() and the CONNECTED state are required.
                        return mNetworkInfo.isConnected() && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
                    }
                }
            } catch (Throwable e) {
            }
        }
        return false;
    }
}
