package com.bykv.vk.openvk.component.video.cache.util;

import java.io.File;

/** Stand-in for the video SDK's cache files: a video's file, its file while downloading, and its length so far. */
public class CacheFileUtils {
    public static File getCacheFile(String dir, String name) {
        return new File(dir, name);
    }

    public static File getTempFile(String dir, String name) {
        return new File(dir, name + ".temp");
    }

    public static long getCachedLength(String dir, String name) {
        File file = getCacheFile(dir, name);
        return file.exists() ? file.length() : getTempFile(dir, name).length();
    }
}
