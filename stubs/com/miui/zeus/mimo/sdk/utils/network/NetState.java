package com.miui.zeus.mimo.sdk.utils.network;

/** Stand-in for the vendor ad SDK's network states. */
public enum NetState {
    NONE, WIFI, MN2G, MN3G, MN4G
}
