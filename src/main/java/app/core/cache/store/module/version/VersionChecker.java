/*
 * Compares the installed app's version code and name with values kept in AppContext preferences,
 * and writes the current ones back. getVersionCode queries PackageManager once and caches both
 * code and name in static fields. needsUpdate and saveVersion read versionName only after calling
 * getVersionCode, so the name is filled before use.
 */
package app.core.cache.store.module.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.cache.store.module.prefs.AppContext;

public class VersionChecker {
    /**
     * A value of -1 means the version code is not yet read or the lookup failed, so the next
     * getVersionCode call queries again.
     */
    public static long versionCode = -1;
    public static String versionName = "";

    // True unless both entries are stored and the saved version code and name match the installed ones
    public static boolean needsUpdate(Context context) {
        boolean needsUpdate = true;
        boolean hasSavedEntry = AppContext.contains(Base64DecryptUtils.decrypt(new byte[]{}, 51), "");

        if (hasSavedEntry && AppContext.contains(HexDecryptUtils.decrypt(new byte[]{}, 61), "")) {
            long localVersion = getVersionCode(context);
            long savedVersion = AppContext.getLong(HexDecryptUtils.decrypt(new byte[]{}, 220), "", -1);
            String lastVersionName = AppContext.getString(Base64DecryptUtils.decrypt(new byte[]{}, 209), "", "");

            // For example, installed code 12 with saved 12 and equal names gives false; a
            // difference in either gives true.
            if (localVersion == savedVersion && versionName.equals(lastVersionName)) {
                needsUpdate = false;
            }
        }
        return needsUpdate;
    }

    public static long getVersionCode(Context context) {
        if (versionCode == -1) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                // API 28 and later expose the full long code, while older releases only have the
                // int field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = info.getLongVersionCode();
                } else {
                    versionCode = info.versionCode;
                }
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Keeping -1 leaves the cache unset so a later call retries, and versionName keeps
                // its earlier value.
                versionCode = -1;
            }
        }
        return versionCode;
    }

    public static void saveVersion(Context context) {
        long localVersion = getVersionCode(context);
        AppContext.putLong(HexDecryptUtils.decrypt(new byte[]{}, 39), "", localVersion);
        AppContext.putString(Base64DecryptUtils.decrypt(new byte[]{}, 209), "", versionName);
    }
}
