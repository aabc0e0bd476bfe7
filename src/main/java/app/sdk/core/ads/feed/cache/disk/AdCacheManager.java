package app.sdk.core.ads.feed.cache.disk;

import adsdk.core.internal.impl.base.cache.download.AdHolder2;

/** The ad creatives' cache: a store and the downloader of its files. */
public class AdCacheManager extends AdHolder2 {
    public AdCacheManager(AdFeedLoader store, AlriLiaInfoGetter source) {
        super(store, source);
    }
}
