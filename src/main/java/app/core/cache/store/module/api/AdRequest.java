/*
 * Contract for an ad request that loads with a Context, reports state and pushes updates to a
 * listener.
 */
package app.core.cache.store.module.api;

import android.content.Context;

import app.core.cache.store.module.callback.listener.UpdateListener;

public interface AdRequest {
    int getState();
    void load(Context context);
    void setUpdateListener(UpdateListener listener);
    void attach(int id);

}
