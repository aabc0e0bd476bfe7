package app.ad.common.platform.info;

/** The native ads' display setting. */
public class AppInfoManager2 {
    private static final AppInfoManager2 INSTANCE = new AppInfoManager2();
    /** How framed ads show their close button: 0 the icon, else the corner button. */
    public int displayMode;

    public static AppInfoManager2 getInstance() {
        return INSTANCE;
    }

    public int getDisplayMode() {
        return displayMode;
    }
}
