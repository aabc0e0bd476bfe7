package com.qq.e.comm.plugin.task;

import android.util.Log;

/** Stand-in for the ad network SDK's TaskManager: it starts and logs it. */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        Log.d("TaskManager", "started");
    }
}
