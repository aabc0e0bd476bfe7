package app.analytics.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.analytics.core.base.service.lifecycle.AppLifecycleService;

@ServiceImpl
public class LifecycleAdapter implements AppLifecycleService {


    @Override
    public void init(Context context) {
        LifecycleDispatcher.getInstance().init();
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
        LifecycleDispatcher.getInstance().applicationAttachBaseContext(application,base);
    }

    @Override
    public void warmUp() {
        LifecycleDispatcher.getInstance();
    }

    @Override
    public void onApplicationCreated(Application application) {
        LifecycleDispatcher.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        LifecycleDispatcher.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LifecycleDispatcher.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleDispatcher.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LifecycleDispatcher.getInstance().activityOnDestroy(activity);
    }
}
