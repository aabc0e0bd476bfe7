package sdk.ads.common.base.runtime.util;

/** Whether the ad SDK's features are on. */
public class FeatureSwitch {
    public static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
