package app.sdk.internal.common.core;

/** Runs the pay layer's work on the main thread. */
public class ThreadRunner extends app.sdk.core.common.util.ThreadRunner {
    public static void run(Runnable runnable) {
        execute(runnable);
    }
}
