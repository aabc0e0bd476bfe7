/*
 * Writes each byte as two hex digits; %02x on a byte gives its unsigned value, so -1 becomes ff.
 */
package com.xiaomi.gamecenter.channel.st.st;

/** Bytes as lower-case hex. */
public class HexEncoder {
    public static String encode(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
