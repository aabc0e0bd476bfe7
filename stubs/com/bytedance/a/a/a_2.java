package com.bytedance.a.a;

/** Stand-in for the ad event SDK's event kinds (obfuscated name): its value is its name. */
public enum a_2 {
    CLICK;

    public String a() {
        return name();
    }
}
