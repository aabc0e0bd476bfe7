/*
 * Reads the active network from ConnectivityManager and reports whether it is connected, or
 * whether it matches a type code.
 */
package renbezo.sdk.platform.channel.vendor.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The device's network: whether there is one, and whether it is Wi-Fi (1) or 4G (4). */
public class NetworkUtils {
    private static NetworkInfo active(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    /**
     * Code 1 matches any connected Wi-Fi network and code 4 only a connected mobile LTE one; any
     * other code, a non-LTE mobile link under code 4, or no connected network gives false.
     */
    public static boolean isNetworkType(Context context, int type) {
        NetworkInfo info = active(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (type == 1) {
            return info.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return type == 4 && info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }
}
