package com.bytedance.a.a;

/** Stand-in for one of the ad event SDK's event-parameter values (obfuscated name): its value is its name. */
public enum b {
    NO_VALUE;

    public String a() {
        return name();
    }
}
