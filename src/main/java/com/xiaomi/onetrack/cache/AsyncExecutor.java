/*
 * Queues Runnables onto one background HandlerThread, created on the first post and reused
 * afterwards, so posted tasks run one after another in posting order.
 */
package com.xiaomi.onetrack.cache;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class AsyncExecutor {
    private static String threadName = Base64DecryptUtils.decrypt(new byte[] {}, 10);
    private static final String TAG = Base64DecryptUtils.decrypt(new byte[] {}, 70);
    private static Handler handler;

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }

    /**
     * The second null check inside the lock stops two racing first callers from each starting a
     * thread.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (AsyncExecutor.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }
}
