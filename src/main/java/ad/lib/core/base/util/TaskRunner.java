package ad.lib.core.base.util;

import app.link.AppState;

/** Runs the ad layer's work on the main thread, after a delay. */
public class TaskRunner {
    public static void postDelayed(Runnable task, long delayMillis) {
        AppState.mainHandler.postDelayed(task, delayMillis);
    }
}
