/*
 * Forwards application and activity lifecycle callbacks received through HttpResponse to the
 * object returned by DeviceInfoJson.getInstance(), keeping no state of its own, so call order is
 * whatever the caller delivers.
 */
package app.lifecycle.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.lifecycle.core.service.module.api.HttpResponse;

@ServiceImpl
public class LifecycleServiceImpl implements HttpResponse {
    @Override
    public void prepare() {
        // The returned instance is discarded, so the only effect is whatever obtaining it does at
        // this earliest hook.
        DeviceInfoJson.getInstance();
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
       // Only the Application is passed on; the base Context is dropped.
       DeviceInfoJson.getInstance().applicationAttachBaseContext(application);
    }

    @Override
    public void onApplicationCreate(Application application) {
         DeviceInfoJson.getInstance().applicationOnCreate(application);
    }

    @Override
    public void init3(Context appContext) {
        // appContext is not forwarded, since init() takes no arguments.
        DeviceInfoJson.getInstance().init();
    }

    @Override
    public void onActivityCreate(Activity activity) {
         DeviceInfoJson.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
         DeviceInfoJson.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
         DeviceInfoJson.getInstance().activityOnPause(activity);
    }
}
