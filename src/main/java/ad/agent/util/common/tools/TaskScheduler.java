package ad.agent.util.common.tools;

import app.link.AppState;

/** Runs the ad platforms' work on the main thread after a delay. */
public class TaskScheduler {
    public static void schedule(Runnable task, long delayMillis) {
        AppState.mainHandler.postDelayed(task, delayMillis);
    }
}
