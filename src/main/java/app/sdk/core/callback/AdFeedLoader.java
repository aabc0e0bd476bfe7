/*
 * Abstract callback with three hooks, each taking a Tracker, whose behaviour every subclass must
 * supply.
 */
package app.sdk.core.callback;

import app.sdk.core.model.Tracker;

public abstract class AdFeedLoader extends Placeholder {
    public abstract void handleTracker(Tracker tracker);

    public abstract void updateTracker(Tracker tracker);

    public abstract void attach(Tracker tracker);
}
