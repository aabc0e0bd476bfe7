package app.ad.nativead.manager;

/** A native ad's events. */
public class AdEvents {
    /** Told of a native ad's events. */
    public interface Listener {
    }
}
