package adsdk.core.core.core.core.utils.support;

import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.core.core.core.core.utils.KeyValueStore;

public class DeviceInfoStore {
    public static KeyValueStore store = new KeyValueStore(HexDecryptUtils.decrypt(new byte[]{}, 197));

    public static void setDeviceInfo(String str) {
        store.put(HexDecryptUtils.decrypt(new byte[]{}, 117), str);
    }

    public static String getDeviceInfo() {
        return store.getString(HexDecryptUtils.decrypt(new byte[]{}, 100), "");
    }
}
