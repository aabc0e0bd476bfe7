/*
 * Wraps one named SharedPreferences file, opened in private mode through AppContext when the
 * helper is constructed, with typed getters and putters. Each write opens its own editor and ends
 * with apply, so the value is visible to later reads at once while the disk write happens
 * asynchronously. Getters return the supplied default when the key is absent.
 */
package adsdk.mimo.wrapper.core.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.ads.common.base.runtime.util.AppContext;

/**
 * SharedPreferences的简单封装
 */
public class SharedPrefsHelper {
    public SharedPreferences prefs;

    public SharedPrefsHelper(String name) {
        // AppContext.getContext() must already return a context, or construction fails.
        prefs = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        // Only the keys in this named file are removed; other preference files are untouched.
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        // Android throws ClassCastException if the key holds a value of another type, for example
        // one written by putString.
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
