package com.xiaomi.analytics;

/** Stand-in for the vendor analytics SDK's event kinds: which id an event goes under. */
public class LogEvent {
    public enum IdType {
        TYPE_DEFAULT, TYPE_GUID
    }
}
