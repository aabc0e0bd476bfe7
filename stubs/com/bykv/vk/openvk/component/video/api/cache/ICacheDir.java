package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

/** Stand-in for the video SDK's cache folders: four folders under a root, lookups and cleaning. */
public interface ICacheDir {
    void setRootDir(String dir);

    String getFirstCacheDir();

    String getSecondCacheDir();

    String getThirdCacheDir();

    String getFourthCacheDir();

    long getCachedLength(VideoRequest request);

    boolean isCached(VideoRequest request);

    void clean();
}
