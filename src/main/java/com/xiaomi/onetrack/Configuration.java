/*
 * Holds the tracker's setup values, which are fixed at construction and read back through getters.
 * Nothing here checks them, so null ids pass through as given.
 */
package com.xiaomi.onetrack;

/** How the app set up the tracker: its app ids, channel, mode, plug-in id and region. */
public class Configuration {
    private final String appId;
    private final String adEventAppId;
    private final String channel;
    /**
     * One of OneTrack.Mode; its getType gives the text form, "app" for APP.
     */
    private final OneTrack.Mode mode;
    private final String pluginId;
    private final boolean international;

    public Configuration(String appId, String adEventAppId, String channel, OneTrack.Mode mode, String pluginId, boolean international) {
        this.appId = appId;
        this.adEventAppId = adEventAppId;
        this.channel = channel;
        this.mode = mode;
        this.pluginId = pluginId;
        this.international = international;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdEventAppId() {
        return adEventAppId;
    }

    public String getChannel() {
        return channel;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    public String getPluginId() {
        return pluginId;
    }

    public boolean isInternational() {
        return international;
    }
}
