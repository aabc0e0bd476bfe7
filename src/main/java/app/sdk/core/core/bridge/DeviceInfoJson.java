/*
 * Reads the orientation and two update flags from ConfigValues, which holds the manifest's
 * meta-data; screenshotFlagsOf wraps that shared instance.
 */
package app.sdk.core.core.bridge;

import android.content.pm.ActivityInfo;

import app.sdk.core.core.config.ConfigValues;

/** Screen flags of the game that the settings give: orientation and the update window's switches. */
public class DeviceInfoJson {
    private final ConfigValues config;

    private DeviceInfoJson(ConfigValues config) {
        this.config = config;
    }

    public static DeviceInfoJson screenshotFlagsOf() {
        return new DeviceInfoJson(ConfigValues.getInstance());
    }

    public int getOrientation() {
        // A missing key gives SCREEN_ORIENTATION_UNSPECIFIED, while a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(config.getValueWithDefault("orientation",
                String.valueOf(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)));
    }

    public boolean isHideUpdate() {
        // parseBoolean is true only for "true" in any case, so a missing key (null) reads as
        // false.
        return Boolean.parseBoolean(config.getValue("hide_update"));
    }

    public boolean isForceUpdate() {
        return Boolean.parseBoolean(config.getValue("force_update"));
    }
}
