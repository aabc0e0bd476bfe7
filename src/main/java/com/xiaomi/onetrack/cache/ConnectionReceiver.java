/*
 * On each broadcast it receives, it queues a StartupTask on TaskExecutor and hands it this
 * receiver, and with it the RetryHandler.
 */
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.TaskExecutor;

/** The network came back: the uploads are queued again (StartupTask). */
public class ConnectionReceiver extends BroadcastReceiver {
    public final RetryHandler retryHandler;

    public ConnectionReceiver(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The task is queued rather than run here, so onReceive returns without doing the work
        // itself.
        TaskExecutor.execute(new StartupTask(this));
    }
}
