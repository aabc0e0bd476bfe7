/*
 * Abstract callback whose bind pairs one Tracker with a Payload, alongside two hooks that take a
 * single Tracker.
 */
package app.sdk.core.callback;

import app.sdk.core.model.Payload;
import app.sdk.core.model.Tracker;

public abstract class DeviceInfoJson extends Placeholder {
    public abstract void handleTracker(Tracker tracker);

    public abstract void updateTracker(Tracker tracker);

    public abstract void bind(Tracker app, Payload ad);
}
