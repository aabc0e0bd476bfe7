/*
 * RSA-encrypts data with an X.509 public key given in Base64 and returns either raw bytes or a
 * Base64 string. encryptToBase64 takes the input's bytes in the platform default charset and
 * encrypts them under a decoded key. On any failure it logs the message and encodes an empty array
 * instead. rsaEncrypt splits the input into chunks, encrypts each chunk with its own doFinal call
 * and concatenates the ciphertext blocks.
 */
package com.qq.ad.comm.plugin.util;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil {

    public static String encryptToBase64(String input) {
        final byte[] inputBytes = input.getBytes();
        byte[] encrypted = new byte[0];

        try {
            encrypted = rsaEncrypt(inputBytes, HexDecryptUtils.decrypt(new byte[]{}, 50));
        } catch (Exception e) {
            LogUtil.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 48) + e.getMessage(), new Object[0]);
        }

        // Failures yield the encoding of an empty array, not null.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static byte[] rsaEncrypt(byte[] data, String rsaPublicKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
        // A malformed key string makes Base64.decode throw IllegalArgumentException, which
        // encryptToBase64 also catches.
        byte[] keyBytes = Base64.decode(rsaPublicKey, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 224));
        PublicKey key = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 238));
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int inputLength = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        int i = 0;
        // Encrypt in blocks of at most 245 bytes.
        byte[] cache;
        while (inputLength - offset > 0) {
            // doFinal resets the cipher after each call, so one instance encrypts every chunk. For
            // example, 600 bytes gives chunks at offsets 0, 245 and 490, of 245, 245 and 110
            // bytes.
            if (inputLength - offset > 245) {
                cache = cipher.doFinal(data, offset, 245);
            } else {
                cache = cipher.doFinal(data, offset, inputLength - offset);
            }
            out.write(cache, 0, cache.length);
            ++i;
            offset = i * 245;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }
}
