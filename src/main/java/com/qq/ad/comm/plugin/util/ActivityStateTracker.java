/*
 * Tracks the lifecycle state of activities as an Application.ActivityLifecycleCallbacks singleton
 * obtained through getInstance. Each callback writes a state code into a per-task LinkedHashMap
 * keyed by the activity's hashCode. onActivityCreated reads the task's last-inserted entry to
 * decide what the new activity follows. If that entry is an activity recreated after a
 * configuration change, the new activity replaces it. If that entry is a stopped activity,
 * currentActivityHash is set to the new activity, and it is cleared when that activity is
 * destroyed.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityStateTracker implements android.app.Application.ActivityLifecycleCallbacks {
	/**
	 * volatile is needed for the double-checked locking in getInstance, so other threads never see
	 * a partly built instance.
	 */
	public static volatile ActivityStateTracker instance = null;
	/**
	 * Keyed by Activity.getTaskId(); each value maps an activity's hashCode to an ActivityState
	 * code. A task's map is created on first use and is never removed from here, even when it
	 * becomes empty.
	 */
	public SparseArray<LinkedHashMap<Integer, Integer>> activityStates = new SparseArray<LinkedHashMap<Integer, Integer>>();

	// 任务中上一个activity已stop时新创建的activity的hash
	public int currentActivityHash;

	/**
	 * The outer null check skips locking once the instance exists; the inner check stops two
	 * threads that both passed the first check from creating two trackers.
	 */
	public static ActivityStateTracker getInstance() {
		if (instance == null) {
			synchronized (ActivityStateTracker.class) {
				if (instance == null) {
					instance = new ActivityStateTracker();
				}
			}
		}
		return instance;
	}

	/**
	 * Creates and stores an empty map on the first lookup for a task, so callers never get null.
	 */
	private LinkedHashMap<Integer, Integer> getActivityStates(Activity activity) {
		LinkedHashMap<Integer, Integer> states = activityStates.get(activity.getTaskId());
		if (states == null) {
			states = new LinkedHashMap<Integer, Integer>();
			activityStates.put(activity.getTaskId(), states);
		}
		return states;
	}

	/**
	 * Walks to the final entry because LinkedHashMap iterates in first-insertion order. A put on
	 * an existing key changes the value without moving it, so this returns the activity most
	 * recently added to the task, not the one most recently updated. Returns null for a task with
	 * no entries.
	 */
	private Map.Entry<Integer, Integer> getLastState(Activity activity) {
		LinkedHashMap<Integer, Integer> states = getActivityStates(activity);
		Map.Entry<Integer, Integer> lastEntry = null;
		for (Map.Entry<Integer, Integer> entry : states.entrySet()) {
			lastEntry = entry;
		}
		return lastEntry;
	}

	/**
	 * Replaces any earlier state of the same activity in its task.
	 */
	private void recordState(Activity activity, int state) {
		getActivityStates(activity).put(activity.hashCode(), state);

	}

	private void recordNote(Activity activity, String note) {
	}

	public int getCurrentActivityHash() {
		return currentActivityHash;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Map.Entry<Integer, Integer> last = getLastState(activity);
		if (last != null) {
			// Example: activity hash 10 in task 3 is destroyed during rotation, leaving {10:
			// RESTORE}; the recreated instance (hash 11) finds that entry, removes it, and then
			// records {11: CREATE}.
			if (last.getValue() == ActivityState.RESTORE) {
				getActivityStates(activity).remove(last.getKey());
			} else if (last.getValue() == ActivityState.STOP) {
				currentActivityHash = activity.hashCode();
			}
		}
		recordNote(activity, Base64DecryptUtils.decrypt(new byte[0],182));
		recordState(activity, ActivityState.CREATE);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// A destroy caused by a configuration change keeps the entry, marked RESTORE, so the next
		// onActivityCreated in the task can drop it; any other destroy removes the entry at once.
		if (activity.isChangingConfigurations()) {
			recordState(activity, ActivityState.RESTORE);
		} else {
			getActivityStates(activity).remove(activity.hashCode());
		}
		// Resets to 0 so the hash of a destroyed activity is not reported by
		// getCurrentActivityHash.
		if (activity.hashCode() == currentActivityHash) {
			currentActivityHash = 0;
		}

		recordNote(activity, Base64DecryptUtils.decrypt(new byte[0],14));
	}

	@Override
	public void onActivityPaused(Activity activity) {
		recordNote(activity, HexDecryptUtils.decrypt(new byte[0],60));
		recordState(activity, ActivityState.PAUSE);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		recordNote(activity, Base64DecryptUtils.decrypt(new byte[0],181));
		recordState(activity, ActivityState.RESUME);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		recordNote(activity, HexDecryptUtils.decrypt(new byte[0],30));
		recordState(activity, ActivityState.START);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		recordNote(activity, HexDecryptUtils.decrypt(new byte[0],99));
		recordState(activity, ActivityState.STOP);
	}

	/**
	 * Interface fields are implicitly public static final, so the mixed modifiers below all give
	 * the same visibility; the codes run from 1 to 6.
	 */
	public interface ActivityState {
		public final static int CREATE = 1;
		final static int START = 2;
		final static int RESUME = 3;
		final static int PAUSE = 4;
		public final static int STOP = 5;
		final static int RESTORE = 6;
	}
}
