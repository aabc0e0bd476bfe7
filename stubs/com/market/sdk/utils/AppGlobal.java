package com.market.sdk.utils;

import android.content.Context;

/** Stand-in for the vendor app store's update SDK: it keeps the context and finds no update. */
public class AppGlobal {
    public static Context context;

    public static void setContext(Context c) {
        context = c;
    }
}
