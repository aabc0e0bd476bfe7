package com.bykv.vk.openvk.component.video.cache.load.queue;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

/** Stand-in for one of the video SDK's waiting downloads, with its request. */
public class QueuedTask {
    private final VideoRequest request;

    public QueuedTask(VideoRequest request) {
        this.request = request;
    }

    public VideoRequest getRequest() {
        return request;
    }
}
