package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

/** The plug-in's poll: whether it is running, and how many rounds it has made. */
public class ThreadController {
    private static Context context;
    private static boolean running;
    private static int rounds;

    public static void init(Context context) {
        ThreadController.context = context.getApplicationContext();
    }

    public static void setRunning(boolean running) {
        ThreadController.running = running;
    }

    public static void runOnce() {
        rounds++;
    }

    /** Whether the poll runs, and its rounds so far. */
    public static Pair<Boolean, Integer> getPair() {
        return new Pair<>(running, rounds);
    }
}
