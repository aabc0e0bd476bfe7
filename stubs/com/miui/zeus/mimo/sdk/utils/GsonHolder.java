package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

/** Stand-in for the vendor ad SDK's shared Gson. */
public class GsonHolder {
    private static final Gson GSON = new Gson();

    public static Gson b() {
        return GSON;
    }
}
