package app.core.lib.lib.ads;

import app.link.AppState;

/** The ad core's switches: the device id is made while the switch is on and the app has its context. */
public class AdManager {
    private static final AdManager AD_SWITCH = new AdManager();

    public static AdManager getAdSwitch() {
        return AD_SWITCH;
    }

    public boolean isEnabled() {
        return true;
    }

    public Object getContextInfo() {
        return AppState.appContext;
    }
}
