package app.sdk.manager.storage.prefs;

import java.util.Date;

/** The date that stored entries are measured against: today. */
public class AdHolder2 {
    private static final AdHolder2 INSTANCE = new AdHolder2();

    public static AdHolder2 getInstance() {
        return INSTANCE;
    }

    public Date today() {
        return new Date();
    }
}
