package com.tencent.ams.a.a.a;

import android.content.Context;

/** Stand-in for the ad monitoring SDK that fills exposure-address macros. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void b(Context context, String config) {
    }

    /** The exposure address with its macros filled: here it has none to fill. */
    public String a(String url) {
        return url;
    }
}
