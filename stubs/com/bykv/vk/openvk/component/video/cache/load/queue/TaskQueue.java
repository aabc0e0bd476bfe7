package com.bykv.vk.openvk.component.video.cache.load.queue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the video SDK's waiting downloads, by key. */
public class TaskQueue {
    public static final Map<String, QueuedTask> TASKS = new ConcurrentHashMap<>();
}
