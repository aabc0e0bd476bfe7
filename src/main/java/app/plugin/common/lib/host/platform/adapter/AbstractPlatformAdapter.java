package app.plugin.common.lib.host.platform.adapter;

/** An ad platform's adapter; the empty one stands for no platform. */
public abstract class AbstractPlatformAdapter {
}
