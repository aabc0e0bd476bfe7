package ad.agent.adapter.init.boot;

import ad.splash.helper.Placeholder;

/** Starts the ad platforms' mediation dispatcher (with its handlers) once. */
public class AdInitializer {
    private static AdInitializer instance;

    private AdInitializer() {
        Placeholder.getInstance();
    }

    public static synchronized AdInitializer getInstance() {
        if (instance == null) {
            instance = new AdInitializer();
        }
        return instance;
    }
}
