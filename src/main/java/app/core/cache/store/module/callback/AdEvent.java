package app.core.cache.store.module.callback;

/** A module event listener, handed on as it is. */
public class AdEvent {
}
