/*
 * Keeps a server-provided configuration current and turns it into a level-to-sample-rate table.
 * refreshConfigIfNeeded and forceRefresh both end in requestConfig, which posts device and app
 * parameters to ConfigStore's URL and passes the reply to saveConfig. saveConfig stores the
 * reply's data object and version in SettingsStore, applies a nested object through ConfigStore,
 * and sets the next update one to two days ahead. isConfigStale reads the stored JSON and that
 * time to decide whether a request is due. getSampleRates parses the stored JSON into a static
 * concurrent cache and falls back to fixed defaults when nothing usable is stored.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.onetrack.util.SettingsStore;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.FeatureFlags;
import com.xiaomi.onetrack.util.ConfigStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private static final String logTag = HexDecryptUtils.decrypt(new byte[]{63, -80, -34, -62, -53, -116, 84, -28, -57, 67, -82, 89, -43, -116, -67, 38, -43, -117, 114}, 38);
    /**
     * 172,800,000 ms is 48 hours. isConfigStale repeats this number as a literal instead of using
     * the constant.
     */
    private static final long EXPIRE_INTERVAL = 172800000;
    private static final String prefKeyC = HexDecryptUtils.decrypt(new byte[]{-34, -111, -31, 53, 86, -38, -121, -111, -70, -11, -28, 116, -62, 53, -93, -3, -59, 28, -107, -76}, 248);
    private static final String prefKeyD = HexDecryptUtils.decrypt(new byte[]{-16, -27, -23, -93, 3, 70, -37, -84, -15, -18, 125, -61, 88, -6, -9, -9, 111, -105, 107, -77}, 128);
    private static final String prefKeyE = HexDecryptUtils.decrypt(new byte[]{-48, 41, -105, -90, -24, -53, 105, -64, -127, -86, 107, -2, 37, -83, 120, 4, -27, -74, -29, -40}, 193);
    /**
     * Filled lazily by getSampleRates and never cleared in this class, so a config saved later
     * does not replace rates that are already cached.
     */
    private static ConcurrentHashMap<Integer, Integer> levelCache = new ConcurrentHashMap();
    public static final String configKey = Base64DecryptUtils.decrypt(new byte[]{16, -41, -53, -29, 33, -122, 83, 16, -14, -53, -78, -118, -17, 59, -120, -20, 25, -114, -26, 46}, 11);

    /**
     * Hands a new ConfigFetchTask to TaskExecutor.execute and returns without waiting for any
     * result.
     */
    public static void fetchConfig() {
        TaskExecutor.execute(new ConfigFetchTask());
    }

    /**
     * Unlike fetchConfig, this runs requestConfig and its HTTP post on the caller's thread.
     * Offline, isConfigStale returns false, so the method only logs.
     */
    public static void refreshConfigIfNeeded() {
        if (isConfigStale()) {
            requestConfig();
            return;
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{30, 101, -79, -11, -41, 57, -69, -101, 32, -11, -4, 42, -83, 42, -112, 63, 74, 120, -119, -47}, 96), Base64DecryptUtils.decrypt(new byte[]{-70, -123, -5, 11, -44, -107, 33, 58, -53, -23, -123, 41, -94, -18, 116, 52, 112, -32, 45, -69, -57}, 119));
    }

    /**
     * A non-empty cache is returned as it is. Otherwise the stored JSON is parsed, and only
     * entries whose level and rate are both above zero are kept; for example {level 2, rate 0}
     * adds nothing.
     */
    public static Map<Integer, Integer> getSampleRates() {
        try {
            if (!levelCache.isEmpty()) {
                return levelCache;
            }
            String configStringValue = SettingsStore.getConfigJson();
            if (!TextUtils.isEmpty(configStringValue)) {
                // If the array key is missing, optJSONArray returns null and length() throws. The
                // catch below then leaves only the entries cached before the failure, which may be
                // none.
                JSONArray originalRateArr = new JSONObject(configStringValue).optJSONArray(Base64DecryptUtils.decrypt(new byte[]{-28, 59, -54, -66, -67, 80, 83, 80, -9, 43}, 28));
                for (int i = 0; i < originalRateArr.length(); i++) {
                    JSONObject oRate = originalRateArr.getJSONObject(i);
                    int level = oRate.optInt(HexDecryptUtils.decrypt(new byte[]{65, -71, -102, 125, 65, 85, 104}, 102));
                    int samplingRate = oRate.optInt(Base64DecryptUtils.decrypt(new byte[]{121, -80, 5, -60, -80, -124, -46, 42, -114, 91}, 16));
                    if (level > 0 && samplingRate > 0) {
                        levelCache.put(level, samplingRate);
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{77, 46, -76, -54, -95, 27, -28, -58, -65, 41, -48, -82, -71, -68, 52, -127, -99, -111, 52, 27}, 173), Base64DecryptUtils.decrypt(new byte[]{-121, -7, 88, 120, -121, -127, 98, 5, 34, -119, 77, -70, -105}, 254) + e.toString());
        }
        // Returns the live static map rather than a copy. Defaults are used only when parsing
        // produced no entry.
        return levelCache.isEmpty() ? defaultSampleRates() : levelCache;
    }

    public static void forceRefresh() {
        requestConfig();
    }

    /**
     * Offline it always reports not stale, so no request is attempted. Online it is stale when no
     * config is stored, when the next-update time has passed, or when that time lies more than 48
     * hours ahead. For example, an update set for now plus 3 days counts as stale, while now plus
     * 1 day does not.
     */
    private static boolean isConfigStale() {
        if (NetworkUtils.isNetworkConnected()) {
            String s = SettingsStore.getConfigJson();
            if (TextUtils.isEmpty(s)) {
                return true;
            }
            long j = SettingsStore.getNextUpdateTime();
            long now = System.currentTimeMillis();
            if (j < now) {
                return true;
            }
            // Scheduled more than two days ahead
            if (j - now > 172800000) {
                return true;
            }
            return false;
        }
        Logger.info(HexDecryptUtils.decrypt(new byte[]{42, -103, -79, -23, 8, -106, -50, -53, -25, 98, -127, -3, -83, -103, -75, -71, 17}, 44), Base64DecryptUtils.decrypt(new byte[]{-82, -77, -5, -70, 77, 119, 51, 100, -95, -41, 36, -88, 36, -106, -29, 9, -47, -86, 109, -87, 96}, 47));
        return false;
    }

    /**
     * Does nothing when FeatureFlags reports the decoded feature as disabled. Only IOException is
     * caught, so any other exception from the parameter getters or from postForm reaches the
     * caller.
     */
    private static void requestConfig() {
        if (!FeatureFlags.isDisabled(HexDecryptUtils.decrypt(new byte[]{-94, -25, -80, 88, -55, -99, -125, 32, -49, 97, -59, 33, -74, -82, 0, 36, 60, 70, 45}, 66))) {
            // Holds the form fields sent in the post. Each value is read fresh on every request.
            Map paramsMap = new HashMap();
            try {
                Context applicationContext = AppContext.getContext();
                paramsMap.put(HexDecryptUtils.decrypt(new byte[]{92, -25, 65, -7, -90, -23, 68, -26, 92, -91, -52, 79, -81, 49, -47, -104, 79}, 3), OaidManager.getInstance().getOaid(applicationContext));
                paramsMap.put(HexDecryptUtils.decrypt(new byte[]{63, -37, 35, 1, -84, -57, -16, 78, 16, -67, -32, -93, 96, -43, 63, -76}, 144), FeatureFlags.getDeviceModel());
                paramsMap.put(HexDecryptUtils.decrypt(new byte[]{-57, -26, -10, -99, -42, -73, 81, 73, -40, -48, 109, 44, -11, -23, 66, 123}, 221), FeatureFlags.getOsVersion());
                // Sends one of two decoded values, chosen by FeatureFlags.isInternational.
                paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{-88, 0, 40, 52, 2, -71, 38, 31, 13, -31, -37, 3, 22, -47, -8, 93, -66, -99, 72, -33}, 184), FeatureFlags.isInternational() ? HexDecryptUtils.decrypt(new byte[]{-51, 123, 31, 28, -17, 97, -4, 9, 66, -24, -68, -104, -97, -38, 48, 90, -74, 90}, 185) : Base64DecryptUtils.decrypt(new byte[]{87, -70, 90, -87, -99, -1, -42, -118, -61, 51, -86, -119, 56, -104, -6, -120}, 216));
                paramsMap.put(HexDecryptUtils.decrypt(new byte[]{75, -64, 12, 100, -38, -52, 87, 101, -128, -61, 3, -14, 59, 111, 55, 25, -57}, 11), Base64DecryptUtils.decrypt(new byte[]{-25, -126, 84, -94, -68, -25, 113, -57, -112, -15, 72, 115, 39, -8, -53, -14, -100, 26, -112, -77, -127}, 78));
                paramsMap.put(HexDecryptUtils.decrypt(new byte[]{-82, 88, 115, 62, 54, 100, 64, 11, -31, 37, 29, -17, 109, -115, -49, 91, 66}, 240), AppContext.getAppId());
                paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{-78, 89, 31, -101, 107, -83, -49, 71, -19, -10}, 32), FeatureFlags.getAppVersion());
                paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{-75, 79, 81, -15, -79, -83, 92, -23, -106, -72, -122}, 163), DeviceUtil.getDeviceId());
                paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{25, 12, -103, -17, -10, 6, 116, 19, 27, -59}, 219), FeatureFlags.getRegion());
                paramsMap.put(Base64DecryptUtils.decrypt(new byte[]{28, 25, -111, 63, 82, -59, 76, -1, 72, -102, 4, 87}, 50), Base64DecryptUtils.decrypt(new byte[]{-39, -6, 36, 38, -63, 8, -94, -48, -93, 48}, 117));
                String postUrl = ConfigStore.getInstance().getConfigUrl();
                String resultStr = HttpClient.postForm(postUrl, paramsMap, true);
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{76, -14, -105, -127, 84, -39, -16, -31, -9, 1, 37, 43, -91, -13, -87, 76, 67, -81}, 205), HexDecryptUtils.decrypt(new byte[]{15, 26, 19, 99, 89, -74, 12, -17, -55, 73, -117, -126, -43, -109, 116, -48, 104, -4, 117, -89, -71, 115, 54, 0}, 121) + postUrl + Base64DecryptUtils.decrypt(new byte[]{14, 75, 43, -32, 34, 34, -15, -116, 71, 47, -12, -76, 38, 62, -85, 37, 32, 12, -60, 18}, 196) + resultStr);
                // Reached only when postForm returns without throwing. saveConfig ignores a null
                // or empty reply.
                saveConfig(resultStr);
            } catch (IOException e) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{-21, -26, -6, -3, -82, 103, -81, 35, -90, 16, -18, 78, -86, 85, 68, -74, 119}, 195), HexDecryptUtils.decrypt(new byte[]{-21, -109, 55, 10, -126, -17, 104, 123, -14, -6, 59, -82, -46}, 123) + e.toString());
            }
        }
    }

    /**
     * Builds a new map on each call, so a caller that changes the result does not affect later
     * defaults.
     */
    private static HashMap<Integer, Integer> defaultSampleRates() {
        HashMap sampleRates = new HashMap();
        sampleRates.put(Integer.valueOf(1), Integer.valueOf(1000));
        sampleRates.put(Integer.valueOf(2), Integer.valueOf(15000));
        sampleRates.put(Integer.valueOf(3), Integer.valueOf(900000));
        return sampleRates;
    }

    /**
     * Accepts only a reply whose decoded status field is 0. Because optInt also returns 0 for a
     * missing field, a reply with no status field is accepted too.
     */
    private static void saveConfig(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject response = new JSONObject(str);
                if (response.optInt(HexDecryptUtils.decrypt(new byte[]{-14, -11, 22, 84, -115, -37, -57, -10, -53, -23, -66, 86, 58, -2, -87, 1, 73}, 9)) == 0) {
                    String newVersion = response.optString(HexDecryptUtils.decrypt(new byte[]{11, -123, -70, -45, -62, -98, 35, -127, -101, 90, -117, -112, 78, 18, 74, 99, 96}, 187));
                    JSONObject data = response.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{5, -47, -22, 72, 28, -22, -74, 59, -86, 105, 21, -46, -70, 57, -110, -80, 69}, 230));
                    // Without a data object nothing is stored, but the next-update time below is
                    // still pushed forward, so the next refresh waits until then.
                    if (data != null) {
                        JSONObject abRules = data.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{38, -59, -31, 89, -44, 54, -78, -92, -113, -109, 73, 69, -12, 65, 83, 41, -16, -73, -77, 118, -112}, 3));
                        if (abRules != null) {
                            ConfigStore.getInstance().applyConfig(abRules);
                        }
                        // Stores only the data object, and getSampleRates later reads this text.
                        // The version may be an empty string when the reply has no such field.
                        SettingsStore.setConfigJson(data.toString());
                        SettingsStore.setConfigVersion(newVersion);
                    }
                    // Next update in one to two days
                    SettingsStore.setNextUpdateTime(System.currentTimeMillis() + ((long) new Random().nextInt(86400000)) + 86400000);
                }
            } catch (JSONException e) {
                // Malformed JSON leaves the stored config and next-update time unchanged, so the
                // next staleness check may request again.
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{-118, -119, 12, -127, -83, 65, 1, -36, 111, 50, 104, 112, -11, -11, 49, -101, 82, -48, -53, -88}, 51), Base64DecryptUtils.decrypt(new byte[]{-40, -6, -38, 87, -13, 79, 127, -38, 37, -101, -66, 23, -35, -36, 119, 2, 40, -16, -104, 116, -99, 125, 127, 76, 69, 63, 38, -111}, 57) + e.toString());
            }
        }
    }
}
