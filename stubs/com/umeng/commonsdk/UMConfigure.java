package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's configuration: the pre-init is logged (tag "Umeng") with its app key and channel. */
public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
        Log.i("Umeng", "pre-init key " + appKey + " channel " + channel);
    }
}
