/*
 * Holds a lazily created singleton whose construction hands the application context to a
 * background ReceiverInitTask through TaskExecutor. register, called separately, registers the
 * single static ActionReceiver for two actions on the given context. That receiver is created once
 * with the class and reused by every registration.
 */
package com.xiaomi.onetrack.event2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.util.TaskExecutor;

public class ReceiverRegistry {
    private static ReceiverRegistry INSTANCE;
    private static BroadcastReceiver receiver = new ActionReceiver();
    private static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 231);

    private ReceiverRegistry(Context context) {
        Context appContext = context.getApplicationContext();
        TaskExecutor.execute(new ReceiverInitTask(this, appContext));
    }

    public static void init(Context context) {
        // Only the first init creates the instance and schedules the task; later calls do nothing.
        if (INSTANCE == null) {
            INSTANCE = new ReceiverRegistry(context);
        }
    }

    public static void register(Context context) {
        registerActions(context);
    }

    private static void registerActions(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 16));
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 185));
        context.registerReceiver(receiver, intentFilter);
    }
}
