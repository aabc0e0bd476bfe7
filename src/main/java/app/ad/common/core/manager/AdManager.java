package app.ad.common.core.manager;

/** The native ads' shared settings. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    /** The native interstitial's style: 0 the first layout, else the second. */
    public int style;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public int getConfig() {
        return style;
    }
}
