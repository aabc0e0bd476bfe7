/*
 * Declares five abstract callbacks that each receive a Tracker; subclasses supply every body, and
 * nothing here fixes a call order.
 */
package app.sdk.core.callback;

import app.sdk.core.model.Tracker;

public abstract class Action2 extends Placeholder {
    public abstract void handleTracker(Tracker tracker);

    public abstract void updateTracker(Tracker tracker);
    public abstract void attach(Tracker tracker);

    public abstract void release(Tracker tracker);

    public abstract void dispose(Tracker tracker);

}
