/*
 * Always-enabled startup module that, when initialised, passes the Application straight to
 * LandingPageSDK.init.
 */
package app.core.sdk.ads.startup.module;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class ActivityTracker implements AppModule {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application application) {
        LandingPageSDK.init(application);
    }
}
