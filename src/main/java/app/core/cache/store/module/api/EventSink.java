/*
 * Empty interface with no methods; implementers need provide nothing.
 */
package app.core.cache.store.module.api;

public interface EventSink {
}
