package app.core.sdk.ads.startup.media;

/** The ad media's debug switch, turned by the debug broadcasts of the startup module. */
public class MediaTypes {
    public static volatile boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }
}
