package app.core.lib.ads.util;

import com.tencent.mmkv.MMKV;

/** The ad core's key-value store (MMKV). */
public class PrefsStore {
    public static MMKV getMMKV() {
        return MMKV.defaultMMKV();
    }

    public static String getString(String key, String def) {
        return getMMKV().getString(key, def);
    }
}
