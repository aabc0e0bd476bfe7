/*
 * Starts the launcher activity of an installed package and reports through its boolean result
 * whether the start went through.
 */
package app.launcher;

import app.link.Logger;

import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public final class AppLauncher {
    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // A null intent means the package has no launchable activity or is not installed;
            // false is then returned without logging.
            if (launchIntentForPackage != null) {
                context.startActivity(launchIntentForPackage);
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.logException(Base64DecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 175), e);
            return false;
        }
    }
}
