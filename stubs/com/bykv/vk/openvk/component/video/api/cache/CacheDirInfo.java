package com.bykv.vk.openvk.component.video.api.cache;

import java.io.File;

/** Stand-in for the video SDK's view of one cache folder: its files and how many it may keep. */
public class CacheDirInfo {
    private final File[] files;
    private final int maxFiles;

    public CacheDirInfo(File[] files, int maxFiles) {
        this.files = files;
        this.maxFiles = maxFiles;
    }

    public File[] getFiles() {
        return files;
    }

    public int getMaxFiles() {
        return maxFiles;
    }
}
