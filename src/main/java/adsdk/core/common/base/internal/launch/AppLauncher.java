/*
 * Declares the single operation for opening an app from a URI string, a package name, or both,
 * reporting success as a boolean.
 */
package adsdk.core.common.base.internal.launch;

import android.content.Context;

public interface AppLauncher {
    boolean launch(Context context, String uri, String packageName);
}
