/*
 * Lifecycle contract for the analytics module: an implementation receives the context on init,
 * base-context attachment, a warm-up call, application creation, and activity create, resume,
 * pause and destroy events.
 */
package sdk.core.common.base.registry.keys;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The analytics module's lifecycle service, as com.welnofen.ModuleRegistry lists it; LifecycleDispatcher calls it. */
public interface AnalyticsService {
    void init(Context context);

    void attachBaseContext(Application application, Context base);

    void warmUp();

    void onApplicationCreated(Application application);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);
}
