/*
 * Single-method contract that handles a string reason passed by callers.
 */
package app.core.cache.store.module.api;

public interface DeviceInfoJson {
    void handle(String reason);
}
