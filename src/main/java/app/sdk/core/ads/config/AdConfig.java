package app.sdk.core.ads.config;

import java.util.HashMap;

/** Extra parameters that every attribution report carries. */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    public final HashMap<String, String> extraParams = new HashMap<>();

    public static AdConfig getInstance() {
        return INSTANCE;
    }
}
