/*
 * Runs posted Runnables one at a time, in the order they were posted, on a single background
 * HandlerThread that is created on the first call to post.
 */
package com.xiaomi.onetrack.database.executor;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 后台线程 消息处理类
 */
public class BackgroundExecutor {

    private static Handler handler;

    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 73);

    private static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 244);

    private static void initHandler() {
        // Checked twice so that concurrent first posts create only one thread.
        if (handler == null) {
            synchronized (BackgroundExecutor.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        initHandler();
        // Returns at once; the Runnable runs later on the background thread.
        handler.post(runnable);
    }

}
