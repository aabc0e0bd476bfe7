/*
 * Always-enabled startup module that passes the Application to the init method of the
 * ServiceFactory singleton.
 */
package app.core.sdk.ads.startup.module;

import android.app.Application;

import app.core.cache.store.service.ServiceFactory;

public class HttpResponse implements AppModule {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application application) {
        ServiceFactory.getInstance().init(application);
    }

}
