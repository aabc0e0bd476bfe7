/*
 * Manages a root directory with four cache subdirectories, each created on first use, and reports
 * whether a request's file is on disk. Call setRootDir before any getter, because each getter
 * builds its path once and keeps it. clean pairs each directory's listing with its configured file
 * limit. For every directory at or over its limit, it deletes the oldest files but spares paths
 * that requests in LoadTask.TASKS and TaskQueue.TASKS still refer to.
 */
package com.bykv.vk.openvk.component.video.cache.file;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo;
import com.bykv.vk.openvk.component.video.api.cache.ICacheDir;
import com.bykv.vk.openvk.component.video.api.log.VideoLogger;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.load.LoadTask;
import com.bykv.vk.openvk.component.video.cache.load.queue.QueuedTask;
import com.bykv.vk.openvk.component.video.cache.load.queue.TaskQueue;
import com.bykv.vk.openvk.component.video.cache.util.CacheFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoCacheManager implements ICacheDir {

    /**
     * Subdirectory names, set once per instance in the initializer block below and appended to
     * rootDir by the getters.
     */
    public String firstDirName;
    public String secondDirName;
    public String thirdDirName;
    public String fourthDirName;

    /**
     * Root passed in through setRootDir; the four paths after it stay null until their getter
     * first runs, then hold the full path.
     */
    public String rootDir;
    public String firstDir;
    public String secondDir;
    public String thirdDir;
    public String fourthDir;
    {
        firstDirName = HexDecryptUtils.decrypt(new byte[]{}, 225);
        secondDirName = Base64DecryptUtils.decrypt(new byte[]{}, 59);
        thirdDirName = HexDecryptUtils.decrypt(new byte[]{}, 189);
        fourthDirName = Base64DecryptUtils.decrypt(new byte[]{}, 174);

        rootDir = null;
        firstDir = null;
        secondDir = null;
        thirdDir = null;
        fourthDir = null;
    }

    public VideoCacheManager() {

    }

    @Override
    public void setRootDir(String str) {
        // Only the root is stored; subdirectory paths already built keep using the old root.
        this.rootDir = str;
    }


    @Override
    public String getFirstCacheDir() {
        // The path is built and the directory made only on the first call; later calls return the
        // stored string without checking the disk. If rootDir is still null here, concatenation
        // gives a path starting with the text "null".
        if (this.firstDir == null) {
            this.firstDir = this.rootDir + File.separator + this.firstDirName;
            File file = new File(this.firstDir);
            if (!file.exists()) {
                // The mkdirs result is not checked, so the path is stored and returned even if
                // creation failed.
                file.mkdirs();
            }
        }
        return this.firstDir;
    }

    @Override
    public String getSecondCacheDir() {
        if (this.secondDir == null) {
            this.secondDir = this.rootDir + File.separator + this.secondDirName;
            File file = new File(this.secondDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return this.secondDir;
    }

    @Override
    public String getThirdCacheDir() {
        if (this.thirdDir == null) {
            this.thirdDir = this.rootDir + File.separator + this.thirdDirName;
            File file = new File(this.thirdDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return this.thirdDir;
    }

    @Override
    public String getFourthCacheDir() {
        if (this.fourthDir == null) {
            this.fourthDir = this.rootDir + File.separator + this.fourthDirName;
            File file = new File(this.fourthDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return this.fourthDir;
    }

    @Override
    public long getCachedLength(VideoRequest request) {
        // TextUtils.isEmpty is true for null or empty, so a request missing either value reports 0
        // bytes and never reaches CacheFileUtils.
        if (!TextUtils.isEmpty(request.getCacheDir()) && !TextUtils.isEmpty(request.getFileName())) {
            return CacheFileUtils.getCachedLength(request.getCacheDir(), request.getFileName());
        }
        return 0;
    }

    @Override
    public boolean isCached(VideoRequest request) {
        if (!TextUtils.isEmpty(request.getCacheDir()) && !TextUtils.isEmpty(request.getFileName())) {
            // Checks the file named exactly by getFileName, not the paths that
            // CacheFileUtils.getCacheFile or getTempFile build.
            File file = new File(request.getCacheDir(), request.getFileName());
            return file.exists();
        } else {
            return false;
        }
    }

    /**
     * Listings are taken in the order first, third, second, fourth, each with its own CacheConfig
     * limit; listFiles returns null for an unreadable directory, which clean skips.
     */
    private List<CacheDirInfo> collectCacheEntries() {
        List<CacheDirInfo> result = new ArrayList<>();
        result.add(new CacheDirInfo(new File(getFirstCacheDir()).listFiles(), CacheConfig.getFirstDirMaxFiles()));
        result.add(new CacheDirInfo(new File(getThirdCacheDir()).listFiles(), CacheConfig.getThirdDirMaxFiles()));
        result.add(new CacheDirInfo(new File(getSecondCacheDir()).listFiles(), CacheConfig.getSecondDirMaxFiles()));
        result.add(new CacheDirInfo(new File(getFourthCacheDir()).listFiles(), CacheConfig.getFourthDirMaxFiles()));
        return result;
    }

    // Paths of files that running tasks still use and must not be deleted.
    private Set<String> collectKeptPaths() {
        Set<String> kept = new HashSet<>();
        // Both the cache file and the temp file of every request in either task map are kept, so a
        // download in progress and its finished file both survive trimming.
        for (LoadTask t : LoadTask.TASKS.values()) {
            if (t != null && t.getRequest() != null) {
                VideoRequest request = t.getRequest();
                File cachedFile = CacheFileUtils.getCacheFile(request.getCacheDir(), request.getFileName());
                kept.add(cachedFile.getAbsolutePath());
                File tempFile = CacheFileUtils.getTempFile(request.getCacheDir(), request.getFileName());
                kept.add(tempFile.getAbsolutePath());
            }
        }
        for (QueuedTask t : TaskQueue.TASKS.values()) {
            if (t != null && t.getRequest() != null) {
                VideoRequest request = t.getRequest();
                File cachedFile = CacheFileUtils.getCacheFile(request.getCacheDir(), request.getFileName());
                kept.add(cachedFile.getAbsolutePath());
                File tempFile = CacheFileUtils.getTempFile(request.getCacheDir(), request.getFileName());
                kept.add(tempFile.getAbsolutePath());
            }
        }
        return kept;
    }

    // Sorts newest first and deletes every file from index keepCount on that is not in kept.
    public static void deleteOldestFiles(File[] files, int keepCount, Set<String> kept) {
        // A negative count deletes nothing; a count of zero makes every unkept file a candidate.
        if (keepCount < 0) {
            return;
        }
        try {
            if (files != null && files.length > keepCount) {
                // Arrays.asList is backed by the array, so sorting also reorders the caller's
                // array.
                List<File> fileList = Arrays.asList(files);
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        // A larger lastModified sorts first, so index 0 is the newest file.
                        // Returning only the sign avoids narrowing the long difference to an int.
                        long diff = f2.lastModified() - f1.lastModified();
                        if (diff == 0) return 0;
                        if (diff < 0) return -1;
                        return 1;
                    }
                });
                for (int i = keepCount; i < fileList.size(); i++) {
                    // With a null kept set nothing is deleted; clean always passes a non-null set.
                    if (kept != null && !kept.contains(fileList.get(i).getAbsolutePath())) {
                        fileList.get(i).delete();
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public synchronized void clean() {
        VideoLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 163));

        VideoLogger.log(this.rootDir);

        List<CacheDirInfo> cacheConfigs = collectCacheEntries();

        // Below API level 23 no trimming happens.
        if (Build.VERSION.SDK_INT >= 23) {
            Set<String> keepPaths = null;
            for (CacheDirInfo cacheConfig : cacheConfigs) {
                // Trimming starts once a directory holds as many files as its limit, not only when
                // it is above it.
                if (cacheConfig.getFiles() != null && cacheConfig.getFiles().length >= cacheConfig.getMaxFiles()) {
                    if (keepPaths == null) {
                        // Task paths are gathered at most once per clean call, and only if some
                        // directory needs trimming.
                        keepPaths = collectKeptPaths();
                    }

                    // Example: a limit of 10 with 10 files gives keepCount 8, so the two oldest
                    // files (indices 8 and 9) are deleted unless kept. A limit of 1 gives -1,
                    // which is clamped to 0, so every unkept file is deleted.
                    int keepCount = cacheConfig.getMaxFiles() - 2;
                    if (keepCount < 0) keepCount = 0;
                    deleteOldestFiles(cacheConfig.getFiles(), keepCount, keepPaths);
                }
            }
        }
    }
}
