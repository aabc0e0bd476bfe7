/*
 * Checks whether READ_PHONE_STATE is granted to the given context; hasDevicePermission makes the
 * same check under another name.
 */
package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app may read the phone's identifiers. */
public class PermissionUtils {
    public static boolean hasPhoneStatePermission(Context context) {
        // True only for PERMISSION_GRANTED; this Context method needs API 23 or later.
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasDevicePermission(Context context) {
        return hasPhoneStatePermission(context);
    }
}
