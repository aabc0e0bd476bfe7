package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The network changed: the scheduler checks it and uploads once it is up. */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final Scheduler scheduler;

    public NetworkChangeReceiver(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Scheduler.getHandler(scheduler).sendEmptyMessage(10);
    }
}
