/*
 * Callback that receives an ad as a string; AdRequest.setUpdateListener registers it.
 */
package app.core.cache.store.module.callback.listener;

public interface UpdateListener {
    void update(String ad);
}
