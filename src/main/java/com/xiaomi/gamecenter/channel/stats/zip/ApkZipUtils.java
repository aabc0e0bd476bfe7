package com.xiaomi.gamecenter.channel.stats.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/** An APK's end record: whether a ZIP64 locator precedes it, and where and how long the central directory is. */
public class ApkZipUtils {
    public static boolean hasTrailingData(RandomAccessFile file, long eocdOffset) throws IOException {
        return com.xiaomi.gamecenter.channel.st.qw.ApkZipUtils.hasZip64EocdLocator(file, eocdOffset);
    }

    public static long getCentralDirOffset(ByteBuffer eocd) {
        return eocd.getInt(16) & 0xffffffffL;
    }

    public static long getCentralDirSize(ByteBuffer eocd) {
        return eocd.getInt(12) & 0xffffffffL;
    }
}
