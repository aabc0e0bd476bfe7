/*
 * Reads and writes single keys in the app's private tracker preferences file, with one static
 * getter or setter per key. Every setter uses apply, so the value is visible in memory at once and
 * reaches disk later. An unset string reads as empty and an unset time as 0.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.event2.AppContext;

import java.util.UUID;

/** The tracker's stored values: its fetched configs and their times, the last event's time, the instance id, the account. */
public class SettingsStore {
    /**
     * Looked up on each call; the platform caches preferences per file name, so every accessor
     * shares one in-memory copy.
     */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("onetrack", Context.MODE_PRIVATE);
    }

    public static void saveEventTime(long time) {
        prefs().edit().putLong("event_time", time).apply();
    }

    public static String getConfigJson() {
        return prefs().getString("config_json", "");
    }

    public static void setConfigJson(String json) {
        prefs().edit().putString("config_json", json).apply();
    }

    public static void setConfigVersion(String version) {
        prefs().edit().putString("config_version", version).apply();
    }

    public static long getNextUpdateTime() {
        // Returns 0 until a time has been stored, which is earlier than any real timestamp.
        return prefs().getLong("next_update", 0);
    }

    public static void setNextUpdateTime(long time) {
        prefs().edit().putLong("next_update", time).apply();
    }

    public static String getConfig() {
        return prefs().getString("config", "");
    }

    public static void setConfig(String config) {
        prefs().edit().putString("config", config).apply();
    }

    public static void setConfigTime(long time) {
        prefs().edit().putLong("config_time", time).apply();
    }

    /** A random id of this install, made once. */
    public static synchronized String getInstanceId() {
        // A null default, not an empty string, marks a missing id so that it can be told apart
        // from a stored one.
        String id = prefs().getString("instance_id", null);
        // The method is synchronized, so two first callers cannot each create and store a
        // different UUID. Because apply updates memory at once, every later call reads back the
        // same id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("instance_id", id).apply();
        }
        return id;
    }

    public static String getAccountId() {
        return prefs().getString("account_id", "");
    }

    public static String getAccountName() {
        return prefs().getString("account_name", "");
    }
}
