package adsdk.core.module.feature.impl.activate;

/** An app-activation popup's data: its title and how long it shows. */
public class AdData {
    private final String title;
    private final long delay;

    public AdData(String title, long delay) {
        this.title = title;
        this.delay = delay;
    }

    public String getTitle() {
        return title;
    }

    /** How long the popup stays, in milliseconds. */
    public long getDelay() {
        return delay;
    }
}
