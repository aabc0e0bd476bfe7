/*
 * Single-method contract that performs setup given an Android Context.
 */
package app.core.cache.store.module.api;

import android.content.Context;

public interface Initializer {
    void initialize(Context context);
}
