package app.sdk.core.ads.feed.cache.disk;

/** The ad creatives' cache: a store and the source of its files. */
public class AdCacheManager {
    public final AdFeedLoader store;
    public final AlriLiaInfoGetter source;

    public AdCacheManager(AdFeedLoader store, AlriLiaInfoGetter source) {
        this.store = store;
        this.source = source;
    }
}
