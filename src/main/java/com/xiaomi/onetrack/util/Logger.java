package com.xiaomi.onetrack.util;

import android.util.Log;

/** The event tracker's log. */
public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
