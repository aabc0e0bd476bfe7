/*
 * Message-digest helpers. Each public method picks one of several MessageDigest algorithms and may
 * first turn a String into bytes with a named charset. The digest comes back as raw bytes or as
 * hex. The primary, secondary and default digests go through getMessageDigest, which turns a
 * missing algorithm into an unchecked RuntimeException. digestBytesLowerHex instead catches every
 * failure and returns an empty string. Hex output comes from encodeHex, using either the lowercase
 * or the uppercase digit table.
 */
package com.xiaomi.onetrack.config2;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
   /**
    * Index n holds the hex digit for nibble value n, and encodeHex looks digits up by nibble.
    */
   private static final char[] hexDigitsLower = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
   private static final char[] hexDigitsUpper = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
   private static final String defaultCharset = Base64DecryptUtils.decrypt(new byte[]{}, 65);

   public static MessageDigest getMessageDigest(String algorithm) {
      try {
         return MessageDigest.getInstance(algorithm);
      } catch (NoSuchAlgorithmException e) {
         // Only the message is kept; the original exception is not attached as the cause.
         throw new RuntimeException(e.getMessage());
      }
   }

   public static byte[] digestStringBytes(String text) {
      // getBytesWithCharset returns null for null text or an unsupported charset, and that null is
      // passed straight to the digest.
      return digestBytesPrimary(getBytesWithCharset(text, Base64DecryptUtils.decrypt(new byte[]{}, 204)));
   }

   public static String digestStringHex(String text) {
      return toHexString(digestStringBytes(text), true);
   }

   public static String digestStringHexDefault(String text) {
      return toHexString(digestStringDefault(text), true);
   }

   public static String digestStringHexLegacy(String text) {
      return toHexString(digestStringLegacy(text), true);
   }

   public static byte[] digestStringLegacy(String text) {
      return digestBytesSecondary(getBytesWithCharset(text, Base64DecryptUtils.decrypt(new byte[]{}, 227)));
   }

   public static byte[] digestStringDefault(String text) {
      return getDefaultDigest().digest(getBytesWithCharset(text, HexDecryptUtils.decrypt(new byte[]{}, 87)));
   }

   public static String hashString(String text) {
      // Null or empty text yields "" without hashing. Otherwise the text is encoded with the
      // platform default charset.
      return TextUtils.isEmpty(text) ? "" : digestBytesLowerHex(text.getBytes());
   }

   public static String digestBytesHex(byte[] data) {
      return toHexString(digestBytesPrimary(data), true);
   }

   private static MessageDigest getDefaultDigest() {
      return getMessageDigest(Base64DecryptUtils.decrypt(new byte[]{}, 27));
   }

   public static String digestBytesHexDefault(byte[] data) {
      return toHexString(digestBytesSecondary(data), true);
   }

   public static String digestBytesLowerHex(byte[] data) {
      String empty = "";
      String result;
      if (data != null) {
         try {
            MessageDigest digest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 84));
            digest.update(data);
            // Signum 1 reads the digest bytes as a non-negative magnitude, so a leading byte of
            // 0x80 or above does not make the number negative before formatting.
            BigInteger number = new BigInteger(1, digest.digest());
            result = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 230), number);
         } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 217) + e);
            result = empty;
            // The failure is logged and an empty string is returned. A null data array also
            // returns an empty string.
            return result.toLowerCase();
         }
      } else {
         result = empty;
      }

      return result.toLowerCase();
   }

   private static MessageDigest getPrimaryDigest() {
      return getMessageDigest(Base64DecryptUtils.decrypt(new byte[]{}, 38));
   }

   private static MessageDigest getSecondaryDigest() {
      return getMessageDigest(HexDecryptUtils.decrypt(new byte[]{}, 253));
   }

   public static byte[] digestBytesSecondary(byte[] data) {
      return getSecondaryDigest().digest(data);
   }

   /** The primary digest of the data, in hex. */
   public static String getPrimaryDigest(byte[] data, boolean lowerCase) {
      return toHexString(digestBytesPrimary(data), lowerCase);
   }

   public static byte[] digestBytesPrimary(byte[] data) {
      return getPrimaryDigest().digest(data);
   }

   public static String toHexString(byte[] data, boolean lowerCase) {
      return new String(encodeHex(data, lowerCase ? hexDigitsLower : hexDigitsUpper));
   }

   /**
    * Writes two characters per byte, high nibble first. For byte 0x3C, (0x3C & 240) >>> 4 = 3 and
    * 0x3C & 15 = 12, giving "3c" with the lowercase table. The output array is exactly twice the
    * input length.
    */
   private static char[] encodeHex(byte[] data, char[] digits) {
      int length = data.length;
      char[] out = new char[length << 1];
      int pos = 0;

      for(int i = 0; i < length; ++i) {
         int next = pos + 1;
         out[pos] = digits[(data[i] & 240) >>> 4];
         pos = next + 1;
         out[next] = digits[data[i] & 15];
      }

      return out;
   }

   private static byte[] getBytesWithCharset(String text, String charset) {
      if (text == null) {
         return null;
      } else {
         try {
            return text.getBytes(charset);
         } catch (UnsupportedEncodingException e) {
            return null;
         }
      }
   }
}
