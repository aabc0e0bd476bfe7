package app.sdk.core.ads.feed.cache.disk;

/** Where the creative cache gets its files from. */
public interface AlriLiaInfoGetter {
}
