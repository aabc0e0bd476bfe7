/*
 * Abstract callback that pairs a public AdManager slot with start, event logging, and attach and
 * detach hooks for a Tracker.
 */
package app.sdk.core.callback;

import app.sdk.core.model.Payload;
import app.sdk.core.model.Tracker;

public abstract class ActivityTracker extends Placeholder {
    /**
     * Public and never assigned here, so callers or subclasses must set it.
     */
    public AdManager adManager;

    public abstract void start();
    public abstract void logEvent(String category, String action, String label, String value);
    public abstract void attach(Tracker tracker);
    public abstract void detach(Tracker tracker, Payload payload);
}
