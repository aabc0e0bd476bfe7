package com.xiaomi.analytics;

/** Stand-in for the vendor analytics SDK's event factory. */
public class Actions {
    public static Action newCustomAction() {
        return new Action();
    }
}
