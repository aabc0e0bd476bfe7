/*
 * Holds two independent public static flags, each set by its setter or by a direct field write.
 */
package sdk.ads.common.base.runtime.util.config;

/** The ad SDK's debug switches. */
public class DebugConfig {
    public static boolean debugOn;
    public static boolean enabled;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
