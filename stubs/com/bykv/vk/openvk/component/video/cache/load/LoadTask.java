package com.bykv.vk.openvk.component.video.cache.load;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the video SDK's running downloads, by key, each with its request. */
public class LoadTask {
    public static final Map<String, LoadTask> TASKS = new ConcurrentHashMap<>();
    private final VideoRequest request;

    public LoadTask(VideoRequest request) {
        this.request = request;
    }

    public VideoRequest getRequest() {
        return request;
    }
}
