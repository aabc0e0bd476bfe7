package com.xiaomi.gamecenter.channel.st.qw;

import com.xiaomi.gamecenter.channel.stats.ValuePair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Finding a ZIP's end of central directory record. */
public class BufferSlicer {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;

    /** The end record (with its comment) and its offset, or null in a file that is no ZIP. */
    public static ValuePair findEocdRecord(RandomAccessFile file) throws IOException {
        long size = file.length();
        int tailSize = (int) Math.min(size, 0xffff + EOCD_SIZE);
        byte[] tail = new byte[tailSize];
        file.seek(size - tailSize);
        file.readFully(tail);
        ByteBuffer buffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int at = tailSize - EOCD_SIZE; at >= 0; at--) {
            if (buffer.getInt(at) == EOCD_SIGNATURE && ApkZipUtils.getUnsignedInt16(buffer, at + 20) == tailSize - at - EOCD_SIZE) {
                ByteBuffer eocd = ByteBuffer.wrap(tail, at, tailSize - at).slice().order(ByteOrder.LITTLE_ENDIAN);
                return ValuePair.of(eocd, size - tailSize + at);
            }
        }
        return null;
    }
}
