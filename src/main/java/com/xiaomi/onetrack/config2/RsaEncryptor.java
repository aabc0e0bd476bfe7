/*
 * Wraps data with RSA public-key encryption in two ways: encryptWithDefaultKey uses a key held as
 * an encoded string and parsed by loadPublicKey with a provider picked by API level, while encrypt
 * takes raw X.509 key bytes and uses default providers. Both catch exceptions, log them and return
 * null, so callers must check for null rather than rely on a thrown exception.
 */
package com.xiaomi.onetrack.config2;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static final String DEFAULT_VALUE = null;
    private static final String ALGORITHM_KEY = null;
    private static final String CIPHER_KEY = null;
    private static final String KEY_FORMAT = null;
    private static final String PADDING_MODE = null;

    // Encrypts with the built-in public key; returns null on failure.
    public static byte[] encryptWithDefaultKey(byte[] plaintext) throws Exception {
        byte[] result = null;
        try {
            // The key string is decoded and parsed on every call; nothing is cached between calls.
            RSAPublicKey rsaPublicKey = loadPublicKey(HexDecryptUtils.decrypt(new byte[]{}, 49));
            // The two-argument form names a specific provider for the cipher; if that provider is
            // missing the catch is reached and null is returned.
            Cipher cipher = Cipher.getInstance(
                    Base64DecryptUtils.decrypt(new byte[]{}, 216),
                    Base64DecryptUtils.decrypt(new byte[]{}, 203)
            );
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            // RSA can only encrypt input shorter than the key's modulus less padding overhead, so
            // this suits a short symmetric key rather than bulk data.
            result = cipher.doFinal(plaintext);
        } catch (Exception t) {
            Logger.error(
                    Logger.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 174)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 229),
                    t
            );
        }
        return result;
    }

    /**
     * Parses DER-encoded X.509 public key bytes; the cast throws ClassCastException if the factory
     * yields a non-RSA key, which encrypt catches.
     */
    private static RSAPublicKey parsePublicKey(byte[] publicKey) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance(
                HexDecryptUtils.decrypt(new byte[]{}, 208)
        );
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

    /**
     * Unlike encryptWithDefaultKey it declares no checked exception; any failure to parse,
     * initialize or encrypt is logged and null returned.
     */
    public static byte[] encrypt(byte[] publicKey, byte[] plaintext) {
        byte[] result = null;
        try {
            RSAPublicKey rsaPublicKey = parsePublicKey(publicKey);

            Cipher cipher = Cipher.getInstance(
                    HexDecryptUtils.decrypt(new byte[]{}, 240)
            );
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            result = cipher.doFinal(plaintext);
        } catch (Exception e) {
            Logger.error(
                    Base64DecryptUtils.decrypt(new byte[]{}, 159),
                    HexDecryptUtils.decrypt(new byte[]{}, 134),
                    e
            );
        }
        return result;
    }

    private static RSAPublicKey loadPublicKey(String publicKeyStr) throws Exception {
        KeyFactory keyFactory;

        // Older platforms need an explicit provider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            keyFactory = KeyFactory.getInstance(
                    Base64DecryptUtils.decrypt(new byte[]{}, 159)
            );
        } else {
            keyFactory = KeyFactory.getInstance(
                    Base64DecryptUtils.decrypt(new byte[]{}, 96),
                    Base64DecryptUtils.decrypt(new byte[]{}, 23)
            );
        }

        // The string is turned into bytes with Codec, the same codec ConfigManager uses for its
        // request and reply, then wrapped as an X.509 spec.
        byte[] decodedKeyBytes = Codec.decode(publicKeyStr);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decodedKeyBytes);

        return (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
    }
}
