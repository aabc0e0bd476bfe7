package com.miui.zeus.mimo.sdk.utils.analytics;

/** Stand-in for the vendor ad SDK's tracked ad events. */
public enum AdEvent {
    VIEW, CLICK, CLOSE, SKIP
}
