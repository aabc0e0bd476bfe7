package com.android.lib.string.decrypt;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the runtime of the string-hiding tool that processed this code.
 * It decodes nothing: it hands back the bytes it is given as text, so every hidden string
 * (all calls pass an empty array) is the empty string.
 */
public class Base64DecryptUtils {
    public static String decrypt(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
