package com.xiaomi.onetrack.util;

/** What the app adds to each event (its extra info). */
public interface EventExtraProvider {
    Object getExtraInfo();
}
