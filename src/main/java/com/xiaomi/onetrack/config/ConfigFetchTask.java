package com.xiaomi.onetrack.config;

/** Fetches the sampling config where it is stale, off the main thread. */
public class ConfigFetchTask implements Runnable {
    @Override
    public void run() {
        ConfigManager.refreshConfigIfNeeded();
    }
}
