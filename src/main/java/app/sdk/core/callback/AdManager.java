/*
 * Declares loading from an AdSource, reported through an empty marker Callback interface.
 */
package app.sdk.core.callback;

import app.sdk.core.model.AdSource;

public abstract class AdManager {
    public boolean enabled;

    public interface Callback { }

    public abstract void load(AdSource source, Callback callback);
}
