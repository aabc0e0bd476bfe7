package com.xiaomi.onetrack.util;

/** The event database's log (see Logger). */
public class LogUtil extends Logger {
}
