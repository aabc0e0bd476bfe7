/*
 * Resolves the Activity behind a Context, View or ViewGroup. It does this by unwrapping
 * ContextWrapper chains and, when that fails, by searching child views. It also moves the app's
 * own task to the foreground behind a config switch and a permission check, tests whether an
 * Activity is still alive, and reads one global setting as a flag. The lookups chain together: the
 * View overload tries its root view's context, then falls back to the ViewGroup overload, which
 * calls the Context overload for each child. SdkContext supplies the context and config used by
 * the last three methods.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.sdk.SdkContext;

import java.util.List;

public class ActivityUtil {

    /**
     * Follows getBaseContext through the wrapper chain until an Activity turns up. A null context,
     * or any context that is not a ContextWrapper, ends the search with null, since instanceof is
     * false for null.
     */
    public static Activity getActivity(Context context) {
        if(!(context instanceof ContextWrapper)){
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        ContextWrapper contextWrapper = (ContextWrapper)context;
        return getActivity(contextWrapper.getBaseContext());
    }

    public static Activity getActivity(View view) {
        Activity activity = null;
        if (view != null) {
            // The root view's context is tried first; the view tree is scanned only when that
            // context leads to no Activity. A null view gives null.
            View rootView = view.getRootView();
            if (rootView != null) {
                activity = getActivity(rootView.getContext());
                if (null == activity && rootView instanceof ViewGroup) {
                    activity = getActivity((ViewGroup)rootView);
                }
            }
        }
        return activity;
    }

    /**
     * Depth-first search that returns the first child whose context resolves to an Activity. Once
     * it reaches a child that is itself a ViewGroup without a match, it returns whatever that
     * subtree yields, so siblings after that child are not visited.
     */
    public static Activity getActivity(ViewGroup viewGroup) {
        Activity activity = null;
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = viewGroup.getChildAt(i);
                // Null children are skipped rather than ending the scan.
                if (v == null) {
                    continue;
                }

                activity = getActivity(v.getContext());
                if (null != activity) {
                    return activity;
                }

                if (v instanceof ViewGroup) {
                    return getActivity((ViewGroup)v);
                }
            }
        }
        return activity;

    }

    /**
     * 将当前应用所在的任务栈移到前台
     */
    @SuppressLint("MissingPermission")
    public static void bringAppToFront() {
        // 如果开关关闭，直接退出
        if (SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[] {}, 86), 1) == 0) {
            return;
        }
        try {
            Context context = SdkContext.getInstance().getContext();
            // From API 23 the runtime permission named by the decoded string must be granted,
            // otherwise nothing happens; on older versions the method goes straight on.
            if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(
                    Base64DecryptUtils.decrypt(new byte[] {}, 92)) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            ActivityManager activityManager = (ActivityManager)context.getSystemService(
                    HexDecryptUtils.decrypt(new byte[] {}, 58));
            // At most 20 running tasks are examined, and only the first one whose top activity
            // belongs to this package is moved, together with its home task.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(20);
            if (tasks != null) {
                for (ActivityManager.RunningTaskInfo task : tasks) {
                    if (context.getPackageName().equals(task.topActivity.getPackageName())) {
                        activityManager.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME);
                        return;
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, including a null topActivity or a SecurityException, is logged at
            // debug level and swallowed, so callers never see a failure.
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 61), e);
        }
    }

    /**
     * 该方法针对传入Activity的销毁状态
     */
    public static boolean isActivityAlive(Activity activity) {
        if(activity == null){
            return false;
        }

        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing();
        }else {
            return !activity.isFinishing() && !activity.isDestroyed();
        }
    }

    public static boolean isGlobalSettingEnabled() {
        Context context = SdkContext.getInstance().getContext();
        // Below API 17 the result is always false; otherwise it is true only when the global
        // setting equals exactly 1, and a missing setting reads as 0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Settings.Global.getInt(
                context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[] {}, 159), 0) == 1;
    }
}
