package app.core.cache.store.module.callback;

/** A module result, handed on as it is. */
public class AdResult {
}
