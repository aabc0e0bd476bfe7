package com.xiaomi.onetrack.config;

/** How long a failed event waits before its next try: 10 s, doubling with each try, at most 20 minutes. */
public class RetryConfig {
    public static long getInterval(int retry) {
        return Math.min(10_000L << Math.min(retry, 20), 20 * 60 * 1000L);
    }
}
