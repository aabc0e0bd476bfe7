package com.android.lib.string.decrypt;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the runtime of the string-hiding tool that processed this code.
 * It decodes nothing: it hands back the bytes it is given as text. Most calls pass an empty array, so
 * their hidden string is the empty string; the few that pass bytes get those bytes back, undecoded.
 */
public class HexDecryptUtils {
    public static String decrypt(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
