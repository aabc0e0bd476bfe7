/*
 * Starts the app's shared services: attachBaseContext hands the base context to
 * LifecycleDispatcher only after the super call has stored it, and onCreate lets the dispatcher
 * see the app before Action2 starts its modules.
 */
package com.evsator;

import android.app.Application;
import android.content.Context;

import app.sdk.core.common.base.init.Action2;
import app.sdk.core.internal.lifecycle.LifecycleDispatcher;

/** The game's Application: starts the lifecycle services and the startup modules. */
public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LifecycleDispatcher.applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LifecycleDispatcher.applicationOnCreate(this);
        Action2.initModules(this);
    }
}
