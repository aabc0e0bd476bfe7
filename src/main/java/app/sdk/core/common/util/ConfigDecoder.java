package app.sdk.core.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Decodes a Base64 field of a server answer back to its JSON text. */
public class ConfigDecoder {
    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
