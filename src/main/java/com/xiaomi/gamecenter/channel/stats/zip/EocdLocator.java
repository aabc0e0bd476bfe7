package com.xiaomi.gamecenter.channel.stats.zip;

import com.xiaomi.gamecenter.channel.st.qw.BufferSlicer;
import com.xiaomi.gamecenter.channel.stats.ValuePair;

import java.io.IOException;
import java.io.RandomAccessFile;

/** An APK's end of central directory record and its offset (see st.qw.BufferSlicer). */
public class EocdLocator {
    public static ValuePair find(RandomAccessFile file) throws IOException {
        return BufferSlicer.findEocdRecord(file);
    }
}
