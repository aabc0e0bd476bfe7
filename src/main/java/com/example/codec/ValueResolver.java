/*
 * Fetches string values from a native method, gated by a flag from AdManager's config, and adds a
 * JSON-field lookup on top of one such value. A single static listener slot can be set and fired.
 * Results are never null: a disabled config, a null native result, a missing field and malformed
 * JSON all give an empty string.
 */
package com.example.codec;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.loader.NativeLoader;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.app.config.manager.AdManager;
import app.sdk.core.common.util.Logger;

public final class ValueResolver {
    /**
     * Single slot: setListener replaces any earlier listener rather than adding to a list.
     */
    private static EventListener listener;

    private ValueResolver() {
    }

    public static void notifyListener() {
        // Copied to a local so that a setListener(null) between the check and the call cannot turn
        // into a null dereference.
        EventListener current = listener;
        if (current != null) {
            current.onEvent();
        }
    }

    // Resolves a value through native code; returns "" when disabled or unresolved
    public static String resolveValue(String key) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 78) + key);
        String result = "";
        if (AdManager.getConfig().isEnabled()) {
            result = iJDBomTVbocMqwlWJ(key);
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 176), Base64DecryptUtils.decrypt(new byte[]{}, 62) + key + HexDecryptUtils.decrypt(new byte[]{}, 141) + result);
            // The null check comes after the log, so a null native result is logged as null but
            // returned as empty.
            if (result == null) {
                result = "";
            }
        }
        return result;
    }

    public static String resolveDefault() {
        return resolveValue(HexDecryptUtils.decrypt(new byte[]{}, 204));
    }

    public static native String iJDBomTVbocMqwlWJ(String key);

    /**
     * Only delegates to NativeLoader.init; nothing in this class calls it, so callers decide when
     * it runs relative to resolveValue.
     */
    public static void initNative() {
        NativeLoader.init();
    }

    public static void setListener(EventListener l) {
        listener = l;
    }

    // Reads one field from the JSON object returned by the native resolver
    public static String getJsonValue(String key) {
        // A fixed key is resolved on every call, so each lookup repeats the native call and parses
        // the JSON again.
        String json = resolveValue(Base64DecryptUtils.decrypt(new byte[]{}, 130));
        String value = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.has(key)) {
                    // String.valueOf gives numbers, booleans and nested objects as text, and a
                    // JSON null comes back as the text null.
                    value = String.valueOf(obj.get(key));
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; the method still logs and returns the empty
                // default.
                e.printStackTrace();
            }
        }
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 182), Base64DecryptUtils.decrypt(new byte[]{}, 190) + key + Base64DecryptUtils.decrypt(new byte[]{}, 217) + value);
        return value;
    }

    public interface EventListener {
        void onEvent();
    }
}
