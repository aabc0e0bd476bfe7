/*
 * Symmetric encryption helpers built on javax.crypto. Raw keys come from a KeyGenerator created
 * once in the static initializer. encrypt and decrypt run a Cipher with key bytes supplied by the
 * caller. The String wrappers convert text with the default charset and encode results as
 * URL-safe, unwrapped Base64 or as hex. Failures at the byte level are logged and returned as
 * null. hashSortedChars reorders a string's characters and hashes the result with
 * DigestUtils.hashString.
 */
package com.xiaomi.onetrack.config2;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
   /**
    * Stays null if getInstance throws in the static block, because that exception is only logged.
    */
   private static KeyGenerator keyGenerator;
   private static final String transformName;
   private static final String charsetName;
   private static final String keyAlias;

   static {
      try {
         keyGenerator = KeyGenerator.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 164));
         // Each key is 128 bits, so getEncoded returns 16 bytes.
         keyGenerator.init(128);
      } catch (Exception e) {
         Logger.logError(Logger.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 176)), Base64DecryptUtils.decrypt(new byte[]{}, 57), e);
      }

      transformName = Base64DecryptUtils.decrypt(new byte[]{}, 188);
      charsetName = Base64DecryptUtils.decrypt(new byte[]{}, 246);
      keyAlias = Base64DecryptUtils.decrypt(new byte[]{}, 107);
   }

   public static byte[] generateKey() {
      return keyGenerator.generateKey().getEncoded();
   }

   public static byte[] decrypt(byte[] data, byte[] key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 235));
         Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 249));
         // Mode 2 is Cipher.DECRYPT_MODE. A key whose length the cipher rejects makes init throw,
         // and the method then returns null.
         cipher.init(2, keySpec);
         return cipher.doFinal(data);
      } catch (Exception e) {
         Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 43), e);
         // Logs the data and key lengths next to the exception logged above.
         Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 92) + data.length + HexDecryptUtils.decrypt(new byte[]{}, 118) + key.length);
         return null;
      }
   }

   /**
    * Parses two hex digits per byte, high digit first, so "0a1F" gives {10, 31}. A null or empty
    * string gives null, and an odd trailing digit is ignored. A non-hex character makes
    * Integer.parseInt throw NumberFormatException.
    */
   private static byte[] hexToBytes(String hex) {
      if (hex != null && hex.length() >= 1) {
         byte[] bytes = new byte[hex.length() / 2];

         for(int i = 0; i < hex.length() / 2; ++i) {
            int high = i * 2;
            int low = high + 1;
            bytes[i] = (byte)(Integer.parseInt(hex.substring(high, low), 16) * 16 + Integer.parseInt(hex.substring(low, high + 2), 16));
         }

         return bytes;
      } else {
         return null;
      }
   }

   public static String decryptFromBase64(String data, String key) {
      // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, the same flags encryptToBase64 writes with,
      // so the two round-trip.
      return new String(decryptWithKey(Base64.decode(data, 10), key));
   }

   private static byte[] encryptString(String data, String key) {
      // Both strings use the platform default charset, so the key's byte length, not its character
      // count, must suit the cipher.
      return encrypt(data.getBytes(), key.getBytes());
   }

   public static byte[] encrypt(byte[] data, byte[] key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 69));
         Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 96));
         // Mode 1 is Cipher.ENCRYPT_MODE.
         cipher.init(1, keySpec);
         return cipher.doFinal(data);
      } catch (Exception e) {
         Logger.logError(Logger.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 122)), HexDecryptUtils.decrypt(new byte[]{}, 103), e);
         return null;
      }
   }

   private static byte[] decryptWithKey(byte[] data, String key) {
      try {
         // The key's default-charset bytes are the key material. A null key gives null bytes,
         // SecretKeySpec throws, and null is returned.
         byte[] keyBytes = toBytes(key);
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, Base64DecryptUtils.decrypt(new byte[]{}, 109));
         Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 171));
         cipher.init(2, keySpec);
         return cipher.doFinal(data);
      } catch (Exception e) {
         Logger.logError(Logger.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 90)), HexDecryptUtils.decrypt(new byte[]{}, 40), e);
         return null;
      }
   }

   private static byte[] toBytes(String text) {
      return text != null ? text.getBytes() : null;
   }

   public static String decryptHex(String data, String key) {
      return new String(decryptWithKey(hexToBytes(data), key));
   }

   public static String encryptToBase64(String data, String key) {
      return Base64.encodeToString(encryptString(data, key), 10);
   }

   public static String encryptToHex(String data, String key) {
      return IoUtils.bytesToHex(encryptString(data, key));
   }

   public static String hashSortedChars(String text) {
      String fallback = "";

      String result;
      try {
         // String concatenation turns a null text into "null", so it still gets hashed.
         char[] chars = (text + KeyStoreHelper.emptyText).toCharArray();

         // reorders the characters by pairwise swaps before hashing
         for(int i = 0; i < chars.length; ++i) {
            for(int j = 0; j < chars.length - 1; ++j) {
               if (chars[i] < chars[j]) {
                  char swap = chars[i];
                  chars[i] = chars[j];
                  chars[j] = swap;
               }
            }
         }

         result = DigestUtils.hashString(new String(chars));
         return result;
      } catch (Exception e) {
         // Any exception is logged and the empty fallback is returned.
         Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 82), fallback + HexDecryptUtils.decrypt(new byte[]{}, 160));
         result = fallback;
         return result;
      }
   }
}
