/*
 * Extends AdManager with a callback that receives an AdResult.
 */
package app.core.cache.store.module.api;

import app.core.cache.store.module.callback.AdResult;

public interface ResultCallback extends AdManager {
    void onResult(AdResult result);
}
