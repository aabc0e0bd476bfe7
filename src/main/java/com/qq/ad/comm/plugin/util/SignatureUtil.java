/*
 * Builds and caches a string describing the app's signing certificates: each is hashed with
 * MessageDigest, rendered in uppercase hex by bytesToHex, and the results are joined by a
 * separator.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {
    public static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static volatile String cachedSignature;

    public static String getAppSignature(Context context) {
        String str = null;
        // Only a non-empty cache counts, so an empty result is computed again on each call.
        if (!TextUtils.isEmpty(cachedSignature)) {
            str = cachedSignature;
        } else {
            try {
                // 64 is PackageManager.GET_SIGNATURES, the flag that makes PackageInfo.signatures
                // get filled.
                Signature[] signatureArr = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
                int length = signatureArr.length;
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    Signature signature = signatureArr[i];
                    try {
                        stringBuilder.append(bytesToHex(MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[0],30)).digest(signature.toByteArray())));
                        // The separator goes only between entries; if the digest throws
                        // NoSuchAlgorithmException for one signature, both that signature and its
                        // separator are skipped.
                        if (i != length - 1) {
                            stringBuilder.append(HexDecryptUtils.decrypt(new byte[0],78));
                        }
                    } catch (NoSuchAlgorithmException e) {
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[0],81) + e.getMessage(), new Object[0]);
                    }
                }
                cachedSignature = stringBuilder.toString();
                return cachedSignature;
            } catch (Exception e2) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[0],63) + e2.getMessage(), new Object[0]);
            }
        }
        return str;
    }

    public static String bytesToHex(byte[] bArr) {
        char[] cArr = new char[(bArr.length * 2)];
        for (int i = 0; i < bArr.length; i++) {
            // Masking with 255 maps the signed byte to 0..255 before the nibbles are split.
            // Example: byte -81 becomes 175, giving 10 then 15, so "AF".
            int i2 = bArr[i] & 255;
            int i3 = i * 2;
            cArr[i3] = HEX_CHARS[i2 >>> 4];
            cArr[i3 + 1] = HEX_CHARS[i2 & 15];
        }
        return new String(cArr);
    }
}
