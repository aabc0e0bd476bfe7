/*
 * Builds an Intent from a URI string and an optional package name, then tries to start an activity
 * with it. The URI is parsed first and stripped of its explicit component, selector and URI-grant
 * flags. The package then narrows the target if it is installed, or supplies its launch intent
 * when no URI was parsed. launchIntent first tries a copy pinned to a package chosen by
 * DeviceInfoJson, and falls back to the unchanged intent.
 */
package adsdk.core.common.base.internal.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URISyntaxException;

import adsdk.core.common.base.internal.util.Logger2;
import sdk.core.internal.common.support.utils.device.DeviceUtils;

public class DefaultAppLauncher implements AppLauncher {
    @Override
    public boolean launch(Context context, String uri, String packageName) {
        Intent intent = null;
        if (!TextUtils.isEmpty(uri)) {
            try {
                // A parse failure leaves intent null, so the package name alone can still produce
                // a launch.
                intent = Intent.parseUri(uri, 0);
                // Clearing these means no exact target class comes from the URI; only action, data
                // and package decide which activity resolves.
                intent.setComponent(null);
                intent.setSelector(null);
                // Removing the grant flags keeps the started activity from receiving read or write
                // access to URIs through this intent.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                Logger2.logException(HexDecryptUtils.decrypt(new byte[]{}, 90),
                        Base64DecryptUtils.decrypt(new byte[]{}, 65),
                        e);
            }
        }
        // A package that is not installed is ignored, and the intent parsed from the URI is used
        // as is.
        if (!TextUtils.isEmpty(packageName) && DeviceUtils.isPackageInstalled(context, packageName)) {
            if (intent == null) {
                // This can be null if the package has no launcher activity, which then leads to a
                // false result.
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            } else {
                intent.setPackage(packageName);
            }
        }
        // Reached when both inputs are empty, or the URI failed to parse and the package is
        // missing or not launchable.
        if (intent == null) {
            return false;
        }
        // Needed because the context may not be an Activity, and starting from a non-Activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launchIntent(context, intent);
    }

    /**
     * Any exception from startActivity, such as no matching activity, is turned into false instead
     * of propagating.
     */
    public final boolean startActivity(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean launchIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger2.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 201),
                    Base64DecryptUtils.decrypt(new byte[]{}, 250));
            return false;
        }
        boolean z = false;
        // Only intents without a package get the extra resolution step, and it runs on a copy so a
        // failed attempt leaves the original intact.
        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent intent2 = new Intent(intent);
            DeviceInfoJson.adData(intent2, context);
            z = startActivity(intent2, context);
        }
        // The retry lets the system resolve the original intent when the pinned copy could not
        // start.
        if (!z) {
            z = startActivity(intent, context);
        }
        return z;
    }
}
