package com.bykv.vk.openvk.component.video.api.model;

/** Stand-in for the video SDK's request: the folder and file name its video is cached under. */
public class VideoRequest {
    private final String cacheDir;
    private final String fileName;

    public VideoRequest(String cacheDir, String fileName) {
        this.cacheDir = cacheDir;
        this.fileName = fileName;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getFileName() {
        return fileName;
    }
}
