/*
 * Holds a shared cached thread pool for background work and a helper that runs a task on the main
 * thread.
 */
package adsdk.mimo.wrapper.core.lib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.ads.common.base.runtime.util.AppContext;
import sdk.core.internal.common.support.utils.device.DeviceUtils;

public final class ThreadUtils {

    /**
     * A cached pool creates threads on demand and reuses idle ones, with no fixed upper bound.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    static {
        Executors.newSingleThreadExecutor();
        Executors.newSingleThreadScheduledExecutor();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the task runs before this method returns; from any other thread it is
        // posted to the main handler and runs later, so callers cannot assume it has finished.
        if (DeviceUtils.isMainThread()) {
            runnable.run();
        } else {
            AppContext.getMainHandler().post(runnable);
        }
    }

}
