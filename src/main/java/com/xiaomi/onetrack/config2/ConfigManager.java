/*
 * Keeps one shared instance that supplies two identifiers from a configuration object, looked up
 * in memory, then in encrypted storage, then from the server. fetchConfig sends a fresh AES key
 * RSA-wrapped as a form field, decrypts the reply's data with that key, and caches and persists
 * the result with a timestamp. clearKeys empties memory and storage so the next getIds fetches
 * again; getIds and clearKeys are synchronized on the instance.
 */
package com.xiaomi.onetrack.config2;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.FeatureFlags;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.SettingsStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {
    /**
     * Returned by fetchConfig when fetching is switched off; it is never cached, so each getIds
     * call checks storage and the flag again and yields empty strings.
     */
    public static final JSONObject EMPTY_CONFIG = new JSONObject();
    private static final String CONFIG_KEY = HexDecryptUtils.decrypt(new byte[]{}, 146);
    private static final String PREF_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 198);
    private static final String TIMESTAMP_KEY = HexDecryptUtils.decrypt(new byte[]{}, 198);
    private static final String SIGN_KEY = Base64DecryptUtils.decrypt(new byte[]{}, 8);

    private JSONObject cachedConfig = null;

    /**
     * getIds refills and returns this same array, so callers share it; clearKeys swaps in a new
     * array, leaving ones handed out earlier unchanged.
     */
    private String[] idPair = new String[2];

    private Context context = AppContext.getContext();

    private ConfigManager() {}

    /**
     * Picks one of two debug messages by whether both identifiers are non-empty; silent unless
     * debug logging is on.
     */
    private void log() {
        if (Logger.debugEnabled) {
            if (!TextUtils.isEmpty(idPair[0]) && !TextUtils.isEmpty(idPair[1])) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 194),
                        Base64DecryptUtils.decrypt(new byte[]{}, 217));
            } else {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 155),
                        HexDecryptUtils.decrypt(new byte[]{}, 46));
            }
        }
    }

    /**
     * May return null when storage is empty and the fetch fails; a config found in storage is
     * promoted to memory so later calls skip the decrypt.
     */
    private JSONObject getCachedConfig() {
        JSONObject result = cachedConfig;

        if (result == null) {
            result = loadConfigFromStorage();
            if (result != null) {
                cachedConfig = result;
            }
        }

        return result != null ? result : fetchConfig();
    }

    /**
     * An empty value, a KeyStoreHelper decryption failure or bad JSON all give null, sending
     * getCachedConfig on to fetchConfig.
     */
    private JSONObject loadConfigFromStorage() {
        try {
            Context context = this.context;
            String string = SettingsStore.getConfig();

            if (TextUtils.isEmpty(string)) {
                return null;
            } else {
                String decryptedString = KeyStoreHelper.decrypt(context, string);
                return new JSONObject(decryptedString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized String[] getIds() {
        JSONObject config = getCachedConfig();
        // Both slots become empty strings for a null config or a missing key, since optString
        // defaults to empty.
        idPair[0] = config != null ? config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 17)) : "";
        idPair[1] = config != null ? config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 245)) : "";
        log();
        return idPair;
    }

    // Sends an RSA-wrapped AES key to the server, decrypts the reply with it and stores the result.
    public JSONObject fetchConfig() {
        try {
            if (FeatureFlags.isEnabled(Base64DecryptUtils.decrypt(new byte[]{}, 129))) {
                return EMPTY_CONFIG;
            }

            // The key stays local so the same bytes decrypt the reply; only its RSA-wrapped,
            // encoded form is sent.
            byte[] aesKey = AesUtils.generateKey();
            byte[] encryptedKey = RsaEncryptor.encryptWithDefaultKey(aesKey);
            String aesKeyEncoded = Codec.encode(encryptedKey);
            Map<String, String> params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 54), aesKeyEncoded);

            String response = HttpClient.postForm(
                    ConfigStore.getInstance().getConfigUrl(),
                    params,
                    true
            );

            if (!TextUtils.isEmpty(response)) {
                JSONObject responseJson = new JSONObject(response);
                int code = responseJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 215));
                JSONObject responseBody = responseJson.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 58));

                // Any other reply falls through and returns the previous cachedConfig, possibly
                // null.
                if (code == 0 && responseBody != null) {
                    String data = responseBody.optString(HexDecryptUtils.decrypt(new byte[]{}, 252));
                    String signature = responseBody.optString(HexDecryptUtils.decrypt(new byte[]{}, 49));

                    if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(signature)) {
                        byte[] decryptedData = AesUtils.decrypt(
                                Codec.decode(data),
                                aesKey
                        );

                        String decryptedJsonStr = Codec.encode(decryptedData);

                        JSONObject storedConfig = new JSONObject();
                        storedConfig.put(Base64DecryptUtils.decrypt(new byte[]{}, 205), decryptedJsonStr);
                        storedConfig.put(HexDecryptUtils.decrypt(new byte[]{}, 39), signature);

                        // Memory is updated before storage, so if persisting throws, the catch
                        // logs it and the new config still stays cached for this process.
                        cachedConfig = storedConfig;

                        SettingsStore.setConfig(
                                KeyStoreHelper.encrypt(context, storedConfig.toString())
                        );
                        SettingsStore.setConfigTime(
                                System.currentTimeMillis()
                        );
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(
                    HexDecryptUtils.decrypt(new byte[]{}, 198),
                    Base64DecryptUtils.decrypt(new byte[]{}, 43) + e.toString()
            );
        }

        return cachedConfig;
    }

    /** Forgets the exchanged keys: the next upload exchanges new ones. */
    public synchronized void clearKeys() {
        cachedConfig = null;
        idPair = new String[2];
        // An empty stored value makes loadConfigFromStorage return null, forcing a network fetch
        // next time.
        SettingsStore.setConfig("");
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM creates INSTANCE once, when this holder is first initialized by getInstance.
     */
    public static final class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private InstanceHolder() {}

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }
}
