/*
 * Computes message digests of files and strings and turns the digest bytes into text by looking up
 * each byte's high and low half in a 16-entry string table. fileDigest streams a file through
 * MessageDigest in 16 KB chunks, and digest hashes a string's bytes in one update; both pass the
 * raw digest to toHex, which calls toHexByte once per byte. Failures are swallowed: fileDigest
 * then returns an empty string, while digest returns a copy of its input.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class DigestUtils {
    /**
     * Built once at class load; toHexByte only indexes it with values 0..15, so it must keep
     * exactly 16 entries.
     */
    public static final String[] HEX_DIGITS = new String[]{Base64DecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{-112}, 161), HexDecryptUtils.decrypt(new byte[]{48}, 2), HexDecryptUtils.decrypt(new byte[]{-23}, 218), HexDecryptUtils.decrypt(new byte[]{87}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 128), HexDecryptUtils.decrypt(new byte[]{5}, 51), HexDecryptUtils.decrypt(new byte[]{-72}, 143), HexDecryptUtils.decrypt(new byte[]{12}, 52), HexDecryptUtils.decrypt(new byte[]{-68}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{91}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{118}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 108)};

    public static String toHexByte(byte b) {
        int i = b;
        // map the signed byte to 0..255
        if (b < 0) {
            i += 256;
        }
        // i / 16 selects the high half and i % 16 the low half; for example byte -1 becomes 255,
        // giving indexes 15 and 15.
        return new StringBuilder(String.valueOf(HEX_DIGITS[i / 16])).append(HEX_DIGITS[i % 16]).toString();
    }

    public static String fileDigest(File file) {
        // A null or missing file yields "" instead of an exception.
        if (file == null || !file.exists()) {
            return "";
        }
        FileInputStream fileInputStream = null;
        try {
            MessageDigest instance = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 173));
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[16384];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of stream; a zero count also ends the loop.
                if (read <= 0) {
                    break;
                }
                instance.update(buffer, 0, read);
            }
            String hex = toHex(instance.digest());
            try {
                fileInputStream.close();
                return hex;
            } catch (Exception e) {
                return hex;
            }
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm name or a read error, gives "".
            return "";
        } finally {
            // Runs on every path, including when an exception skipped the inner close; closing an
            // already closed FileInputStream has no effect.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static String digest(String str) {
        String result = null;
        try {
            // A null str makes this constructor throw inside the try, so result stays null and
            // null is returned.
            result = new String(str);
            MessageDigest instance = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 218));
            instance.update(result.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 100)));
            result = toHex(instance.digest());
        } catch (Exception e) {
            // on failure the copy of the input is returned
        }
        return result;
    }

    /**
     * An empty array gives ""; a null array throws NullPointerException to the caller.
     */
    public static String toHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(toHexByte(bytes[i]));
        }
        return stringBuffer.toString();
    }
}
