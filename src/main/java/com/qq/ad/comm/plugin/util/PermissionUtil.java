/*
 * Tells whether the calling process, or this app itself, holds one fixed permission.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class PermissionUtil {

    public static boolean hasCallingPermission(Context context) {
        // Granted means PERMISSION_GRANTED; any other result gives false.
        return context.checkCallingOrSelfPermission(Base64DecryptUtils.decrypt( new byte[]{}, 67)) == PackageManager.PERMISSION_GRANTED;
    }
}
