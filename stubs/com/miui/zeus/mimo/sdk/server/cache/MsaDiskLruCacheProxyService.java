package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

/**
 * Stand-in for the vendor ad SDK's proxy to the system's shared ad cache (a service of another app on the
 * device): there is none here, so saving (a) and restoring (b) an entry both fail with -1.
 */
public class MsaDiskLruCacheProxyService {
    public MsaDiskLruCacheProxyService(Context context) {
    }

    public int a(String key) {
        return -1;
    }

    public int b(String key) {
        return -1;
    }
}
