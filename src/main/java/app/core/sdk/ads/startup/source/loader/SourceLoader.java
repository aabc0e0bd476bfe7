package app.core.sdk.ads.startup.source.loader;

import android.app.Application;

import app.core.cache.store.service.ServiceFactory;
import app.sdk.core.common.util.Logger;

/** Loads the ad sources that the registries list, so that they exist before the first ad call. */
public class SourceLoader {
    public static void init(Application application) {
        ServiceFactory.getInstance();
        Logger.debug("SourceLoader", "registries read for " + application.getPackageName());
    }
}
