package app.lifecycle.core.service.module.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The app core's lifecycle hook, registered in com.services.ServiceRegistry and called by the Application and the game's activity. */
public interface HttpResponse {
    void prepare();

    void attachBaseContext(Application application, Context base);

    void onApplicationCreate(Application application);

    void init3(Context appContext);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}
