package app.plugin.feature.impl.manager;

import app.plugin.common.lib.host.AdapterHost;
import app.sdk.core.common.util.Logger;

/** Drives the installed ad platform; a refresh tells which adapter is in place. */
public class PlatformController {
    private static final PlatformController INSTANCE = new PlatformController();

    public static PlatformController getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        Logger.log("PlatformController", "platform adapter " + AdapterHost.current.adapter);
    }
}
