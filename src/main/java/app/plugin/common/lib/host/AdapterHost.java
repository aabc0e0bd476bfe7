package app.plugin.common.lib.host;

import app.plugin.common.lib.host.platform.adapter.AbstractPlatformAdapter;

/** Holds the ad platform adapter that is installed now. */
public class AdapterHost {
    public static final AdapterHost current = new AdapterHost();
    public AbstractPlatformAdapter adapter;

    public void install(AbstractPlatformAdapter adapter) {
        this.adapter = adapter;
    }
}
