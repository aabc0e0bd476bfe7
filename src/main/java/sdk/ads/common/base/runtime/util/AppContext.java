/*
 * Keeps process-wide static state for the SDK: the application context, a device id, a main-thread
 * handler, a lazily started background handler and several on/off flags. init must run first,
 * because getContext, getApplication and getBackgroundHandler call checkInit, which throws
 * IllegalStateException while no context is stored. setEnabled and setDeviceId also pass their
 * flag to other switch classes, so those stay in step with the fields here.
 */
package sdk.ads.common.base.runtime.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import java.util.UUID;

import sdk.ads.common.base.runtime.app.ApplicationBinder;
import sdk.ads.common.base.runtime.util.config.DebugConfig;
import sdk.ads.common.base.runtime.util.helper.ContextResolver;

public final class AppContext {
    public static Context appContext;
    public static Handler backgroundHandler;
    /**
     * Built when the class loads, on the main looper, so it can be used from any thread without
     * init.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String deviceId;
    public static boolean enabled;
    public static boolean adInfoEnabled = true;
    public static boolean debugOn;

    public static void init(Context context) {
        // Only the first context is kept, and later calls leave it alone. A context that is not an
        // Application goes through ContextResolver instead of being stored directly.
        if (appContext == null) {
            appContext = context instanceof Application ? context
                    : ContextResolver.resolve(context);
        }
        // Only a null or empty id is replaced by a random UUID, so repeated init calls keep the
        // same id.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        // Binding runs on every init call, not only the first, whenever the stored context is an
        // Application.
        if (appContext instanceof Application) {
            ApplicationBinder.bind((Application) appContext);
        }
    }

    public static void setDeviceId(boolean deviceId2) {
        debugOn = deviceId2;
        DebugConfig.setDebugOn(deviceId2);
    }

    /**
     * Guards the accessors that need a context. The exception message comes from an encoded table.
     */
    public static void checkInit() {
        if (appContext == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[] {}, 248));
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Handler getBackgroundHandler() {
        checkInit();
        if (backgroundHandler == null) {
            // Double-checked locking on the class: the outer test skips the lock once the handler
            // exists, and the inner test keeps two threads that both saw null from starting two
            // threads.
            synchronized (AppContext.class) {
                if (backgroundHandler == null) {
                    HandlerThread handlerThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[] {}, 42)
                            + appContext.getPackageName());
                    // A newly built HandlerThread has not been started, so start runs here.
                    // getLooper then blocks until the new thread has prepared its looper.
                    if (!handlerThread.isAlive()) {
                        handlerThread.start();
                    }
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return backgroundHandler;
    }

    public static void setEnabled(boolean enabled) {
        AppContext.enabled = enabled;
        FeatureSwitch.setEnabled(enabled);
        DebugConfig.setEnabled(enabled);
        // The enabled flag, not debugOn, is what reaches the landing-page debug switch.
        LandingPageSDK.setDebugOn(AppContext.enabled);
    }

    public static boolean isAdInfoEnabled() {
        return adInfoEnabled;
    }

    public static Application getApplication() {
        checkInit();
        // Falls back to getApplicationContext when init stored a non-Application context. The cast
        // needs that context to be an Application.
        return (Application) (appContext instanceof Application ? appContext : appContext
                .getApplicationContext());
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Context getContext() {
        checkInit();
        return appContext;
    }

    public static void setAdInfoEnabled(boolean enabled) {
        adInfoEnabled = enabled;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }
}
