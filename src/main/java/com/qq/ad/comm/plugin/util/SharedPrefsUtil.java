/*
 * Static wrappers read and write typed values in a single private SharedPreferences file owned by
 * the SDK's context.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class SharedPrefsUtil {
    public static int getIntPref(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static long getLongPref(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static SharedPreferences.Editor getEditor() {
        // Each call creates a new editor, so changes made through one returned editor need their
        // own apply or commit.
        return getPrefs().edit();
    }

    public static String getStringPref(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static SharedPreferences getPrefs() {
        // The file is looked up on every call instead of being cached.
        String fileName = HexDecryptUtils.decrypt(new byte[]{}, 103);
        return SdkContext.getInstance().getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putIntPref(String key, int value) {
        // apply writes to disk asynchronously; later reads in the same process already see the new
        // value.
        getEditor().putInt(key, value).apply();
    }

    public static void putLongPref(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public static void putStringPref(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static void putBooleanPref(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }
}
