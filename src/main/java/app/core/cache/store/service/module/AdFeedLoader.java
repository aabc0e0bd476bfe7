package app.core.cache.store.service.module;

/** A service type of the app core; the registries list its implementations. */
public interface AdFeedLoader {
}
