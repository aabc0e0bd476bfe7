package com.miui.zeus.landingpage.sdk;

import android.app.Application;

/** Stand-in for the vendor ad SDK's landing-page module: it keeps the application and shows no page. */
public class LandingPageSDK {
    public static Application application;
    public static boolean debugOn;

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
