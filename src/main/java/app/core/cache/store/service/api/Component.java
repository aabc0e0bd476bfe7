package app.core.cache.store.service.api;

/** A service that the registries list. */
public interface Component {
}
