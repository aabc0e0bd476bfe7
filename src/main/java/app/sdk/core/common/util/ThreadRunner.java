package app.sdk.core.common.util;

import android.os.Handler;
import android.os.Looper;

/** Runs the game's calls, which come from Unity's thread, on the main (UI) thread. */
public class ThreadRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        MAIN.post(runnable);
    }
}
