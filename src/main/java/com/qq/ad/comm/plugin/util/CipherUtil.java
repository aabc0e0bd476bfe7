/*
 * Exposes static Cipher and byte-array helpers plus two checked exception types for callers to
 * catch. Every method forwards to gdtadv.getobjresult with its own numeric id, from 225 to 233,
 * and the second argument 1, passes any byte-array argument wrapped in an Object array, and casts
 * the returned Object to its declared type. The final static fields are computed once when the
 * class loads.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Base64;

import com.android.lib.string.decrypt.HexDecryptUtils;

import javax.crypto.Cipher;

import yaq.gdtadv;

public class CipherUtil {

    /**
     * Declared by encodeBytes and decodeBytes, while the Cipher getters and the AES helpers
     * declare CipherException, so callers need separate catch clauses.
     */
    public static class CryptoException extends Exception {
        public CryptoException(String s, Throwable throwable) {
            super(s, throwable);
        }
    }

    public static class CipherException extends Exception {
        public CipherException(String s, Throwable throwable) {
            super(s, throwable);
        }
    }

    public static Cipher encryptCipher;
    public static Cipher decryptCipher;
    /**
     * The literal 0xFFFFFFC2 is the int -62, which fits a byte, so it compiles without a cast.
     */
    public static final byte[] magicBytes = new byte[] { 0x5B, 0xFFFFFFC2 };
    /**
     * Built by String.format during class initialisation; an exception here surfaces as
     * ExceptionInInitializerError on first use of any member of this class.
     */
    public static final String formattedTag = String.format(HexDecryptUtils.decrypt(new byte[]{}, 173), new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 250)});
    /**
     * Decoded with flag 0 (Base64.DEFAULT) at class load; malformed input would throw during
     * initialisation and make the whole class unusable.
     */
    public static final byte[] keyBytes = Base64.decode(HexDecryptUtils.decrypt(new byte[]{}, 159), 0);
    public static Cipher getEncryptCipher() throws CipherException {
        // A result of any other type fails with ClassCastException here, in the caller's thread.
        return (Cipher) gdtadv.getobjresult(225, 1);
    }

    public static byte[] encryptAes(byte[] bytes) throws CipherException {
        return (byte[])gdtadv.getobjresult(226, 1, new Object[]{bytes});
    }

    @SuppressLint({"TrulyRandom"})
    public static Cipher getDecryptCipher() throws CipherException {
        return (Cipher) gdtadv.getobjresult(227, 1);
    }

    public static byte[] decryptAes(byte[] bytes) throws CipherException {
        return (byte[])gdtadv.getobjresult(228, 1, new Object[]{bytes});
    }

    public static byte[] getRandomKey() {
        return (byte[])gdtadv.getobjresult(229, 1);
    }

    public static byte[] encodeBytes(byte[] unencodedBytes) throws CryptoException {
        return (byte[])gdtadv.getobjresult(230, 1, new Object[]{unencodedBytes});
    }

    @TargetApi(9)
    public static byte[] decodeBytes(byte[] encodedBytes) throws CryptoException {
        return (byte[])gdtadv.getobjresult(231, 1, new Object[]{encodedBytes});
    }

    public static byte[] signBytes(byte[] data) {
        return (byte[])gdtadv.getobjresult(232, 1, new Object[]{data});
    }

    public static byte[] hashBytes(byte[] bytes) {
        return (byte[])gdtadv.getobjresult(233, 1, new Object[]{bytes});
    }
}
