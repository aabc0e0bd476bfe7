/*
 * One shared scheduled executor with a single thread, so its delayed and periodic tasks never run
 * at the same time.
 */
package com.qq.ad.comm.plugin.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The plug-in's scheduled work. */
public class SdkExecutors {
    public static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
}
