/*
 * Keeps three SDK cache directories under a configurable byte cap by deleting files oldest first.
 * trimCache sums the directory sizes and, once the total reaches the cap, asks trimToSize to
 * remove the excess. trimToSize walks the directories in list order, and deleteFilesRecursively
 * removes only entries older than the expiry window until the requested byte count is met. The cap
 * and window are read from the SDK config on every call, so config changes apply on the next trim.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileCacheCleaner {
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 102);

    public static String getTag() {
        return TAG;
    }

    /**
     * trimToSize visits the directories in this order, so log files are deleted before the others
     * whenever the log directory can cover the shortfall.
     */
    public List<File> getCacheDirs() {
        List<File> dirs = new ArrayList<File>();
        dirs.add(FileCacheUtils.getLogDir());
        dirs.add(FileCacheUtils.getSdkSubDir());
        dirs.add(FileCacheUtils.getSdkTempDir());
        return dirs;
    }

    public long getTotalCacheSize() {
        return calculateTotalSize(this.getCacheDirs());
    }

    public int getExpireHours() {
        // 缓存过期时间默认72小时
        return SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 129), 72);
    }

    /**
     * Sorts ascending by lastModified; explicit comparisons avoid the overflow that casting a long
     * difference to int could cause.
     */
    public Comparator<File> getOldestFirstComparator() {
        return new Comparator<File>() {
            public int compare(File i, File j) {
                long iTime = i.lastModified();
                long jTime = j.lastModified();
                return iTime < jTime ? -1 : (iTime == jTime ? 0 : 1);
            }
        };
    }

    public long getExpireTimeMillis() {
        int expireHours = this.getExpireHours();
        // With 72 hours the cutoff is now minus 259,200,000 ms; the cast to long before
        // multiplying keeps a large hour count from overflowing int.
        return System.currentTimeMillis() - (long) expireHours * 60L * 60L * 1000L;
    }

    public long getMaxCacheBytes() {
        // 缓存上限默认500MB
        int maxCacheMB = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 212), 500);
        // 500 MB becomes 524,288,000 bytes; long arithmetic keeps values of 2048 MB and above from
        // overflowing.
        return (long) maxCacheMB * 1024L * 1024L;
    }

    public void trimCache() {
        LogUtil.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 208));

        try {
            List<File> dirs = this.getCacheDirs();
            long totalSize = this.calculateTotalSize(dirs);
            long maxBytes = this.getMaxCacheBytes();
            // isSpaceSufficient returns true when the total has reached the cap, and the excess is
            // trimmed: 600 MB against 500 MB trims 100 MB, while an exact match gives 0, which
            // trimToSize ignores.
            if (this.isSpaceSufficient(totalSize, maxBytes)) {
                trimToSize(dirs, totalSize - maxBytes);
            } else {
                LogUtil.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 108), new Object[]{FileSizeFormatter.formatMegabytes(totalSize), FileSizeFormatter.formatMegabytes(maxBytes)});
            }
        } catch (Exception e) {
            // Any exception from sizing or deleting is logged and swallowed, so trimCache never
            // throws to its caller.
            LogUtil.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 221), e);
        }
    }

    public void trimToSize(List<File> dirs, long trimBytes) {
        // A null or empty list or a non-positive amount returns at once, without logging.
        if (dirs != null && !dirs.isEmpty() && trimBytes > 0L) {
            LogUtil.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 95) + FileSizeFormatter.formatMegabytes(trimBytes));
            final long expireTimeMillis = this.getExpireTimeMillis();
            final int expireHours = this.getExpireHours();
            Comparator<File> fileComparator = this.getOldestFirstComparator();
            // only files older than the expiry time may be deleted
            FileFilter tooOld = new FileFilter() {
                // listFiles applies this filter at every directory level to subdirectories as well
                // as files, so a subdirectory with a recent modification time is skipped whole,
                // even if it holds old files.
                public boolean accept(File f) {
                    if (f.lastModified() < expireTimeMillis) {
                        return true;
                    } else {
                        LogUtil.log(FileCacheCleaner.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 97) + expireHours + Base64DecryptUtils.decrypt(new byte[]{}, 247) + f.getAbsolutePath());
                        return false;
                    }
                }
            };
            long trimmedBytes = 0L;

            for (File dir : dirs) {
                // Each directory gets only the shortfall that remains; because whole files are
                // deleted, the total can overshoot, e.g. a 5 MB file removed when 1 MB was needed.
                if (trimmedBytes >= trimBytes) {
                    break;
                }
                long trimmedBytesFromDir = this.deleteFilesRecursively(dir, trimBytes - trimmedBytes, tooOld, fileComparator);
                trimmedBytes += trimmedBytesFromDir;
            }

            LogUtil.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 48), new Object[]{FileSizeFormatter.formatMegabytes(trimmedBytes)});
        }
    }

    public boolean isSpaceSufficient(long totalCacheSize, long maxCacheSize) {
        // A zero or negative cap is logged and treated as no trim, so a bad config value disables
        // cleanup rather than deleting everything.
        if (maxCacheSize <= 0L) {
            LogUtil.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 24), new Object[]{maxCacheSize});
            return false;
        } else {
            return totalCacheSize >= maxCacheSize;
        }
    }

    public long calculateTotalSize(List<File> dirs) {
        long totalSize = 0L;

        if (dirs != null && !dirs.isEmpty()) {
            for (File dir : dirs) {
                long dirSize = FileCacheUtils.getFolderSize(dir);
                totalSize += dirSize;
            }
        }

        return totalSize;
    }

    public long deleteFilesRecursively(File file, long targetSize, FileFilter fileFilter, Comparator<File> comparator) {
        long bytesDeleted = 0L;

        // A null or missing path frees nothing.
        if (file == null || !file.exists()) {
            return 0L;
        }

        if (file.isDirectory()) {
            // A directory that is already empty is deleted whatever its age, since the age filter
            // is applied only to the children listed below, and it adds 0 bytes.
            if (file.listFiles().length == 0) {
                LogUtil.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 95) + file.getAbsolutePath());
                file.delete();
                return bytesDeleted;
            }

            File[] children = file.listFiles(fileFilter);
            if (children == null) {
                return 0L;
            }

            // Oldest first, so within a directory the newest eligible files are the last to go.
            Arrays.sort(children, comparator);

            for (File child : children) {
                // Once the target is met the remaining children are skipped, though the loop still
                // runs to the end.
                if (bytesDeleted < targetSize) {
                    long bytesDeletedFromChild = this.deleteFilesRecursively(child, targetSize - bytesDeleted, fileFilter, comparator);
                    bytesDeleted += bytesDeletedFromChild;
                }
            }

            // 删除空目录
            if (file.listFiles().length == 0) {
                LogUtil.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 69) + file.getAbsolutePath());
                file.delete();
                return bytesDeleted;
            }
        } else if (file.isFile()) {
            try {
                // The size is read before deleting, because a deleted file reports length 0, and
                // it is counted only when delete succeeds.
                long fileSize = file.length();
                boolean deleted = file.delete();
                if (deleted) {
                    bytesDeleted += fileSize;
                    LogUtil.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 81) + file.getAbsolutePath());
                }
            } catch (Exception e) {
                LogUtil.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 2) + file.getAbsolutePath(), e);
            }
        }
        // A directory that still has entries returns just the bytes freed beneath it and is kept.
        return bytesDeleted;
    }
}
