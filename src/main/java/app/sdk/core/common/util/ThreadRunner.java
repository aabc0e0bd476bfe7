package app.sdk.core.common.util;

import app.link.AppState;

/** Runs the game's calls, which come from Unity's thread, on the main (UI) thread. */
public class ThreadRunner {
    public static void execute(Runnable runnable) {
        AppState.mainHandler.post(runnable);
    }
}
