/*
 * Pins activities to the orientation they are showing and later restores the orientation they had
 * requested before. lockOrientation acts only when the requested orientation is one of the sensor-
 * or user-driven values in lockableOrientations. It picks a fixed landscape, reverse landscape,
 * portrait or reverse portrait value from the configuration and the display rotation. The old
 * request is stored in a weak map keyed by Activity. restoreOrientations replays every stored
 * request and clears the map, and the Safely variants log an IllegalStateException instead of
 * letting it propagate.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class OrientationLocker {
    public static final Set<Integer> lockableOrientations;
    static {
        int androidApi = Build.VERSION.SDK_INT;
        // SCREEN_ORIENTATION_FULL_USER exists only from API 18 (JELLY_BEAN_MR2), so it joins the
        // set only on those versions.
        if (androidApi >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            lockableOrientations = Collections.unmodifiableSet(new HashSet<Integer>(
                    Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                            ActivityInfo.SCREEN_ORIENTATION_USER,
                            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR,
                            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                    )));
        } else {
            lockableOrientations = Collections.unmodifiableSet(new HashSet<Integer>(
                    Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                            ActivityInfo.SCREEN_ORIENTATION_USER,
                            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    )));
        }
    }

    /**
     * A WeakHashMap lets an Activity that is no longer referenced drop out even if restore is
     * never called.
     */
    public Map<Activity, Integer> activityOrientations = new WeakHashMap<Activity, Integer>(1);

    private boolean isApiAboveEight() {
        // FROYO is API 8, so this holds from API 9, where the reverse orientation constants were
        // added.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
    }

    public void lockOrientationSafely(Activity activity) {
        try {
            lockOrientation(activity);
        } catch (IllegalStateException e) {
            LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 26), e);
        }
    }

    public void restoreOrientationSafely() {
        try {
            restoreOrientations();
        } catch (IllegalStateException e) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 104), e);
        }
    }

    // Pins the activity to its current orientation and remembers the previously requested one.
    public void lockOrientation(Activity activity) {
        Integer oldRequestedOrientation = activity.getRequestedOrientation();
        // Locking the same Activity twice keeps the first saved value: after the first lock its
        // request is a fixed value outside this set, so the second call returns here.
        if (!lockableOrientations.contains(oldRequestedOrientation)) {
            return;
        }
        int currentConfigOrientation = activity.getResources().getConfiguration().orientation;
        int currentScreenOrientation = activity.getWindowManager().getDefaultDisplay().getRotation();
        LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 10) + (currentConfigOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? HexDecryptUtils.decrypt(new byte[]{-119, -24, -122, -30, -111, -14, -109, -29, -122}, 229)
                : Base64DecryptUtils.decrypt(new byte[]{116, 100, 83, 103, 48, 103, 61, 61, 10}, 197))
                + HexDecryptUtils.decrypt(new byte[]{}, 121) + currentScreenOrientation, new Object[0]);
        // Example: a landscape configuration at ROTATION_270 requests reverse landscape, and
        // portrait at ROTATION_180 requests reverse portrait; ROTATION_0, or API 8 and below,
        // always gives plain landscape or portrait.
        if (currentConfigOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if ((currentScreenOrientation == Surface.ROTATION_180 || currentScreenOrientation == Surface.ROTATION_270) && isApiAboveEight()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if ((currentScreenOrientation == Surface.ROTATION_90 || currentScreenOrientation == Surface.ROTATION_180) && isApiAboveEight()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Stored only after setRequestedOrientation returns, so a call that throws leaves no entry
        // to restore.
        activityOrientations.put(activity, oldRequestedOrientation);
    }

    public void restoreOrientations() {
        if (activityOrientations == null) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 75));
            return;
        }
        // More than one entry is only logged; every entry is still restored.
        if (activityOrientations.size() > 1) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 154));
        }
        for (Activity activity : activityOrientations.keySet()) {
            if (activity != null) {
                // Values come only from lockOrientation, which stores members of
                // lockableOrientations, so unboxing here never sees null.
                activity.setRequestedOrientation(activityOrientations.get(activity));
            }
        }
        // Cleared so a later restore does not reapply requests that were already put back.
        activityOrientations.clear();
    }
}
