package adsdk.mimo.wrapper.core.lib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adsdk.mimo.wrapper.core.lib.utils.thread.MainThreadChecker;

public final class ThreadUtils {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    static {
        Executors.newSingleThreadExecutor();
        Executors.newSingleThreadScheduledExecutor();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (MainThreadChecker.isMainThread()) {
            runnable.run();
        } else {
            AppContext.getMainHandler().post(runnable);
        }
    }

}
