/*
 * Always-enabled startup module that forwards the Application to the static SourceLoader.init when
 * initialised.
 */
package app.core.sdk.ads.startup.module;

import android.app.Application;

import app.core.sdk.ads.startup.source.loader.SourceLoader;

public final class AdSource implements AppModule {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application application) {
        SourceLoader.init(application);
    }
}
