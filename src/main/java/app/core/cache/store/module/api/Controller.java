/*
 * Lifecycle contract with init, start and stop, a state query, reason submission and an AdEvent
 * listener.
 */
package app.core.cache.store.module.api;

import app.core.cache.store.module.callback.AdEvent;

public interface Controller {
    void start();
    void stop();
    void init();
    int getState();
    void submit(String reason);
    void attach(AdEvent listener);
}
