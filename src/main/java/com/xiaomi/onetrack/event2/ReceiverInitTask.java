package com.xiaomi.onetrack.event2;

import android.content.Context;

/** Registers the tracker's action receiver off the main thread. */
public class ReceiverInitTask implements Runnable {
    private final Context context;

    public ReceiverInitTask(ReceiverRegistry registry, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverRegistry.register(context);
    }
}
