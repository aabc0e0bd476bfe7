package com.qq.e.comm.util;

import android.util.Log;

/** Stand-in for the ad network SDK's logger: it logs. */
public class GDTLogger {
    public static void d(String msg) {
        Log.d("GDTLogger", msg);
    }

    public static void w(String msg, Throwable t) {
        Log.w("GDTLogger", msg, t);
    }

    public static void e(String msg) {
        Log.e("GDTLogger", msg);
    }
}
