package com.xiaomi.gamecenter.channel.stats.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Views into a buffer, little-endian. */
public class BufferSlicer {
    /** The bytes from start to end. */
    public static ByteBuffer slice(ByteBuffer buffer, int start, int end) {
        ByteBuffer copy = buffer.duplicate();
        copy.position(0).limit(end).position(start);
        return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The next size bytes at the buffer's position, which moves past them. */
    public static ByteBuffer slice(ByteBuffer buffer, int size) {
        ByteBuffer copy = buffer.duplicate();
        copy.limit(buffer.position() + size);
        buffer.position(buffer.position() + size);
        return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
    }
}
