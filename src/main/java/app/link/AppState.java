/*
 * Static holders for process-wide state. getAppContext returns the stored context and throws
 * IllegalStateException while it is still null, so it must be set before any code that relies on
 * it.
 */
package app.link;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

public final class AppState {
    public static Context appContext;

    public static WeakReference<Activity> activityRef;

    public static Handler handler;

    /**
     * Bound to the main looper when the class loads, so work posted here runs on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean enabled;

    public static String tag;

    public static Context getAppContext() {
        if (appContext == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{},207));
        }

        return appContext;
    }
}
