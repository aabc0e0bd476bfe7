package com.xiaomi.gamecenter.channel.st.qw;

/** A file that is not a ZIP the channel tools can handle. */
public class ZipFormatException extends Exception {
    public ZipFormatException(String message) {
        super(message);
    }
}
