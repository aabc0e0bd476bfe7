/*
 * Disabled startup module whose init only stores the Application as the context held by AppGlobal.
 */
package app.core.sdk.ads.startup.module;

import android.app.Application;

import com.market.sdk.utils.AppGlobal;

public class AdHolder2 implements AppModule {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void init(Application application) {
        AppGlobal.setContext(application);
    }
}
