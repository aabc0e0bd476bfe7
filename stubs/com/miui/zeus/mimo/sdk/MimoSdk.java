package com.miui.zeus.mimo.sdk;

/** Stand-in for the vendor ad SDK's entry point: it only keeps the debug switch. */
public class MimoSdk {
    public static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
