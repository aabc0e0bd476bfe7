package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The event cache's broadcasts: each is handled off the main thread (IntentActionTask). */
public class CacheReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AsyncExecutor.post(new IntentActionTask(this, intent));
    }
}
