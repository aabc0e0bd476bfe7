/*
 * Fans each lifecycle callback out in a fixed order: SocialManager first for the activity
 * callbacks, then AdFeedLoader, then every HttpResponse service, every AnalyticsService and every
 * ModuleLifecycle that ServiceFactory returns. The two application callbacks skip SocialManager.
 * onActivityResult and onNewIntent reach only AdFeedLoader and SocialManager, never the three
 * service lists. Nothing catches a listener's exception, so one that throws stops the listeners
 * after it.
 */
package app.sdk.core.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import com.sdk.social.SocialManager;

import ad.agent.support.core.module.lifecycle.ModuleLifecycle;
import app.core.cache.store.service.ServiceFactory;
import app.sdk.cache.sync.AdFeedLoader;
import app.lifecycle.core.service.module.api.HttpResponse;
import app.sdk.core.common.base.state.ActivityTracker;
import app.sdk.core.common.util.Logger;
import sdk.core.common.base.registry.keys.AnalyticsService;

/** Hands the application's and the game activity's lifecycle on to the lifecycle services that the registries list. */
public class LifecycleDispatcher {
    private static final String TAG = "LifecycleDispatcher";

    /**
     * These three lists are fetched from ServiceFactory on every callback; nothing is cached here.
     */
    private static List<HttpResponse> services() {
        return ServiceFactory.getInstance().getAll(HttpResponse.class);
    }

    private static List<AnalyticsService> analytics() {
        return ServiceFactory.getInstance().getAll(AnalyticsService.class);
    }

    private static List<ModuleLifecycle> modules() {
        return ServiceFactory.getInstance().getAll(ModuleLifecycle.class);
    }

    /**
     * Each listener gets both the application and its base context; the method names differ by
     * kind, attachBaseContext for services and onAttachBaseContext for modules.
     */
    public static void applicationAttachBaseContext(Application application, Context base) {
        AdFeedLoader.getInstance().applicationAttachBaseContext(application, base);
        for (HttpResponse service : services()) {
            service.attachBaseContext(application, base);
        }
        for (AnalyticsService service : analytics()) {
            service.attachBaseContext(application, base);
        }
        for (ModuleLifecycle module : modules()) {
            module.onAttachBaseContext(application, base);
        }
    }

    public static void applicationOnCreate(Application application) {
        AdFeedLoader.getInstance().applicationOnCreate(application);
        // prepare runs just before each service's own onApplicationCreate, one service at a time,
        // so while the first service is being created the later ones are not yet prepared.
        for (HttpResponse service : services()) {
            service.prepare();
            service.onApplicationCreate(application);
        }
        // Analytics services follow the same pattern, with warmUp before onApplicationCreated for
        // each in turn.
        for (AnalyticsService service : analytics()) {
            service.warmUp();
            service.onApplicationCreated(application);
        }
        for (ModuleLifecycle module : modules()) {
            module.onApplicationCreate(application);
        }
    }

    /**
     * SocialManager sees the new activity before AdFeedLoader and before any of the services.
     */
    public static void onCreate(Activity activity) {
        SocialManager.getInstance().activityOnCreate(activity);
        AdFeedLoader.getInstance().activityOnCreate(activity);
        for (HttpResponse service : services()) {
            service.onActivityCreate(activity);
        }
        for (AnalyticsService service : analytics()) {
            service.onActivityCreated(activity);
        }
        for (ModuleLifecycle module : modules()) {
            module.onActivityCreate(activity);
        }
    }

    public static void onResume(Activity activity) {
        SocialManager.getInstance().activityOnResume(activity);
        AdFeedLoader.getInstance().activityOnResume(activity);
        for (HttpResponse service : services()) {
            service.onActivityResume(activity);
        }
        for (AnalyticsService service : analytics()) {
            service.onActivityResumed(activity);
        }
        for (ModuleLifecycle module : modules()) {
            module.onActivityResume(activity);
        }
    }

    /**
     * Pause reaches the listeners in the same order as resume, not in reverse.
     */
    public static void onPause(Activity activity) {
        SocialManager.getInstance().activityOnPause(activity);
        AdFeedLoader.getInstance().activityOnPause(activity);
        for (HttpResponse service : services()) {
            service.onActivityPause(activity);
        }
        for (AnalyticsService service : analytics()) {
            service.onActivityPaused(activity);
        }
        for (ModuleLifecycle module : modules()) {
            module.onActivityPause(activity);
        }
    }

    /**
     * Only AdFeedLoader and SocialManager receive activity results, in the reverse of their order
     * in onCreate.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "result " + requestCode + " " + resultCode);
        AdFeedLoader.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        SocialManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // The tracker is updated before AdFeedLoader and SocialManager are told of the intent.
        ActivityTracker.getInstance().setActivity(activity);
        AdFeedLoader.getInstance().activityOnNewIntent(intent);
        SocialManager.getInstance().activityOnNewIntent(activity, intent);
    }
}
