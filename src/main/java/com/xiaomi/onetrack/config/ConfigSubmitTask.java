package com.xiaomi.onetrack.config;

/** Asks for a stale project's config that an AB rule named, then lets it be asked for again. */
public class ConfigSubmitTask implements Runnable {
    private final String project;

    public ConfigSubmitTask(ConfigSync.ConfigHandler handler, String project) {
        this.project = project;
    }

    @Override
    public void run() {
        ConfigSync.requestConfigFor(project);
        ConfigSync.getEnabledMap().remove(project);
    }
}
