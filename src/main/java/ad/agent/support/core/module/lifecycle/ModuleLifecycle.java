/*
 * Lists the callbacks a module receives for application attach and create, its own init and start,
 * and each activity's create, resume, pause and destroy.
 */
package ad.agent.support.core.module.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A module's lifecycle hook, as com.app.registry.ServiceRegistry lists it; LifecycleDispatcher calls it. */
public interface ModuleLifecycle {
    void onActivityPause(Activity activity);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityDestroy(Activity activity);

    void onStart();

    void onInit(Context context);

    void onAttachBaseContext(Application application, Context base);

    void onApplicationCreate(Application application);
}
