package com.xiaomi.onetrack.util;

import android.os.Looper;

/** Where the tracker may not ask other apps' services: on the main thread, which must not wait for them. */
public class EnvironmentUtils {
    public static boolean isRestricted() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
