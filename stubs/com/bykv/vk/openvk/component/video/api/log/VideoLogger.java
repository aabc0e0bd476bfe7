package com.bykv.vk.openvk.component.video.api.log;

import android.util.Log;

/** Stand-in for the video SDK's log. */
public class VideoLogger {
    public static void log(String msg) {
        Log.d("VideoCache", String.valueOf(msg));
    }
}
