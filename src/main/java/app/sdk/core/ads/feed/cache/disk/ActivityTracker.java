/*
 * Adapts a disk cache (DeviceInfoJson, opened with version 1 and one value per entry) to the
 * AdFeedLoader interface, storing each entry under a hashed form of the caller's key. Writing
 * takes two calls: beginEdit opens an editor and parks it in activityRef, and completeEdit later
 * takes it out and commits or aborts it. getValue reads value 0 from a snapshot. Failures are
 * logged and returned as null or false instead of being thrown.
 */
package app.sdk.core.ads.feed.cache.disk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.sdk.core.ads.feed.util.Controller;
import app.sdk.core.internal.common.utils.Logger2;

public class ActivityTracker implements AdFeedLoader {
    /**
     * Pending editors are keyed by the raw key, not the hash, so beginEdit and completeEdit must
     * be given the same unhashed string.
     */
    public ConcurrentHashMap<String, DeviceInfoJson.ObserverRegistryHolder> activityRef = new ConcurrentHashMap<>();
    public DeviceInfoJson diskCache;

    @Override
    public String getEntryName(String path) {
        return hashKey(path) + Base64DecryptUtils.decrypt(new byte[]{}, 66);
    }

    /**
     * If any exception occurs, this returns null instead of a tracker, so callers must cope with a
     * null loader.
     */
    public static ActivityTracker open(String dir, long maxSize) {
        try {
            ActivityTracker adobj = new ActivityTracker();
            adobj.diskCache = DeviceInfoJson.open(new File(dir), 1, 1, maxSize);
            return adobj;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 152), e);
            return null;
        }
    }

    // Commits or aborts the pending edit for the key, then flushes the cache.
    @Override
    public boolean completeEdit(String object, boolean isObject) {
        DeviceInfoJson.ObserverRegistryHolder observerRegistryHolder = activityRef.get(object);
        // The editor is removed before the commit or abort, so the key is freed for a new
        // beginEdit even if that step throws.
        activityRef.remove(object);
        if (null == observerRegistryHolder) {
            // A key with no pending edit counts as a successful completion.
            return true;
        }
        try {
            if (isObject) {
                observerRegistryHolder.commit();
            } else {
                observerRegistryHolder.abort();
            }
            if (null == diskCache) {
                return false;
            }
            // Flushing after each commit or abort writes the cache's pending changes out right
            // away.
            diskCache.flush();
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 162), e);
            return false;
        }
        return true;
    }

    // Starts an edit for the key and keeps it until completeEdit is called.
    @Override
    public String beginEdit(String key) {
        try {
            if (null == diskCache) {
                return null;
            } else {
                DeviceInfoJson.ObserverRegistryHolder observerRegistryHolder = diskCache.edit(hashKey(key));
                if (null == observerRegistryHolder) {
                    return null;
                }
                // putIfAbsent allows one pending edit per key; while one is parked, a second
                // beginEdit returns null and its editor is not stored.
                if (null == activityRef.putIfAbsent(key, observerRegistryHolder)) {
                    return observerRegistryHolder.getString(0);
                }
                return null;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 124), e);
        }
        return null;
    }

    /**
     * Returns null when the cache did not open, the hashed key has no entry, or an exception
     * occurs before the value is read.
     */
    @Override
    public String getValue(String key) {
        String value = null;
        try {
            if (null == diskCache) {
                return null;
            } else {
                DeviceInfoJson.Snapshot objrecord = diskCache.get(hashKey(key));
                if (null == objrecord) {
                    return null;
                }
                value = objrecord.getString(0);
                // The snapshot is closed once value 0 has been read, and the cache is flushed
                // after every successful read.
                objrecord.close();
                diskCache.flush();
                return value;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 228), e);
        }
        return value;
    }


    /**
     * Every lookup, edit and entry name goes through Controller.hashKey, so the same key always
     * maps to the same disk entry.
     */
    public final String hashKey(String key) {
        return Controller.hashKey(key);
    }

}
