package app.core.sdk.ads.startup.module;

import android.app.Application;

import app.core.sdk.ads.startup.service.ServiceManager;

public class HttpResponse implements AppModule {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void readXmlTag(Application application) {
        ServiceManager.getInstance().init(application);
    }

}
