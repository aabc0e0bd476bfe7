/*
 * Holds one process-wide AdCacheManager built on an ActivityTracker disk cache and an Action2 info
 * getter. init must run before getInstance, which returns null until then.
 */
package app.sdk.core.ads.feed.cache.disk;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.ads.feed.util.AdManager2;

public class Placeholder extends AdCacheManager {

    /**
     * volatile lets the double-checked locking in init publish a fully built instance to other
     * threads.
     */
    public static volatile Placeholder instance;

    public Placeholder(AdFeedLoader adCache, AlriLiaInfoGetter alriLiaInfoGetter) {
        super(adCache, alriLiaInfoGetter);
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (Placeholder.class) {
                if (instance == null) {
                    // The size limit is 200 * 1024 * 1024 = 209,715,200 bytes. If open fails, its
                    // null result is passed on to the manager unchanged.
                    AdFeedLoader adCache = ActivityTracker.open(AdManager2.cacheDir(context, HexDecryptUtils.decrypt(new byte[]{}, 212)), 200 * 1024 * 1024l);
                    AlriLiaInfoGetter alriLiaInfoGetter = new Action2(context);
                    instance = new Placeholder(adCache, alriLiaInfoGetter);
                }
            }
        }
    }
    public static Placeholder getInstance() {
        return instance;
    }


}
