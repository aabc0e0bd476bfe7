/*
 * Works like the plain executor but logs at debug level. Each post logs the caller's thread id,
 * and the one-time creation of the shared background HandlerThread logs the id of the thread that
 * created it. Posted tasks run one after another in posting order.
 */
package com.xiaomi.onetrack.cache;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class LoggingAsyncExecutor {
    private static final String TAG = Base64DecryptUtils.decrypt(new byte[] {}, 53);
    private static Handler handler;
    private static String threadName = HexDecryptUtils.decrypt(new byte[] {}, 175);

    public static void post(Runnable runnable) {
        Log.d(Base64DecryptUtils.decrypt(new byte[] {}, 219),
                Base64DecryptUtils.decrypt(new byte[] {}, 100) + Thread.currentThread().getId());

        ensureHandler();
        handler.post(runnable);
    }

    /**
     * Public, so callers can start the thread before the first post; the inner null check keeps
     * creation to once.
     */
    public static void ensureHandler() {
        if (handler == null) {
            synchronized (LoggingAsyncExecutor.class) {
                if (handler == null) {
                    Log.d(Base64DecryptUtils.decrypt(new byte[] {}, 23),
                            HexDecryptUtils.decrypt(new byte[] {}, 243) + Thread.currentThread().getId());

                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }
}
