/*
 * Passes each application and activity lifecycle callback from ModuleLifecycle to the Action2
 * singleton, one to one. Through this class Action2 receives the host app's lifecycle events. The
 * ServiceImpl annotation marks the class as an implementation of that module service.
 */
package ad.agent.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import ad.agent.core.base.Action2;
import ad.agent.support.core.module.lifecycle.ModuleLifecycle;

@ServiceImpl
public class Placeholder implements ModuleLifecycle {

    @Override
    public void onActivityPause(Activity activity) {
        Action2.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        Action2.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        Action2.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        Action2.getInstance().onActivityDestroy(activity);
    }

    @Override
    public void onStart() {
        // 仅确保单例已创建
        Action2.getInstance();
    }

    @Override
    public void onInit(Context context) {
        // The context argument is not passed on because init takes no parameters.
        Action2.getInstance().init();
    }

    @Override
    public void onAttachBaseContext(Application application, Context base) {
        Action2.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onApplicationCreate(Application application) {
        Action2.getInstance().applicationOnCreate(application);
    }
}
