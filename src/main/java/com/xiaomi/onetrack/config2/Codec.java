package com.xiaomi.onetrack.config2;

import android.provider.Settings;
import android.util.Base64;

import com.xiaomi.onetrack.event2.AppContext;

import java.nio.charset.StandardCharsets;

/** The tracker's text form of bytes (Base64), and the key material of this install's local event cache. */
public class Codec {
    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /** The app's package and the device's Android ID: the same on each start of this install. */
    public static byte[] getKeyBytes() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return (AppContext.getPackageName() + id).getBytes(StandardCharsets.UTF_8);
    }
}
