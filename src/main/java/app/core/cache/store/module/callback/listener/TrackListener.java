/*
 * Empty interface passed to ActivityTracker.track with each event number.
 */
package app.core.cache.store.module.callback.listener;

public interface TrackListener {
}
