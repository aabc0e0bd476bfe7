package app.core.cache.store.module.api;

/** The base of the module callbacks. */
public interface AdManager {
}
