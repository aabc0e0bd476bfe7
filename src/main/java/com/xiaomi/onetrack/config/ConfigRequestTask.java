package com.xiaomi.onetrack.config;

/** Asks the server for one project's config, off the main thread. */
public class ConfigRequestTask implements Runnable {
    private final String key;

    public ConfigRequestTask(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        ConfigSync.requestConfigFor(key);
    }
}
