/*
 * Singleton that carries the app core's part of the app lifecycle. At attach it keeps the
 * Application, publishes it as the shared app context and sets up MMKV storage. On create it
 * starts the ad cache and the SDK context and restores saved ad state. Later, init logs the device
 * id, records the app version and sends an attribution report. init reads the application kept by
 * applicationAttachBaseContext, so that call must come first. Activity create and resume both mark
 * the activity as current; pause only logs.
 */
package app.lifecycle.impl;

import android.app.Activity;
import android.app.Application;

import com.tencent.mmkv.MMKV;

import app.core.cache.store.module.version.VersionChecker;
import app.core.lib.lib.core.DeviceIdManager;
import app.link.AppState;
import app.sdk.core.ads.feed.cache.disk.Placeholder;
import app.sdk.core.ads.manager.AdManager;
import app.sdk.core.common.base.state.ActivityTracker;
import app.sdk.core.common.util.Logger;
import sdk.ads.common.base.runtime.util.AppContext;

/** The app core's side of the lifecycle, reached through LifecycleServiceImpl. */
public class DeviceInfoJson {
    private static final DeviceInfoJson INSTANCE = new DeviceInfoJson();
    private Application application;

    public static DeviceInfoJson getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application) {
        this.application = application;
        AppState.appContext = application;
        // MMKV has to be initialised before any MMKV instance is opened, which is why this runs at
        // attach, ahead of onCreate.
        MMKV.initialize(application);
    }

    public void applicationOnCreate(Application application) {
        Placeholder.init(application);
        AppContext.init(application);
        AdManager.getInstance().restore();
    }

    /** Runs once the startup modules start the services: device id, version record, attribution report. */
    public void init() {
        Logger.debug("DeviceInfoJson", "device id " + DeviceIdManager.getInstance().fetchId());
        // The version is written only when VersionChecker reports a change, so later starts of the
        // same version leave it alone.
        if (VersionChecker.needsUpdate(application)) {
            VersionChecker.saveVersion(application);
        }
        AdManager.getInstance().report(0);
    }

    public void activityOnCreate(Activity activity) {
        ActivityTracker.getInstance().setActivity(activity);
    }

    public void activityOnResume(Activity activity) {
        ActivityTracker.getInstance().setActivity(activity);
    }

    public void activityOnPause(Activity activity) {
        Logger.debug("DeviceInfoJson", "pause " + activity);
    }
}
