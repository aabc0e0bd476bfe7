package app.ad.nativead.manager;

/** A native ad's app download. */
public class AdDownload {
    /** Told of the app download that an ad's button starts. */
    public interface Callback {
    }
}
