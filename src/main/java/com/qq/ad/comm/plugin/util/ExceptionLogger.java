package com.qq.ad.comm.plugin.util;

/** Logs what went wrong in the bitmap helpers. */
public class ExceptionLogger {
    public static void log(String msg) {
        LogUtil.error("BitmapUtils", msg);
    }
}
