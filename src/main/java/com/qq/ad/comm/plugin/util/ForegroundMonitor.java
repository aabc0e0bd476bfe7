/*
 * Tracks whether the app is in the foreground from Activity lifecycle callbacks and keeps a list
 * of ExpirableTask objects that are dropped on lifecycle transitions. init must receive the
 * Application for lifecycleCallbacks to be registered; otherwise state is only filled in lazily
 * from DeviceInfo in isInForeground. The callbacks remember one activity's hashCode in
 * currentActivityHash, with 0 meaning none. They switch state when that activity stops, or when an
 * activity starts or resumes while none is tracked. Every read or change of tasks after
 * construction runs inside a runnable handed to ThreadUtil.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForegroundMonitor {

    /**
     * Plain ArrayList, so it is touched only from runnables posted through ThreadUtil.
     */
    public final List<ExpirableTask> tasks = new ArrayList<ExpirableTask>();
    /**
     * Holds one of the ForegroundState values; it starts unknown until a lifecycle event or
     * isInForeground sets it.
     */
    public volatile int state = ForegroundState.STATE_UNKNOWN;
    public Context appContext;
    /**
     * hashCode of the activity currently tracked, or 0 when none is; used to detect the first
     * start and the last stop.
     */
    public int currentActivityHash;

    public static class InstanceHolder {
        public static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

        public static ForegroundMonitor getInstance() {
            return INSTANCE;
        }
    }

    public ForegroundMonitor() {

    }

    public static ForegroundMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class ForegroundState {
        public static int STATE_BACKGROUND = 0;
        public static int STATE_FOREGROUND = 1;
        public static int STATE_UNKNOWN = -1;
    }

    public static interface ExpirableTask {
        /**
         * 是否需要在所有 Activity 都已经 onStop 时将当前任务移除
         */
        boolean shouldRemoveOnStop();

        /**
         * 是否需要在切换到前台的时候将当前任务移除
         */
        boolean shouldRemoveOnBackground();
    }

    public static interface TimedTask extends ExpirableTask {
        void execute();
    }

    /**
     * Runs when the tracked activity stops: it marks the app as background, then on the ThreadUtil
     * queue removes tasks whose shouldRemoveOnStop returns true.
     */
    private void onAllActivitiesStopped() {
        state = ForegroundState.STATE_BACKGROUND;
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                Iterator<ExpirableTask> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    ExpirableTask task = iterator.next();
                    if (task.shouldRemoveOnStop()) {
                        iterator.remove();
                    }
                }

            }
        });
    }

    /**
     * Runs when an activity starts or resumes while none was tracked: it sets state to foreground,
     * then on the ThreadUtil queue removes tasks whose shouldRemoveOnBackground returns true.
     */
    private void onAppEnterBackground() {
        state = ForegroundState.STATE_FOREGROUND;
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                Iterator<ExpirableTask> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    ExpirableTask task = iterator.next();
                    if (task.shouldRemoveOnBackground()) {
                        iterator.remove();
                    }
                }
            }
        });
    }

    public void init(Context context) {
        appContext = context;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void addTask(final ExpirableTask task) {
        if (task == null) {
            return;
        }
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // Adding the same task twice keeps a single entry, because duplicates are checked
                // with equals.
                if (!tasks.contains(task)) {
                    tasks.add(task);
                }
            }
        });
    }

    /**
     * Returns false without queuing anything when the app is not in the foreground. Otherwise the
     * task is queued and runs after a delay unless a lifecycle transition or removeTask takes it
     * off the list first.
     */
    public boolean postTimedTask(final TimedTask task) {
        if (!isInForeground()) {
            return false;
        }
        addTask(task);
        // The delay comes from config and defaults to 2000 ms.
        long timeoutMillis = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt( new byte[]{}, 224), 2000);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // execute only runs if the task was still in the list, so a task removed by an
                // earlier transition is silently dropped.
                if (tasks.remove(task)) {
                    task.execute();
                }
            }
        }, timeoutMillis);
        return true;
    }

    public void removeTask(final ExpirableTask task) {
        if (task == null) {
            return;
        }
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                tasks.remove(task);
            }
        });
    }

    public boolean isInForeground() {
        // With no lifecycle event seen yet, the state is computed once from DeviceInfo and stored,
        // so later calls reuse it until a callback changes it.
        if (state == ForegroundState.STATE_UNKNOWN) {
            state = DeviceInfo.isAppForeground(appContext) ? ForegroundState.STATE_FOREGROUND : ForegroundState.STATE_BACKGROUND;
        }
        return state == ForegroundState.STATE_FOREGROUND;
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            int oldActivityHash = currentActivityHash;
            // A null activity keeps the previous hash. If the old hash was 0, this is treated as
            // the app coming to the foreground.
            currentActivityHash = activity != null ? activity.hashCode() : oldActivityHash;
            if (oldActivityHash == 0) {
                ForegroundMonitor.this.onAppEnterBackground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            int oldActivityHash = currentActivityHash;
            // Same check as onActivityStarted, so a resume after the tracked activity stopped also
            // counts as returning to the foreground.
            if (activity != null) {
                currentActivityHash = activity.hashCode();
            }
            if (oldActivityHash == 0) {
                ForegroundMonitor.this.onAppEnterBackground();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Only fills the tracked hash when nothing is tracked; it never triggers a state
            // change.
            if (currentActivityHash == 0 && activity != null) {
                currentActivityHash = activity.hashCode();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only the tracked activity counts. Example: A starts (A tracked), B starts (B
            // tracked), A stops (ignored), B stops (hash reset to 0, background).
            if (activity != null && activity.hashCode() == currentActivityHash) {
                currentActivityHash = 0;
                ForegroundMonitor.this.onAllActivitiesStopped();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
