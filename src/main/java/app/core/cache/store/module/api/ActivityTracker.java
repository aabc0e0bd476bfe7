/*
 * Declares a tracker contract for numbered events with a listener, reasons reported with a
 * Context, and a debug toggle.
 */
package app.core.cache.store.module.api;

import android.content.Context;

import app.core.cache.store.module.callback.listener.TrackListener;

public interface ActivityTracker {
    void track(int event, TrackListener listener);
    void report(Context context, String reason);
    void toggle(boolean debug, String uuid);
}
