package app.sdk.core.ads.feed.cache.disk;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.ads.feed.util.AdManager2;

public class Placeholder extends AdCacheManager {

    public static volatile Placeholder addPageCallback;

    public Placeholder(AdFeedLoader adCache, AlriLiaInfoGetter alriLiaInfoGetter) {
        super(adCache, alriLiaInfoGetter);
    }

    public static void init(Context context) {
        if (addPageCallback == null) {
            synchronized (Placeholder.class) {
                if (addPageCallback == null) {
                    AdFeedLoader adCache = ActivityTracker.open(AdManager2.application(context, HexDecryptUtils.decrypt(new byte[]{}, 212)), 200 * 1024 * 1024l);
                    AlriLiaInfoGetter alriLiaInfoGetter = new Action2(context);
                    addPageCallback = new Placeholder(adCache, alriLiaInfoGetter);
                }
            }
        }
    }
    public static Placeholder getInstance() {
        return addPageCallback;
    }


}
