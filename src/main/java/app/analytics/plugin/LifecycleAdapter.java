/*
 * Connects the app lifecycle service interface to the AnalyticsDispatcher singleton. Each callback
 * passes its arguments unchanged to the matching dispatcher method, and the adapter keeps no state
 * of its own.
 */
package app.analytics.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;
import com.y.lqi.AnalyticsDispatcher;

import app.analytics.core.base.service.lifecycle.AppLifecycleService;

@ServiceImpl
public class LifecycleAdapter implements AppLifecycleService {


    /**
     * Takes a plain Context, while attachBaseContext and onApplicationCreated pass the Application
     * through as well.
     */
    @Override
    public void init(Context context) {
        AnalyticsDispatcher.getInstance().init(context);
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
        AnalyticsDispatcher.getInstance().applicationAttachBaseContext(application,base);
    }

    @Override
    public void warmUp() {
        // Only obtains the dispatcher instance, so it is created ahead of the init and lifecycle
        // calls without being given any context.
        AnalyticsDispatcher.getInstance();
    }

    @Override
    public void onApplicationCreated(Application application) {
        AnalyticsDispatcher.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AnalyticsDispatcher.getInstance().activityOnDestroy(activity);
    }
}
