/*
 * Builds an Intent that opens a URL made from a caller's parameter in one of the packages listed
 * for this device's manufacturer. The settings are read lazily: the first flag check calls
 * loadConfig, which picks a JSON entry whose brands match Build.MANUFACTURER and stores it in the
 * shared static config. buildLaunchIntent then fills that entry's URL template and returns the
 * first intent whose package has an activity that resolves it.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.text.CharsetConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLaunchHelper {
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 184);
    /**
     * Stays null until loadConfig finds a matching entry, so every flag check reloads settings
     * until then; volatile makes the entry visible to other threads once assigned.
     */
    public static volatile LaunchConfig config;

    public static Intent buildLaunchIntent(Context context, String param, long flags) {
        // When isFlagEnabled is true, config is already non-null, so the reads below do not need a
        // null check.
        if (TextUtils.isEmpty(param) || !isFlagEnabled(flags)) {
            return null;
        }

        String[] packages = config.packages;
        String urlTemplate = config.urlTemplate;
        Object[] logInfo = new Object[] { packages, urlTemplate };
        LogUtil.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 42), logInfo);

        if (packages != null) {
            // Packages are tried in config order and the first one that resolves wins; an empty
            // name, which a missing packages key produces as [""], is skipped.
            for (String packageName : packages) {
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(urlTemplate)) {
                    Uri targetUri = Uri.parse(String.format(urlTemplate, param));
                    String actionView = HexDecryptUtils.decrypt(new byte[]{}, 24);
                    Intent launchIntent = new Intent(actionView, targetUri);
                    launchIntent.setPackage(packageName);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent resolvedIntent = resolveActivityIntent(context, launchIntent);
                    if (resolvedIntent != null) {
                        return resolvedIntent;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 15 is binary 1111, the bits 1, 2, 4 and 8.
     */
    public static long getSupportMask() {
        return 15L;
    }

    /**
     * Tests for any shared bit: with config.flags 6, passing 4 gives 6 & 4 = 4 and returns true,
     * while passing 8 gives 0 and returns false.
     */
    public static boolean isFlagEnabled(long flags) {
        if (flags > 0) {
            if (config == null) {
                loadConfig();
            }
            if (config != null && (config.flags & flags) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isFlagEnabled, this needs full equality, so config.flags 12 fails both isModeFour and
     * isModeEight.
     */
    public static boolean isFlagExact(long flags) {
        if (flags > 0) {
            if (config == null) {
                loadConfig();
            }
            if (config != null && config.flags == flags) {
                return true;
            }
        }
        return false;
    }

    public static boolean isModeEight() {
        return isFlagExact(8);
    }

    public static boolean isModeFour() {
        return isFlagExact(4);
    }

    // Picks the first config entry whose brand list matches the device manufacturer;
    // falls back to a built-in default when no remote config is present.
    public static void loadConfig() {
        // Settings take priority; the built-in Base64 default is used only when they are empty.
        String configStr = SdkContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{}, 254));
        if (TextUtils.isEmpty(configStr)) {
            byte[] defaultConfig = Base64.decode(Base64DecryptUtils.decrypt(new byte[]{}, 184), 0);
            if (defaultConfig != null) {
                configStr = new String(defaultConfig, CharsetConstants.DEFAULT_CHARSET);
            }
        }

        try {
            JSONArray jsonArray = new JSONArray(configStr);
            int length = jsonArray.length();

            for (int i = 0; i < length; i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    // Each entry is built in a local object and assigned to config only after a
                    // brand matches, so readers never see a half-filled entry.
                    LaunchConfig tempConfig = new LaunchConfig();
                    tempConfig.brands = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 147));
                    String packagesStr = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 250));
                    // optString returns an empty string for a missing key, so this branch always
                    // runs and the split yields at least one element.
                    if (packagesStr != null) {
                        tempConfig.packages = packagesStr.split(Base64DecryptUtils.decrypt(new byte[]{}, 204));
                    }
                    // A missing template key falls back to the second argument as the default.
                    tempConfig.urlTemplate = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 253));
                    // A missing flags key reads as 0, and a 0 entry passes neither flag check.
                    tempConfig.flags = item.optLong(HexDecryptUtils.decrypt(new byte[]{}, 39));

                    // Entries without brands can never match, so they are skipped before
                    // splitting.
                    if (TextUtils.isEmpty(tempConfig.brands)) {
                        continue;
                    }
                    String[] brands = tempConfig.brands.split(Base64DecryptUtils.decrypt(new byte[]{}, 161));
                    if (brands.length > 0) {
                        for (String brand : brands) {
                            if (!TextUtils.isEmpty(brand) && brand.equalsIgnoreCase(Build.MANUFACTURER)) {
                                config = tempConfig;
                                return;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON only gets logged; config keeps its previous value, which may still be
            // null.
            LogUtil.log(TAG, e.getMessage());
        }
    }

    public static Intent resolveActivityIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category; the same
        // intent object is returned, not a copy.
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null ? intent : null;
    }

    public static class LaunchConfig {
        public String brands;
        public long flags;
        public String[] packages;
        public String urlTemplate;
    }
}
