package adsdk.core.core.core.core.utils;

import android.util.Log;

/** The ad SDK's log. */
public class Logger2 {
    public static void log(String tag, String msg, Exception e) {
        Log.w(tag, msg, e);
    }
}
