package com.qq.e.comm.plugin.ad;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad network SDK's ad task batch: collects the tasks and logs them on commit. */
public class AdTaskBatch {
    private final List<String> tasks = new ArrayList<>();

    public void add(String id, int type) {
        tasks.add(id + ":" + type);
    }

    public void commit() {
        Log.d("AdTaskBatch", "tasks " + tasks);
        tasks.clear();
    }
}
