/*
 * Abstract callback declaring six hooks that each take a Tracker, among them stop, release and
 * dispose; subclasses decide what each does and when.
 */
package app.sdk.core.callback;

import app.sdk.core.model.Tracker;

public abstract class HttpResponse extends Placeholder {
    public abstract void handleTracker(Tracker tracker);

    public abstract void stop(Tracker tracker);

    public abstract void updateTracker(Tracker tracker);

    public abstract void attach(Tracker tracker);

    public abstract void release(Tracker util);

    public abstract void dispose(Tracker tracker);
}
