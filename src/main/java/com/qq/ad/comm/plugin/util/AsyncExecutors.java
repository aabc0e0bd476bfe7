/*
 * One shared single-thread executor: tasks given to it run one at a time, in the order given.
 */
package com.qq.ad.comm.plugin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The plug-in's background work. */
public class AsyncExecutors {
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
}
