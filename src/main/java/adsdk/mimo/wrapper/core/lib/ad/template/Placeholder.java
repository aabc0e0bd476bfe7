/*
 * Keeps two process-wide stores keyed by a long id, reached through the single instance from
 * getInstance: a list of bitmap entries and a map of reward-video interaction listeners. Bitmap
 * lookups scan the list through indexOfId, and putBitmap appends after dropping any entry with the
 * same id, so the oldest entries sit at the front where trimming removes them. Listeners have no
 * cap and stay until removeListener is called.
 */
package adsdk.mimo.wrapper.core.lib.ad.template;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 按 id 缓存位图和激励视频回调
public class Placeholder {
    public static Placeholder instance;
    /**
     * Entries are kept in insertion order, and putBitmap keeps each id at most once; trimming
     * replaces this list with a new object.
     */
    public List<Placeholder.CacheEntry> bitmaps = new ArrayList<>();
    public HashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new HashMap<>();

    public static Placeholder getInstance() {
        if (instance == null) {
            synchronized(Placeholder.class) {
                instance = new Placeholder();
            }
        }

        return instance;
    }

    public void removeListener(long id) {
        // Removing an id that has no listener leaves the map unchanged.
        this.listeners.remove(id);
    }

    public final void removeCacheEntry(long id) {
        int index = this.indexOfId(id);
        if (index >= 0) {
            this.bitmaps.remove(index);
        }

    }

    public Bitmap getBitmap(long id) {
        int index = this.indexOfId(id);
        // Returns null both when the id is absent and when a null bitmap was stored for it.
        return index < 0 ? null : this.bitmaps.get(index).bitmap;
    }

    public void putBitmap(long id, Bitmap bitmap) {
        // Dropping any old entry first keeps each id once and moves a re-put id to the end, so it
        // counts as newest.
        this.removeCacheEntry(id);
        this.bitmaps.add(new Placeholder.CacheEntry(id, bitmap));
        // 超过上限时丢弃最早的 10 条
        if (this.bitmaps.size() >= 20) {
            // With 20 entries, subList(10, 20) keeps the ten newest at old indices 10 to 19; each
            // put adds one entry, so the list never grows past 20.
            this.bitmaps = new ArrayList<>(this.bitmaps.subList(10, this.bitmaps.size()));
        }

    }

    public void putListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        // A second put for the same id replaces the earlier listener.
        this.listeners.put(id, listener);
    }

    public final int indexOfId(long id) {
        for(int i = 0; i < this.bitmaps.size(); ++i) {
            Placeholder.CacheEntry entry = this.bitmaps.get(i);
            // Null entries are skipped, and the first matching index is returned.
            if (entry != null && entry.id == id) {
                return i;
            }
        }

        return -1;
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(long id) {
        return this.listeners.get(id);
    }

    public class CacheEntry {
        public long id;
        public Bitmap bitmap;

        public CacheEntry(long id, Bitmap bitmap) {
            this.id = id;
            this.bitmap = bitmap;
        }
    }
}
