package com.qq.e.comm.plugin.tracking;

import android.util.Log;

/** Stand-in for the ad network SDK's TrackingManager: it starts and logs it. */
public class TrackingManager {
    private static final TrackingManager INSTANCE = new TrackingManager();

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        Log.d("TrackingManager", "started");
    }
}
