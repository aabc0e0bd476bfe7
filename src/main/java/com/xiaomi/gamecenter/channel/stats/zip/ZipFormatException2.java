package com.xiaomi.gamecenter.channel.stats.zip;

/** A file that is not an APK the digester can handle. */
public class ZipFormatException2 extends Exception {
    public ZipFormatException2(String message) {
        super(message);
    }
}
