package com.qq.e.comm.plugin.resource.loader;

import android.content.Context;

/** Stand-in for the ad network SDK's resource loader: it has no resources to load. */
public class ResourceLoader {
    public static void init(Context context) {
    }
}
