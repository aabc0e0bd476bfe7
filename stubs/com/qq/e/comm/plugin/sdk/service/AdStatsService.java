package com.qq.e.comm.plugin.sdk.service;

import android.util.Log;

/** Stand-in for the ad network SDK's ad stats service: logged. */
public class AdStatsService {
    public void record(int event) {
        Log.i("GDTEvent", "stats " + event);
    }
}
