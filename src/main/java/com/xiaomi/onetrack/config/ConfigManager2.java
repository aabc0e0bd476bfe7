/*
 * Keeps per-event configuration records in memory, backed by a SQLite table reached through
 * ConfigDatabaseHelper. Reads go through getEntry or findConfigItem: a record that is absent or
 * flagged in invalidated triggers fetchConfig, which runs a RecordQuery on AsyncExecutor and
 * blocks up to five seconds before caching the result and clearing its flag. Writes go the other
 * way: insertEntriesAsync posts a FlushRunnable that ends in insertEntries, which upserts each
 * record and flags its event so the next read reloads it. The typed getters pick one object out of
 * the record's extras array and return the caller's default on any miss or exception.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cache.AsyncExecutor;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager2 {
    private static final String TAG;
    private static final int DEFAULT_PERCENT;
    private ConfigDatabaseHelper dbHelper;
    /**
     * Cache keyed by event name, filled by fetchConfig; a present entry is served as is unless its
     * invalidated flag is true.
     */
    private ConcurrentHashMap<String, CacheRecord> entries = new ConcurrentHashMap<>();
    // Events whose cached record was rewritten in the database and must be reloaded
    private ConcurrentHashMap<String, Boolean> invalidated = new ConcurrentHashMap<>();

    /**
     * Takes the context from AppContext when SingletonHolder is first initialised, so AppContext
     * must be ready before the first getInstance call.
     */
    private ConfigManager2() {
        Context context = AppContext.getContext();
        dbHelper = new ConfigDatabaseHelper(context);
    }

    public static ConfigManager2 getInstance() {
        return ConfigManager2.SingletonHolder.getInstance();
    }

    // Used by the background tasks of this package to reach private state
    public static ConfigDatabaseHelper getDbHelper(ConfigManager2 manager) {
        // Static bridge so code outside this class can reach the private helper.
        return manager.dbHelper;
    }

    /**
     * Static bridge into the private insertEntries, called on the executor thread rather than the
     * caller's.
     */
    public static void insertEntriesFor(ConfigManager2 manager, ArrayList list) {
        manager.insertEntries(list);
    }

    /**
     * Static bridge to clampPercent, which returns DEFAULT_PERCENT for missing or out-of-range
     * values.
     */
    public static int parsePercent(JSONObject config) {
        return clampPercent(config);
    }

    public void insertEntriesAsync(ArrayList<CacheRecord> list) {
        // Returns at once; rows are written and events flagged later on the executor, so a read
        // made right after this call may still see the old cached record.
        AsyncExecutor.post(new FlushRunnable(this, list));
    }

    // Updates existing rows or inserts new ones in a single transaction
    private void insertEntries(ArrayList<CacheRecord> list) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // One transaction covers the whole list: if any row throws, setTransactionSuccessful
            // is skipped and endTransaction rolls every row back, while flags already set for
            // earlier items stay true and those events simply reload.
            db.beginTransaction();

            // Built once and reused for both the count and the update, with the event name passed
            // as the bind argument.
            String whereClause = Base64DecryptUtils.decrypt(new byte[]{}, 143);
            for (CacheRecord item : list) {
                ContentValues row = new ContentValues();
                row.put(Base64DecryptUtils.decrypt(new byte[]{}, 59), item.eventName);
                row.put(Base64DecryptUtils.decrypt(new byte[]{}, 25), item.createTime);
                // A null extras or data leaves that column out, so an update keeps the stored
                // value and an insert gets the column default.
                if (item.extras != null) {
                    row.put(Base64DecryptUtils.decrypt(new byte[]{}, 120), item.extras.toString());
                }
                if (item.data != null) {
                    row.put(Base64DecryptUtils.decrypt(new byte[]{}, 152), item.data);
                }
                // The count picks the branch: the first flush of an event finds 0 rows and
                // inserts, a later flush finds 1 and updates.
                long firstId = DatabaseUtils.queryNumEntries(db, HexDecryptUtils.decrypt(new byte[]{}, 60), whereClause, new String[]{item.eventName});
                long rowId;
                if (firstId > 0) {
                    // SQLiteDatabase.update returns the number of rows changed, whereas insert
                    // returns the new row id or -1, so the logged number means different things
                    // per branch.
                    rowId = db.update(HexDecryptUtils.decrypt(new byte[]{}, 98), row, whereClause, new String[]{item.eventName});
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 4) + rowId);
                } else {
                    rowId = db.insert(HexDecryptUtils.decrypt(new byte[]{}, 170), null, row);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 179) + rowId);
                }
                // Flagging here, inside the loop, is what makes getEntry and findConfigItem call
                // fetchConfig again for this event.
                invalidated.put(item.eventName, true);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 103), e);
        } finally {
            // db stays null when getWritableDatabase threw, and then no transaction was begun.
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 147), Base64DecryptUtils.decrypt(new byte[]{}, 41)+ e);
                }
            }
        }
    }

    /**
     * Runs a RecordDeleter on the executor and blocks with no timeout until it finishes; failures
     * and interruption are printed and swallowed, so the caller cannot tell whether it succeeded.
     */
    public void refreshAndWait(String eventName) {
        RecordDeleter deleter = new RecordDeleter(this, eventName);
        FutureTask<Void> task = new FutureTask<>(deleter, null);
        AsyncExecutor.post(task);
        try {
            task.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBoolean(String event, String item, String key, boolean defaultValue) {
        try {
            // A null result covers an empty event or item name, a record that could not be loaded,
            // a missing array and no matching id.
            JSONObject config = findConfigItem(event, item);
            if (config == null) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 64));
                return defaultValue;
            }
            // A missing key or a value that org.json cannot read as a boolean throws
            // JSONException, which falls through to the default.
            return config.getBoolean(key);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 90) + e.toString());
        }
        return defaultValue;
    }

    public String getValue(String event) {
        CacheRecord entry = getEntry(event);
        // An empty string means no record; a record whose data is null still returns null.
        return entry != null ? entry.data : "";
    }

    public String getString(String event, String item, String key, String defaultValue) {
        try {
            JSONObject config = findConfigItem(event, item);
            if (config == null) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 114));
                return defaultValue;
            }
            return config.getString(key);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 43) + e.toString());
        }
        return defaultValue;
    }

    public int getInt(String event, String item, String key, int defaultValue) {
        try {
            JSONObject config = findConfigItem(event, item);
            if (config == null) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 117));
                return defaultValue;
            }
            // org.json coerces here, so a stored 3.9 comes back as 3 and a numeric string is
            // parsed.
            return config.getInt(key);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 55) + e.toString());
        }
        return defaultValue;
    }

    public long getLong(String event, String item, String key, long defaultValue) {
        try {
            JSONObject config = findConfigItem(event, item);
            if (config == null) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 11));
                return defaultValue;
            }
            return config.getLong(key);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 48) + e.toString());
        }
        return defaultValue;
    }

    public double getDouble(String event, String item, String key, double defaultValue) {
        try {
            JSONObject config = findConfigItem(event, item);
            if (config == null) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 6));
                return defaultValue;
            }
            return config.getDouble(key);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 6) + e.toString());
        }
        return defaultValue;
    }

    // Loads the record from the database on the executor, waiting at most five seconds
    public void fetchConfig(String eventName) {
        RecordQuery task = new RecordQuery(this, eventName);
        FutureTask<CacheRecord> future = new FutureTask<>(task);
        AsyncExecutor.post(future);
        try {
            // On timeout the cache is left as it was and the query keeps running on the executor;
            // a null result also leaves the invalidated flag untouched, so the next read tries
            // again.
            CacheRecord entry = future.get(5, TimeUnit.SECONDS);
            if (entry != null) {
                entries.put(eventName, entry);
                invalidated.put(eventName, false);
                if (Logger.debugEnabled) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{87, 84, 90, 89, 80, 108, 99, 119, 100, 66, 90, 98, 79, 108, 81, 49, 85, 106, 100, 70, 10}, 26), HexDecryptUtils.decrypt(new byte[]{}, 77) + eventName + HexDecryptUtils.decrypt(new byte[]{}, 90) + entry.toString());
                }
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 159) + e.toString());
        }
    }

    public CacheRecord getEntry(String event) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 101) + event);
        // Null and empty names both return null without touching the database.
        if (TextUtils.isEmpty(event)) {
            return null;
        }
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 118) + invalidated + Base64DecryptUtils.decrypt(new byte[]{}, 76) + entries.get(event));
        try {
            // Reloads when nothing is cached or the event is flagged; otherwise the cached record
            // is returned without a database read. The result can still be stale or null if the
            // reload timed out or failed.
            if (entries.get(event) == null) fetchConfig(event);
            else if (invalidated.containsKey(event) && invalidated.get(event)) fetchConfig(event);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 31) + e.getMessage());
        }
        return entries.get(event);
    }

    public boolean isEnabled(String eventName, String item) {
        try {
            CacheRecord entry = getEntry(eventName);
            if (entry != null && entry.extras != null) {
                // Returns false when the record, its extras or the key is absent; optBoolean also
                // reads the string "true" as true.
                if (entry.extras.has(item)) {
                    return entry.extras.optBoolean(item);
                }
            }
        } catch (Exception em) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 136) + em.toString());
        }
        return false;
    }

    // Finds the object in the record's array whose id field equals paramId
    private JSONObject findConfigItem(String eventName, String paramId) {
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(paramId)) {
            try {
                // Same reload rule as getEntry, repeated here so the typed getters do not depend
                // on it.
                if (entries.get(eventName) == null) fetchConfig(eventName);
                else if (invalidated.containsKey(eventName) && invalidated.get(eventName)) fetchConfig(eventName);

                CacheRecord entry = entries.get(eventName);
                if (entry != null && entry.extras != null) {
                    // Without this array in extras there is nothing to search, so the lookup
                    // yields null.
                    JSONArray params = entry.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 46));
                    if (params == null) return null;
                    for (int i = 0; i < params.length(); i++) {
                        // An element that is not a JSON object throws here, which is caught below
                        // and ends the search with null.
                        JSONObject p = params.getJSONObject(i);
                        // optString returns "" for an object without the id field, which can never
                        // equal the non-empty paramId, so such objects are skipped; the first
                        // match wins.
                        if (TextUtils.equals(paramId, p.optString(Base64DecryptUtils.decrypt(new byte[]{}, 119)))) {
                            if (Logger.debugEnabled) {
                                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 99) + (p != null ? p.toString() : ""));
                            }
                            return p;
                        }
                    }
                    return null;
                }
            } catch (Exception em) {
                Log.e(HexDecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 231) + em.toString());
            }
        }
        return null;
    }

    public int getIntValue(String eventName) {
        CacheRecord entry = getEntry(eventName);
        // Returns 0 when there is no record, no extras or no such key.
        return entry != null && entry.extras != null ? entry.extras.optInt(HexDecryptUtils.decrypt(new byte[]{}, 240)) : 0;
    }

    public String getExtraString(String eventName) {
        CacheRecord entry = getEntry(eventName);
        return (entry != null && entry.extras != null) ? entry.extras.optString(Base64DecryptUtils.decrypt(new byte[]{}, 242)) : "";
    }

    // Values outside 0..100 fall back to the default
    private static int clampPercent(JSONObject config) {
        int percent = DEFAULT_PERCENT;
        try {
            // A null config throws here and is caught, leaving the default; for example 40 stays
            // 40, while 150 or -5 become DEFAULT_PERCENT.
            percent = config.optInt(HexDecryptUtils.decrypt(new byte[]{}, 43), DEFAULT_PERCENT);
            if (percent < 0 || percent > 100) percent = DEFAULT_PERCENT;
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 236) + e.getMessage());
        }
        return percent;
    }

    // Uses the item's own value if present, else the record's expire time
    public long getDuration(String paramId, String expireTimeId) {
        // paramId is used as the event name; an empty one returns DEFAULT_PERCENT.
        if (TextUtils.isEmpty(paramId)) {
            return DEFAULT_PERCENT;
        }
        try {
            // Unlike getEntry this reloads only when nothing is cached, so a record flagged as
            // invalidated is used as it stands.
            if (entries.get(paramId) == null) {
                fetchConfig(paramId);
            }
            if (entries.get(paramId) != null) {
                // -1 marks the field as absent: an item value of 30 returns 30, while an item
                // missing the field, or storing -1 itself, falls back to the record's expireTime.
                int t = getInt(paramId, expireTimeId, HexDecryptUtils.decrypt(new byte[]{}, 53), -1);
                if (t == -1) {
                    CacheRecord e = entries.get(paramId);
                    if (e != null) {
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 85) + e.expireTime);
                        return e.expireTime;
                    }
                }
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 85) + t);
                return t;
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 107) + e.toString());
        }
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 10));
        // Reached when the record could not be loaded or the lookup threw.
        return DEFAULT_PERCENT;
    }
    /**
     * The JVM initialises this holder class once, on the first getInstance call, so INSTANCE is
     * created exactly once even under concurrent callers.
     */
    public static class SingletonHolder {

        private static final ConfigManager2 INSTANCE = new ConfigManager2();

        private SingletonHolder() {}

        public static ConfigManager2 getInstance() {
            return INSTANCE;
        }
    }

    static {
        TAG = null;
        // DEFAULT_PERCENT serves both as the percent fallback and as the value getDuration returns
        // when it has no record.
        DEFAULT_PERCENT = 100;
    }
}
