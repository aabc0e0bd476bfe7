/*
 * Encrypts and decrypts short strings with an asymmetric key pair kept in a platform KeyStore,
 * creating the pair on first use. encrypt and decrypt both load the KeyStore and call
 * ensureKeyPair. encrypt then uses the public key from the stored certificate, and decrypt uses
 * the stored private key. Ciphertext is exchanged as default Base64. ensureKeyPair generates
 * nothing below API 18, uses KeyPairGeneratorSpec on API 18 to 22, and builds the spec by
 * reflection from API 23 up. Its failures are only logged. emptyText is exposed for AesUtils to
 * append before hashing.
 */
package com.xiaomi.onetrack.config2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {
   public static final String emptyText = buildEmptyText();
   private static final String keyStoreType = Base64DecryptUtils.decrypt(new byte[]{}, 21);
   private static final String rsaAlgorithm = HexDecryptUtils.decrypt(new byte[]{}, 223);
   private static final String keyPairAlgorithm = HexDecryptUtils.decrypt(new byte[]{}, 137);
   private static final String keyAliasName = HexDecryptUtils.decrypt(new byte[]{}, 7);

   /**
    * Synchronized on the class together with decrypt, so key creation and key use don't interleave
    * across threads. Returns null when no certificate is stored, as below API 18 where no pair is
    * generated. Cipher and KeyStore exceptions reach the caller.
    */
   public static synchronized String encrypt(Context context, String text) throws Exception {
      Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 120));
      KeyStore keyStore = KeyStore.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 84));
      // A KeyStore must be loaded before aliases, keys or certificates can be queried. A null
      // parameter loads it without a stream or password.
      keyStore.load(null);
      ensureKeyPair(context, keyStore);
      Certificate certificate = keyStore.getCertificate(Base64DecryptUtils.decrypt(new byte[]{}, 108));
      if (certificate != null) {
         // Mode 1 is Cipher.ENCRYPT_MODE with the certificate's public key. The private key is
         // used only in decrypt.
         cipher.init(1, certificate.getPublicKey());
         byte[] encrypted = cipher.doFinal(text.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 3)));
         return Base64.encodeToString(encrypted, 0);
      } else {
         return null;
      }
   }

   /**
    * Reverses encrypt: the text is decoded from Base64 with default flags, then decrypted with the
    * private key (mode 2 is Cipher.DECRYPT_MODE). If getKey finds no entry it returns null, and
    * cipher.init then throws to the caller.
    */
   public static synchronized String decrypt(Context context, String text) throws Exception {
      Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 209));
      KeyStore keyStore = KeyStore.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 24));
      keyStore.load(null);
      ensureKeyPair(context, keyStore);
      PrivateKey privateKey = (PrivateKey)keyStore.getKey(HexDecryptUtils.decrypt(new byte[]{}, 25), (char[])null);
      cipher.init(2, privateKey);
      byte[] decrypted = cipher.doFinal(Base64.decode(text, 0));
      return new String(decrypted, Base64DecryptUtils.decrypt(new byte[]{}, 36));
   }

   /**
    * Decodes zero bytes, so the result has no characters. If the charset lookup fails, the failure
    * is logged and the empty initial value is returned.
    */
   private static String buildEmptyText() {
      byte[] bytes = new byte[0];
      String result = "";

      try {
         result = new String(bytes, Base64DecryptUtils.decrypt(new byte[]{}, 7));
      } catch (Exception e) {
         Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 138), e.getMessage());
      }

      return result;
   }

   /**
    * Catches and logs any Throwable, including reflection and linkage errors from
    * generateKeyPairReflective. A failed generation therefore shows up only later, when encrypt or
    * decrypt finds no key.
    */
   private static void ensureKeyPair(Context context, KeyStore keyStore) {
      try {
         if (!keyStore.containsAlias(Base64DecryptUtils.decrypt(new byte[]{}, 29))) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 18) {
               return;
            }

            // API 18-22 use KeyPairGeneratorSpec directly, later versions build the spec by reflection
            if (sdkInt < 23) {
               generateKeyPairSpec(context);
            } else {
               generateKeyPairReflective();
            }
         }
      } catch (Throwable e) {
         Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 126), e);
      }
   }

   @TargetApi(18)
   private static void generateKeyPairSpec(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
      Calendar start = new GregorianCalendar();
      GregorianCalendar end = new GregorianCalendar();
      // Calendar field 1 is YEAR, so the certificate is valid from now until one year later.
      end.add(1, 1);
      // Uses a fixed serial number and subject. The alias set here names the KeyStore entry the
      // pair is stored under.
      KeyPairGeneratorSpec spec = (new KeyPairGeneratorSpec.Builder(context)).setAlias(HexDecryptUtils.decrypt(new byte[]{}, 43)).setSubject(new X500Principal(Base64DecryptUtils.decrypt(new byte[]{}, 193))).setSerialNumber(BigInteger.valueOf(1337L)).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
      KeyPairGenerator generator = KeyPairGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 79));
      generator.initialize(spec);
      generator.generateKeyPair();
   }

   /**
    * Builds the spec by reflection. A builder is made through its (String, int) constructor with
    * two static int constants ORed as flags. Two String-array setters are invoked with static
    * String constants, and the spec is built. A static factory on a second class returns the
    * KeyPairGenerator, which is initialized with the spec and generates the pair. Missing classes,
    * fields or methods throw for ensureKeyPair to log.
    */
   private static void generateKeyPairReflective() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
      Class builderClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 46));
      if (builderClass != null) {
         Constructor constructor = builderClass.getConstructor(String.class, Integer.TYPE);
         Class propertiesClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 209));
         int firstFlag = propertiesClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 33)).getInt((Object)null);
         int secondFlag = propertiesClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 183)).getInt((Object)null);
         Object builder = constructor.newInstance(Base64DecryptUtils.decrypt(new byte[]{}, 213), firstFlag | secondFlag);
         builderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 245), String[].class).invoke(builder, new Object[]{new String[]{(String)propertiesClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 179)).get((Object)null), (String)propertiesClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 56)).get((Object)null)}});
         builderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 210), String[].class).invoke(builder, new Object[]{new String[]{(String)propertiesClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 7)).get((Object)null)}});
         Object spec = builderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 123)).invoke(builder);
         Class generatorClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 88));
         if (generatorClass != null) {
            KeyPairGenerator generator = (KeyPairGenerator)generatorClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 98), String.class, String.class).invoke((Object)null, Base64DecryptUtils.decrypt(new byte[]{}, 217), Base64DecryptUtils.decrypt(new byte[]{}, 88));
            generatorClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 100), AlgorithmParameterSpec.class).invoke(generator, spec);
            generator.generateKeyPair();
         }

      }
   }
}
