/*
 * Fetches config entries for a list of keys from a remote endpoint and writes the server's items
 * into the ConfigManager2 store. doRequest builds form parameters, including a JSON array of each
 * key with its currently stored value, posts them to the URL from ConfigStore and passes the reply
 * to handleResponse. A success code there sets a per-key retry block in blockedUntil and sends the
 * returned list to processConfigs. processConfigs gives the whole batch one randomized expiry,
 * routes each keyed item through storeItem's priority and action checks, and stores default
 * records for requested keys the server did not return. The syncing flag lets only one doRequest
 * get past its check at a time.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.FeatureFlags;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs config items from remote server.
 */
public class ConfigSync {

    // Action codes in remote response
    private static final int ACTION_SKIP = 0;
    /**
     * storeItem treats this code and ACTION_SKIP alike: both go to storePrioritizedItem. Any
     * action other than 0, 1 or 2 is logged and the item is not stored.
     */
    private static final int ACTION_APPLY = 1;
    /**
     * Routes the item to storeTopLevelItem, the only path that merges the returned array with the
     * locally stored one through mergeRecords.
     */
    private static final int ACTION_RESET = 2;

    /**
     * isFetchDue also treats a block that ends more than this far in the future as lapsed, so a
     * block can never hold for longer than this window.
     */
    private static final long RETRY_DELAY_MS = 1800000; // 30 min cooldown
    /**
     * 172,800,000 ms is 48 h. processConfigs sets expiries at most 86,400,000 + 86,399,999 =
     * 172,799,999 ms ahead, just under this bound, so a freshly stored record never counts as too
     * far in the future in needsRefresh.
     */
    private static final long EXPIRY_MS = 172800000; // 48h refresh
    /**
     * The only message code ConfigHandler acts on; any other what value is just logged.
     */
    private static final int STATE_IDLE = 0;
    /**
     * Used when an item's priority field is missing or outside 0..100, and for the placeholder
     * records written by persistItems.
     */
    private static final int DEFAULT_PRIORITY = 100;

    /**
     * Set by compareAndSet in doRequest and cleared in its finally block; a call made while it is
     * set returns without sending anything and is not queued.
     */
    private static AtomicBoolean syncing = new AtomicBoolean(false);
    /**
     * Maps a key to the epoch millisecond until which isFetchDue returns false. It is written only
     * by markRequested, after a response carrying code 0.
     */
    private static ConcurrentHashMap<String, Long> blockedUntil = new ConcurrentHashMap<>();
    /**
     * Created during class initialization on the main looper, so handleMessage runs on the main
     * thread whichever thread posts to it.
     */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());
    private static ConcurrentHashMap<String, Boolean> enabledMap = new ConcurrentHashMap<>();

    public static ConcurrentHashMap getEnabledMap() { return enabledMap; }
    public static ConfigHandler getHandler() { return handler; }

    /**
     * True when no block is recorded for the key or the recorded block has lapsed, as worked
     * through in isFetchDue.
     */
    public static boolean shouldFetch(String key) {
        return isFetchDue(key);
    }

    /**
     * Returns false while offline, whatever is stored. Online, it returns true when there is no
     * stored entry, the entry has expired, or its expiry lies more than 48 h ahead. Example:
     * expireTime = now + 50 h gives 50 h > 48 h, so true; now + 10 h gives false.
     */
    private static boolean needsRefresh(String key) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 204), HexDecryptUtils.decrypt(new byte[]{}, 227));
            return false;
        }
        CacheRecord rec = ConfigManager2.getInstance().getEntry(key);
        if (rec == null) return true;
        if (rec.expireTime < System.currentTimeMillis()) return true;
        return (rec.expireTime - System.currentTimeMillis()) > EXPIRY_MS;
    }

    /**
     * Example: markRequested at time t stores t + 30 min. At t + 10 min, until - now = 20 min,
     * neither negative nor above 30 min, so false. After t + 30 min the difference is negative, so
     * true. The clock is read separately for each comparison.
     */
    private static boolean isFetchDue(String key) {
        Long until = blockedUntil.get(key);
        if (until == null) return true;
        return (until - System.currentTimeMillis()) < 0 || (until - System.currentTimeMillis()) > RETRY_DELAY_MS;
    }

    /**
     * Goes straight to doRequest without checking needsRefresh or isFetchDue. The same list object
     * is passed on to persistIfChanged, which may call removeAll on it; on an unmodifiable list
     * that throws, and the exception is only logged there.
     */
    public static void requestConfig(List keys) {
        doRequest(keys);
    }

    /**
     * Wraps the key in a new ArrayList, so the later removeAll in persistIfChanged acts on a list
     * this method owns.
     */
    public static void requestConfigFor(String key) {
        if (needsRefresh(key)) {
            List<String> keys = new ArrayList<>();
            keys.add(key);
            doRequest(keys);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 109));
        }
    }

    /**
     * Builds one JSON object per key, holding the key and its currently stored value from
     * ConfigManager2. An exception ends the loop and the items built so far are still returned; an
     * empty key list yields "[]".
     */
    private static String buildItemsJson(List<String> keys) {
        JSONArray arr = new JSONArray();
        try {
            for (int i = 0; i < keys.size(); i++) {
                JSONObject item = new JSONObject();
                String key = keys.get(i);
                item.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), key);
                item.put(HexDecryptUtils.decrypt(new byte[]{}, 22), ConfigManager2.getInstance().getValue(key));
                arr.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr.toString();
    }

    /**
     * Queues a ConfigRequestTask for the key on TaskExecutor instead of requesting inline.
     */
    public static void submitRequest(String key) {
        ConfigRequestTask task = new ConfigRequestTask(key);
        TaskExecutor.execute(task);
    }

    /**
     * A null or empty response, or any code other than 0, leaves state untouched, so the keys stay
     * fetchable at once. Keys are blocked before the items are processed, so a later failure still
     * blocks them for 30 min. A success reply without its data object throws NullPointerException,
     * which the catch below logs.
     */
    public static void handleResponse(String response, List<String> keys) {
        if (TextUtils.isEmpty(response)) return;
        try {
            JSONObject obj = new JSONObject(response);
            int code = obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 242));
            // optInt returns 0 when the field is missing, so a JSON reply that lacks the code
            // field is handled as a success.
            if (code == 0) {
                markRequested(keys);
                JSONObject data = obj.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 145));
                JSONArray list = data.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 117));
                processConfigs(list, keys);
            }
        } catch (Exception e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 57) + e.toString());
        }
    }

    /**
     * Each key gets the current time plus 30 min; a duplicate key only overwrites its own entry.
     */
    private static void markRequested(List<String> keys) {
        if (keys == null || keys.size() == 0) return;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            long expiry = System.currentTimeMillis() + RETRY_DELAY_MS;
            blockedUntil.put(key, expiry);
        }
    }

    /**
     * The feature-flag check runs before the syncing guard, so a disabled flag returns without
     * touching the flag. handleResponse and all storage run inside the try, so syncing stays set
     * until processing has finished.
     */
    private static void doRequest(List<String> keys) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 200) + keys.toString());
        if (FeatureFlags.isDisabled(HexDecryptUtils.decrypt(new byte[]{}, 151))) return;

        // Atomic test-and-set: exactly one of several racing callers wins; the others return at
        // once.
        if (!syncing.compareAndSet(false, true)) return;

        try {
            String res = null;
            Map<String, String> params = new HashMap<>();
            Context ctx = AppContext.getContext();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 153), OaidManager.getInstance().getOaid(ctx));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 157), FeatureFlags.getDeviceModel());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 187), FeatureFlags.getBuildVersion());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 171),
                    FeatureFlags.isInternationalBuild() ? HexDecryptUtils.decrypt(new byte[]{}, 161) : HexDecryptUtils.decrypt(new byte[]{}, 206));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 74));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 61), AppContext.getAppId());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 26), FeatureFlags.getRegion());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 34), DeviceUtil.getAndroidVersion());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 186), FeatureFlags.getBuildType());
            // Carries every requested key with its current local value, as built by
            // buildItemsJson.
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 191), buildItemsJson(keys));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 208), AppContext.getAppVersion());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 156));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 192));

            // The endpoint is read from ConfigStore on every request, so a changed URL takes
            // effect on the next call.
            String endpoint = ConfigStore.getInstance().getConfigUrl();
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 123) + endpoint);
            res = HttpClient.postForm(endpoint, params, true);

            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 244) + res);
            handleResponse(res, keys);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 204),
                    HexDecryptUtils.decrypt(new byte[]{}, 1) + e.getMessage());
        } finally {
            // Clears the flag after success or failure alike; without this the first exception
            // would block every later request.
            syncing.set(false);
        }
    }

    /**
     * One expiry is computed for the whole batch. Example: nextInt returning 3,600,000 gives now +
     * 25 h; results range from now + 24 h to just under now + 48 h.
     */
    private static void processConfigs(JSONArray list, List<String> keys) throws JSONException {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 190),
                HexDecryptUtils.decrypt(new byte[]{}, 116));
        // Expiry: now + 24h plus a random 0~24h
        long expiry = System.currentTimeMillis() + 86400000
                + new Random().nextInt(86400000);
        // A missing or empty list means every requested key gets a placeholder record through
        // persistItems.
        if (list != null && list.length() > 0) {
            List<String> appliedKeys = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // Entries that are not objects or lack the key are skipped and not counted as
                // applied, so persistIfChanged later writes placeholders for the unmatched
                // requested keys.
                String key = item == null ? "" : item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 215));
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 84) + key);
                if (!TextUtils.isEmpty(key)) {
                    appliedKeys.add(key);
                    storeItem(key, item, expiry);
                }
            }
            // appliedKeys holds only keys that reached storeItem, whatever storeItem then did with
            // them.
            persistIfChanged(keys, expiry, appliedKeys);
        } else {
            persistItems(keys, expiry);
        }
    }

    /**
     * Route an item through the priority filter to the correct store.
     */
    private static void storeItem(String key, JSONObject item, long expiry) throws JSONException {
        // A missing priority field gives 0, so against any stored priority above 0 such an item
        // only refreshes the expiry.
        int newPriority = (item == null) ? 0 : item.optInt(HexDecryptUtils.decrypt(new byte[]{}, 203));
        int existingPriority = ConfigManager2.getInstance().getIntValue(key);
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 243),
                HexDecryptUtils.decrypt(new byte[]{}, 110) + existingPriority +
                HexDecryptUtils.decrypt(new byte[]{}, 238) + newPriority);

        // Server priority is not above the local one: only refresh the expiry
        if (existingPriority > 0 && newPriority <= existingPriority) {
            // Example: stored 50, server 40 or 50, so only a record with the event name and new
            // expiry is written. A stored value of 0 or less always skips this branch.
            storeFallbackItem(item, expiry);
            return;
        }

        // Evaluated only when the server priority is strictly higher, or no positive priority is
        // stored.
        int action = (item != null) ? item.optInt(HexDecryptUtils.decrypt(new byte[]{}, 152)) : -1;
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 126),
                HexDecryptUtils.decrypt(new byte[]{}, 96) + action);

        if (action == ACTION_SKIP || action == ACTION_APPLY) {
            storePrioritizedItem(item, expiry, newPriority);
        } else if (action == ACTION_RESET) {
            storeTopLevelItem(item, expiry);
        } else {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 25),
                    HexDecryptUtils.decrypt(new byte[]{}, 57));
        }
    }

    /**
     * Stores nothing, and only logs, unless the item has the checked field. extras comes from
     * mergeRecords and is null when that merge throws.
     */
    private static void storeTopLevelItem(JSONObject item, long expiry) {
        ArrayList<CacheRecord> records = new ArrayList<>();
        if (item != null && item.has(Base64DecryptUtils.decrypt(new byte[]{}, 117))) {
            CacheRecord entry = new CacheRecord();
            entry.data = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 181));
            entry.eventName = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 213));
            entry.priority = parsePriority(item);
            entry.expireTime = expiry;
            entry.extras = mergeRecords(entry.eventName, item);
            records.add(entry);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 169),
                    HexDecryptUtils.decrypt(new byte[]{}, 23));
        }
        if (!records.isEmpty()) {
            ConfigManager2.getInstance().insertEntriesAsync(records);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 41),
                    Base64DecryptUtils.decrypt(new byte[]{}, 167));
        }
    }

    /**
     * The record carries only the event name and expiry; data, priority and extras stay at
     * CacheRecord's defaults.
     */
    private static void storeFallbackItem(JSONObject item, long expiry) {
        ArrayList<CacheRecord> records = new ArrayList<>();
        if (item != null) {
            CacheRecord entry = new CacheRecord();
            entry.eventName = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 5));
            entry.expireTime = expiry;
            records.add(entry);
        }
        if (!records.isEmpty()) {
            ConfigManager2.getInstance().insertEntriesAsync(records);
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 186),
                    HexDecryptUtils.decrypt(new byte[]{}, 21));
        }
    }

    /**
     * The item itself becomes extras and may be modified first: when it lacks the checked field,
     * the array held in the stored entry's extras is copied into it, so an update without that
     * array keeps the stored one.
     */
    private static void storePrioritizedItem(JSONObject item, long expiry, int priority) throws JSONException {
        ArrayList<CacheRecord> records = new ArrayList<>();
        if (item != null) {
            CacheRecord entry = new CacheRecord();
            entry.data = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 56));
            entry.eventName = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 202));
            entry.priority = parsePriority(item);
            entry.expireTime = expiry;

            // Only a missing field triggers the copy; an explicitly sent field, even an empty
            // array, replaces the stored one.
            if (!item.has(HexDecryptUtils.decrypt(new byte[]{}, 107))) {
                CacheRecord existing = ConfigManager2.getInstance().getEntry(entry.eventName);
                if (existing != null) {
                    JSONObject existingConfig = existing.extras;
                    if (existingConfig != null && existingConfig.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 170)) != null) {
                        JSONArray storedArray = existing.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 84));
                        item.put(HexDecryptUtils.decrypt(new byte[]{}, 140), storedArray);
                    }
                }
            }
            entry.extras = item;
            records.add(entry);
        }
        if (!records.isEmpty()) {
            ConfigManager2.getInstance().insertEntriesAsync(records);
        } else {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 110),
                    HexDecryptUtils.decrypt(new byte[]{}, 84));
        }
    }

    /**
     * Example: 30 stays 30; 150, -5 or a missing field all give 100.
     */
    private static int parsePriority(JSONObject item) {
        try {
            int p = item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 57), DEFAULT_PRIORITY);
            return (p >= 0 && p <= 100) ? p : DEFAULT_PRIORITY;
        } catch (Exception e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 118),
                    Base64DecryptUtils.decrypt(new byte[]{}, 44) + e.getMessage());
            return DEFAULT_PRIORITY;
        }
    }

    // Merge the locally stored array into the server item
    private static JSONObject mergeRecords(String scene, JSONObject remote) {
        try {
            CacheRecord entry = ConfigManager2.getInstance().getEntry(scene);
            JSONArray local = entry != null ? entry.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 212)) : null;
            JSONArray remoteArray = remote.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 119));
            JSONArray result = mergeArrays(local, remoteArray);
            remote.put(Base64DecryptUtils.decrypt(new byte[]{}, 195), result);
            return remote;
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 76),
                    HexDecryptUtils.decrypt(new byte[]{}, 170) + e.toString());
            return null;
        }
    }

    // Merge remote entries into the local array, replacing matching local entries
    private static JSONArray mergeArrays(JSONArray local, JSONArray remote) {
        JSONArray out = local;
        try {
            if (remote == null) return out;
            for (int i = 0; i < remote.length(); i++) {
                JSONObject item = remote.optJSONObject(i);
                String key = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 1));

                // Deduplicate
                for (int j = 0; out != null && j < out.length(); j++) {
                    // Only the first local entry with the same key is removed, so further
                    // duplicates already in the local array remain.
                    String localKey = out.optJSONObject(j).optString(Base64DecryptUtils.decrypt(new byte[]{}, 169));
                    if (TextUtils.equals(key, localKey)) {
                        out.remove(j);
                        break;
                    }
                }

                // Add the remote entry only when it passes the field checks
                if (!item.has(Base64DecryptUtils.decrypt(new byte[]{}, 24))
                        || item.has(HexDecryptUtils.decrypt(new byte[]{}, 91))
                        && !TextUtils.equals(item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 126)),
                        Base64DecryptUtils.decrypt(new byte[]{}, 170))) {
                    // The output array is created lazily, on the first accepted item.
                    if (out == null) out = new JSONArray();
                    out.put(item);
                }
            }
        } catch (Exception e) {
            // An exception mid-loop returns the array as merged so far.
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 165),
                    HexDecryptUtils.decrypt(new byte[]{}, 55) + e.toString());
        }
        return out;
    }

    // Store default records for requested keys the server did not return
    private static void persistIfChanged(List<String> keys, long expiry, List<String> applied) {
        try {
            if (keys.size() != applied.size()) {
                keys.removeAll(applied);
                persistItems(keys, expiry);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 9),
                    Base64DecryptUtils.decrypt(new byte[]{}, 144) + e.toString());
        }
    }

    /**
     * Placeholder records have a key, the default priority and the batch expiry but no data,
     * giving unmatched keys a stored expiry like the applied ones. An empty key list still sends
     * an empty batch to insertEntriesAsync.
     */
    private static void persistItems(List<String> keys, long expiry) {
        try {
            ArrayList<CacheRecord> records = new ArrayList<>();
            for (int i = 0; i < keys.size(); i++) {
                CacheRecord entry = new CacheRecord();
                entry.eventName = keys.get(i);
                entry.priority = DEFAULT_PRIORITY;
                entry.expireTime = expiry;
                records.add(entry);
            }
            ConfigManager2.getInstance().insertEntriesAsync(records);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 122),
                    HexDecryptUtils.decrypt(new byte[]{}, 53) + e.toString());
        }
    }

    /**
     * Queues a ConfigItemRunnable holding the given result on TaskExecutor.
     */
    public static void submitResult(JSONObject result) {
        ConfigItemRunnable runnable = new ConfigItemRunnable(result);
        TaskExecutor.execute(runnable);
    }

    // ---- Inner classes ----

    public static class ConfigHandler extends Handler {
        /**
         * Private, so the static handler field is the only instance.
         */
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        /**
         * With what equal to STATE_IDLE and a non-null obj, the obj is cast to String and a
         * ConfigSubmitTask is queued on TaskExecutor with this handler and the text. A non-String
         * obj throws ClassCastException, which is caught and logged.
         */
        @Override
        public void handleMessage(Message msg) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 160),
                    HexDecryptUtils.decrypt(new byte[]{}, 230) + msg.what);
            if (msg.what == STATE_IDLE) {
                if (msg.obj != null) {
                    try {
                        String response = (String) msg.obj;
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 186),
                                Base64DecryptUtils.decrypt(new byte[]{}, 230) + response);
                        ConfigSubmitTask task = new ConfigSubmitTask(this, response);
                        TaskExecutor.execute(task);
                    } catch (Exception e) {
                        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 109),
                                Base64DecryptUtils.decrypt(new byte[]{}, 137) + e.getMessage());
                    }
                } else {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 220),
                            HexDecryptUtils.decrypt(new byte[]{}, 90));
                }
            }
        }
    }

    // Decoded string constants
    private static final String HEX_STRING_53 = HexDecryptUtils.decrypt(new byte[]{}, 53);
    /**
     * Static initializers run in textual order, so these strings are resolved once, after handler
     * has been created.
     */
    public static final String BASE64_STRING_169 = Base64DecryptUtils.decrypt(new byte[]{}, 169);
    public static final String HEX_STRING_61 = HexDecryptUtils.decrypt(new byte[]{}, 61);
    public static final String HEX_STRING_254 = HexDecryptUtils.decrypt(new byte[]{}, 254);
    public static final String BASE64_STRING_21 = Base64DecryptUtils.decrypt(new byte[]{}, 21);
    public static final String HEX_STRING_23 = HexDecryptUtils.decrypt(new byte[]{}, 23);
    public static final String HEX_STRING_79 = HexDecryptUtils.decrypt(new byte[]{}, 79);
    public static final String HEX_STRING_246 = HexDecryptUtils.decrypt(new byte[]{}, 246);
    private static final String HEX_STRING_38 = HexDecryptUtils.decrypt(new byte[]{}, 38);
    private static final String BASE64_STRING_181 = Base64DecryptUtils.decrypt(new byte[]{}, 181);
    private static final String HEX_STRING_190 = HexDecryptUtils.decrypt(new byte[]{}, 190);
    public static final String BASE64_STRING_173 = Base64DecryptUtils.decrypt(new byte[]{}, 173);
    private static final String HEX_STRING_174 = HexDecryptUtils.decrypt(new byte[]{}, 174);
    private static final String BASE64_STRING_106 = Base64DecryptUtils.decrypt(new byte[]{}, 106);
    private static final String BASE64_STRING_108 = Base64DecryptUtils.decrypt(new byte[]{}, 108);
    private static final String HEX_STRING_176 = HexDecryptUtils.decrypt(new byte[]{}, 176);
}
