/*
 * Singleton that keeps the game's activity and, on request, shows a dialog listing the package
 * name, version name, channel setting, device id and every configuration key with its value.
 */
package app.sdk.bridge.util;

import android.app.Activity;
import android.app.AlertDialog;

import app.core.lib.lib.core.DeviceIdManager;
import app.sdk.core.core.config.ConfigValues;
import sdk.core.internal.common.support.utils.device.DeviceUtils;

/** Holds the game's activity for the SDK's debug window: what the SDK knows, its ids and its settings. */
public class Placeholder {
    private static final Placeholder INSTANCE = new Placeholder();
    private Activity application;

    public static Placeholder getInstance() {
        return INSTANCE;
    }

    /**
     * showDialog uses the activity stored here, so this has to be called before it.
     */
    public void setApplication(Activity activity) {
        this.application = activity;
    }

    public void showDialog() {
        // The field is read once, so the posted task works with the activity that was set when
        // showDialog was called.
        final Activity activity = application;
        // The text is built and the dialog is shown inside runOnUiThread, so showDialog can be
        // called from any thread.
        activity.runOnUiThread(() -> {
            ConfigValues config = ConfigValues.getInstance();
            StringBuilder text = new StringBuilder("package: ").append(activity.getPackageName())
                    .append("\nversion: ").append(DeviceUtils.getVersionName(activity, activity.getPackageName()))
                    .append("\nchannel: ").append(config.getValueWithDefault("channel", ""))
                    .append("\ndevice id: ").append(DeviceIdManager.getInstance().deviceId);
            for (String key : config.getKeys()) {
                text.append('\n').append(key).append(": ").append(config.getValue(key));
            }
            new AlertDialog.Builder(activity).setTitle("SDK").setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).show();
        });
    }
}
