/*
 * Follows the device's physical rotation through an OrientationEventListener, but only while a
 * system setting, read on each reading, equals 1. When the device turns, it requests portrait,
 * landscape or reverse landscape on a weakly held Activity and notifies an optional callback.
 * orientationState records the mode last applied: 0 for portrait, 1 for landscape and 2 for
 * reverse landscape. toggleOrientation switches the screen on demand and sets forced. While forced
 * is set, sensor readings update bookkeeping instead of rotating again. The listener is built in
 * the constructor but delivers readings only after setEnabled(true).
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

public class OrientationController {

    /**
     * Set by the listener once the device physically reaches the mode a toggle chose;
     * toggleOrientation clears the flag for the mode it switches to.
     */
    public boolean landscapeFlag;
    public boolean portraitFlag;
    public boolean enabled;
    /**
     * Starts at 0 (portrait) and is written by both the listener and toggleOrientation.
     */
    public int orientationState;
    public int pendingOrientation;
    /**
     * True from a toggleOrientation call until the listener accepts a reading that matches the
     * toggled mode.
     */
    public boolean forced;
    public OrientationEventListener orientationListener;

    /**
     * Held weakly so the controller does not keep the Activity alive; stopListening nulls it,
     * after which toggleOrientation only logs.
     */
    public WeakReference<Activity> activityRef;
    public OrientationCallback callback;

    public interface OrientationCallback {
        void onReverseLandscape();

        void onPortrait();

        void onLandscape();
    }

    /**
     * Only disables readings and keeps the listener, so setEnabled(true) can resume it, but
     * rotations then have no Activity to act on.
     */
    public void stopListening() {
        if (orientationListener != null) {
            orientationListener.disable();
            activityRef = null;
        }
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public OrientationController(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        // The application context is passed so the listener is not built on the Activity itself.
        createListener(activity.getApplicationContext());
    }

    private void createListener(Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Read on every reading, so a change takes effect without re-enabling; any
                    // value other than 1, including the default 0 when the setting is absent,
                    // ignores the reading.
                    int lockOrientation = Settings.System.getInt(context.getContentResolver(),
                            HexDecryptUtils.decrypt(new byte[]{}, 172), 0);
                    // Readings are 0 to 359 degrees, or -1 when the device lies flat; -1 and the
                    // gaps 31..60, 120..239 and 301..329 reach the final else and change nothing.
                    if (lockOrientation == 1) {
                        // device held upright
                        if (orientation >= 0 && orientation <= 30 || orientation >= 330) {
                            if (forced) {
                                // After a toggle to landscape (state 1, landscapeFlag false), an
                                // upright reading is ignored; otherwise it confirms portrait and
                                // ends the forced phase without calling setRequestedOrientation.
                                if (orientationState > 0 && !landscapeFlag) {
                                    return;
                                }
                                portraitFlag = true;
                                forced = false;
                                orientationState = 0;
                                return;
                            }
                            // Already portrait, so repeated upright readings do nothing.
                            if (orientationState <= 0) {
                                return;
                            }
                            pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            // The callback runs before the Activity check, so it still fires when
                            // the Activity is gone, while orientationState then stays unchanged.
                            if (callback != null) {
                                callback.onPortrait();
                            }
                            if (activityRef == null || activityRef.get() == null) {
                                return;
                            }
                            activityRef.get().setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            orientationState = 0;
                        } else if (orientation >= 240 && orientation <= 300) {
                            if (forced) {
                                // After a toggle to portrait (state 0, portraitFlag false), a
                                // landscape reading is ignored until an upright reading sets
                                // portraitFlag.
                                if (orientationState != 1 && !portraitFlag) {
                                    return;
                                }
                                landscapeFlag = true;
                                forced = false;
                                orientationState = 1;
                                return;
                            }
                            if (orientationState == 1) {
                                return;
                            }
                            pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            if (callback != null) {
                                callback.onLandscape();
                            }
                            if (activityRef == null || activityRef.get() == null) {
                                return;
                            }
                            activityRef.get().setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            orientationState = 1;
                        } else if (orientation > 60 && orientation < 120) {
                            if (forced) {
                                if (orientationState != 2 && !portraitFlag) {
                                    return;
                                }
                                landscapeFlag = true;
                                forced = false;
                                orientationState = 2;
                                return;
                            }
                            if (orientationState == 2) {
                                return;
                            }
                            pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            if (callback != null) {
                                callback.onReverseLandscape();
                            }
                            if (activityRef == null || activityRef.get() == null) {
                                return;
                            }
                            activityRef.get().setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            orientationState = 2;
                        } else {
                            return;
                        }
                        forced = false;
                    }
                }
            };

        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Switches modes without consulting the sensor: state 0 goes to landscape (state 1), and state
     * 1 or 2 goes to portrait (state 0).
     */
    public void toggleOrientation() {
        if (activityRef == null) {
            LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 206));
            return;
        }
        // Set before the Activity check, so if the Activity was collected, forced stays on while
        // orientationState is unchanged.
        forced = true;
        if (orientationState == 0) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (callback != null) {
                    callback.onLandscape();
                }
                orientationState = 1;
                // Cleared so the listener knows it has not yet seen a landscape reading since this
                // toggle.
                landscapeFlag = false;
            }
        } else {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    callback.onPortrait();
                }
                orientationState = 0;
                portraitFlag = false;
            }
        }
    }

}
