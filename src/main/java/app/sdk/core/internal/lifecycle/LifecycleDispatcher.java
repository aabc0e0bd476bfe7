package app.sdk.core.internal.lifecycle;

import android.app.Activity;
import android.content.Intent;

import app.sdk.core.common.base.state.ActivityTracker;
import app.sdk.core.common.util.Logger;

/** Hands the game activity's lifecycle on to the SDK: the activity it works with is kept by ActivityTracker. */
public class LifecycleDispatcher {
    private static final String TAG = "LifecycleDispatcher";

    public static void onCreate(Activity activity) {
        ActivityTracker.getInstance().setActivity(activity);
    }

    public static void onResume(Activity activity) {
        ActivityTracker.getInstance().setActivity(activity);
    }

    public static void onPause(Activity activity) {
        Logger.debug(TAG, "pause " + activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "result " + requestCode + " " + resultCode);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        ActivityTracker.getInstance().setActivity(activity);
    }
}
