package com.miui.zeus.mimo.sdk.utils.network;

/** Stand-in for the vendor ad SDK's network kinds, with the numbers its checks take. */
public enum AdNetType {
    NETWORK_WIFI(1), NETWORK_4G(4);

    private final int value;

    AdNetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Whether the SDK's network mask allows Wi-Fi (1), 2G (2), 3G (4) or 4G (8). */
    public static boolean isWifiAllowed(int mask) {
        return (mask & 1) != 0;
    }

    public static boolean is2GAllowed(int mask) {
        return (mask & 2) != 0;
    }

    public static boolean is3GAllowed(int mask) {
        return (mask & 4) != 0;
    }

    public static boolean is4GAllowed(int mask) {
        return (mask & 8) != 0;
    }
}
