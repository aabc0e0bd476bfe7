package app.sdk.core.ads.feed.cache.disk;

/** The creative cache's store: a key's file path, and edits that are committed or dropped. */
public interface AdFeedLoader {
    String getEntryName(String path);

    boolean completeEdit(String key, boolean commit);

    String beginEdit(String key);

    String getValue(String key);
}
