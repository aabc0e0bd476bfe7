/*
 * Computes an MD5 digest of the bytes and writes it as lowercase hex.
 */
package app.core.lib.ads.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes bytes to a hex text (MD5). */
public class HttpResponse {
    public static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // %02x turns each byte into two digits, and a negative byte prints as unsigned: -1
                // gives "ff". The 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is not available, the result is "".
            return "";
        }
    }
}
