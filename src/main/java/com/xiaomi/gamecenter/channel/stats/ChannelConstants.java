package com.xiaomi.gamecenter.channel.stats;

/** The six bytes that end a channel written into an APK's ZIP comment. */
public class ChannelConstants {
    public static final byte[] MAGIC = {0x43, 0x48, 0x4e, 0x4c, 0x56, 0x31};
}
