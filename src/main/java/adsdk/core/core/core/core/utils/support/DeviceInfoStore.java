/*
 * Saves and reads one device-info string through a single SharedPrefsHelper, created once when the
 * class loads.
 */
package adsdk.core.core.core.core.utils.support;

import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.mimo.wrapper.core.lib.utils.SharedPrefsHelper;

public class DeviceInfoStore {
    public static SharedPrefsHelper store = new SharedPrefsHelper(HexDecryptUtils.decrypt(new byte[]{}, 197));

    public static void setDeviceInfo(String str) {
        store.putString(HexDecryptUtils.decrypt(new byte[]{}, 117), str);
    }

    public static String getDeviceInfo() {
        // Returns an empty string when nothing is stored.
        return store.getString(HexDecryptUtils.decrypt(new byte[]{}, 100), "");
    }
}
