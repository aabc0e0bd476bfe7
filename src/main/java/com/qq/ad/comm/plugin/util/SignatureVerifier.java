/*
 * Checks whether a Base64-encoded, encrypted signature decrypts under a public key to an expected
 * string. The shared instance from getInstance parses the key once, in its constructor, and
 * records success in keyLoaded. verify returns false when the expected string is empty or the key
 * failed to load. Otherwise it decrypts with a Cipher and compares the trimmed text with the
 * expected value. verifyEncoded compares against Md5Utils.md5 of the given base instead.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SignatureVerifier {
    /**
     * Set once: any Throwable while parsing leaves it false and publicKey null.
     */
    public final boolean keyLoaded;
    public PublicKey publicKey;
    public static final byte[] EMPTY_BYTES = {};
    public SignatureVerifier() {
        boolean keyLoaded = false;
        try {
            publicKey = parsePublicKey(Base64DecryptUtils.decrypt(new byte[]{}, 119));
            keyLoaded = true;
        } catch (Throwable t) {
        }
        this.keyLoaded = keyLoaded;
    }

    public static SignatureVerifier getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access to this class, so the shared instance
     * and its key parse are made once, even across threads.
     */
    public static final class SingletonHolder {
        public static final SignatureVerifier INSTANCE = new SignatureVerifier();
    }

    private String decryptSignature(String encryptedSignature) {
        if (publicKey != null) {
            // Decoding runs before the try, so malformed Base64 throws IllegalArgumentException
            // out of verify instead of returning null.
            byte[] encripBytes = Base64.decode(encryptedSignature, Base64.DEFAULT);
            try {
                Cipher cipher = Cipher.getInstance(
                        new String(EMPTY_BYTES, Base64DecryptUtils.decrypt(new byte[]{}, 169)));
                cipher.init(Cipher.DECRYPT_MODE,
                        publicKey);
                byte[] result = cipher.doFinal(encripBytes);
                // trim strips leading and trailing characters up to the space character, so they
                // never affect the comparison.
                return new String(result, Base64DecryptUtils.decrypt(new byte[]{}, 223)).trim();
            } catch (Throwable throwable) {
                GDTLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 214));
            }
        }
        return null;
    }

    /**
     * Each failure is rethrown as a plain Exception, and the constructor catches them all alike,
     * so only keyLoaded shows the outcome.
     */
    private PublicKey parsePublicKey(String base64EncodedPublicKey) throws Exception {
        try {
            byte[] decodedPublicKey = Base64.decode(base64EncodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 118));
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedPublicKey));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 115));
        } catch (InvalidKeySpecException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 137));
        } catch (NullPointerException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 116));
        }
    }

    public boolean verify(String encryptedSignature, String signatureBase) {
        boolean result;
        if (TextUtils.isEmpty(signatureBase)) {
            result = false;
        } else if (!keyLoaded) {
            // without a usable key no value can be verified
            result = false;
        } else {
            String decryptedSignature = decryptSignature(encryptedSignature);
            // equals against a null decryption result is false, so any decryption failure yields
            // false.
            result = signatureBase.equals(decryptedSignature);
            GDTLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 230) + result + Base64DecryptUtils.decrypt(new byte[]{}, 16)
                    + signatureBase + HexDecryptUtils.decrypt(new byte[]{}, 157) + decryptedSignature);
        }

        return result;
    }

    public boolean verifyEncoded(String encryptString, String signatureBase) {
        // Example: the call is true only when the signature decrypts to exactly the string
        // Md5Utils.md5 returns for signatureBase; an empty result gives false.
        return verify(encryptString, Md5Utils.md5(signatureBase));
    }
}
