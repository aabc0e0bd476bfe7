/*
 * Hands out launchers as the default implementation, creating a new instance per call.
 */
package adsdk.core.common.base.internal.launch;

public class AppLauncherFactory {
    public static AppLauncher create() {
        return new DefaultAppLauncher();
    }
}
