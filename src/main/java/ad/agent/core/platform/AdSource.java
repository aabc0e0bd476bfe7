package ad.agent.core.platform;

import android.app.Application;

/** What a platform is set up with: the application. */
public class AdSource {
    private final Application application;

    public AdSource(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
