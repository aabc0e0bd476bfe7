/*
 * Always-enabled startup module; init ignores the Application and initialises the instance
 * returned by ReceiverManager.getInstance.
 */
package app.core.sdk.ads.startup.module;

import android.app.Application;

import app.core.sdk.ads.startup.receiver.ReceiverManager;

public class AdManager implements AppModule {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application application) {
        ReceiverManager.getInstance().init();
    }
}
