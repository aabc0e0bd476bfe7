/*
 * Startup module contract: an enabled flag and an init receiving the Application.
 */
package app.core.sdk.ads.startup.module;

import android.app.Application;

public interface AppModule {

    boolean isEnabled();

    void init(Application application);

}
