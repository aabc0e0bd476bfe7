/*
 * For each rule in a config object's rule array, decides whether to schedule a delayed fetch for
 * the project the rule names. The decision weighs the rule's rate, the level ConfigManager2
 * reports for that project, ConfigSync.shouldFetch, and ConfigSync's enabled map. A chosen project
 * is posted to ConfigSync's handler as message 0 after a random delay. It is then marked true in
 * the enabled map, so later runs skip it while that entry stays true.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigItemRunnable implements Runnable {
    public final JSONObject config;

    public ConfigItemRunnable(JSONObject jsonObject) {
        this.config = jsonObject;
    }

    @Override
    public final void run() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{-117, -54, -78, -36, 29, -71, -19, 65, 0, 50, -44, 100}, 95), HexDecryptUtils.decrypt(new byte[]{-77, -25, -74, -116, -22, 96, -64, 95, 112, -79, 29, 45, -115, 89, -57, 98, 0}, 237));
        JSONArray abRules = this.config.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{52, 116, 25, 63, 1, -10, 91, 53, -62, -61, 70, 95, 14, -98, -66, -20, -119}, 159));
        if (abRules != null) {
            int length = abRules.length();
            for (int i = 0; i < length; i++) {
                JSONObject rule = abRules.optJSONObject(i);
                // A null rule gives an empty name, and optString also returns an empty string for
                // a missing key. The isEmpty check below skips both cases.
                String projectName = rule == null ? "" : rule.optString(Base64DecryptUtils.decrypt(new byte[]{48, -82, -81, 116, -10, -54, 33, -77, -60, -4, -22, 24, -97, -67, 41, -25, 14}, 93));
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{69, -3, 53, -113, 11, -91, -46, 125, 79, 33, -67, -57, -56, -56, 102, 102, -120, 3, 65, -113, 36}, 151), HexDecryptUtils.decrypt(new byte[]{-109, 58, 51, 46, 97, -59, 52, 44, -119, -67, -53}, 19) + projectName);
                if (!TextUtils.isEmpty(projectName)) {
                    // optInt gives 0 when the key is absent or not numeric, and 0 fails the
                    // sampleRate > 0 test below.
                    int sampleRate = rule == null ? 0 : rule.optInt(HexDecryptUtils.decrypt(new byte[]{}, 100));
                    int currentLevel = ConfigManager2.getInstance().getIntValue(projectName);
                    boolean isStale = ConfigSync.shouldFetch(projectName);
                    // containsKey is checked first so that the cast and unboxing only run for a
                    // project that already has an entry.
                    boolean isActive = ConfigSync.getEnabledMap().containsKey(projectName) && ((Boolean) ConfigSync.getEnabledMap().get(projectName)).booleanValue();

                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{24, -122, -103, -53, -58, 35, 2, 1}, 106), HexDecryptUtils.decrypt(new byte[]{-42, -90, -98, -13, -23, 45, -55, -120, 0, 61}, 168) + currentLevel + HexDecryptUtils.decrypt(new byte[]{34, -29, -29, 5, -109, -110, 17, 37, -105, -39, -72, -21, -118, -39, -107, 60, -111, 95, 6}, 2) + sampleRate + HexDecryptUtils.decrypt(new byte[]{-8, 0, -19, -23, -127, 100, -88, -63, -80, -4, -3, 67, -109, -107, -26, 91, 19, -107, -72, -84, 5}, 209) + isStale + HexDecryptUtils.decrypt(new byte[]{81, 18, -114, -73, -113, 108, 76, -15}, 249) + isActive);
                    // All four conditions must hold. Rate 5 with level 3, stale and not active
                    // schedules a fetch. Rate 3 with level 3 does not, because the comparison is
                    // strict.
                    if (sampleRate > 0 && sampleRate > currentLevel && isStale && !isActive) {
                        Message instance = Message.obtain();
                        instance.what = 0;
                        instance.obj = projectName;
                        // Random delay of up to 30 minutes
                        long random = (long) (Math.random() * 1800000.0d);
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{92, 116, -65, 32, 126, 107, 26, -15, 68, 48, -43, 65, -104, 29, 60, -56}, 152), HexDecryptUtils.decrypt(new byte[]{-96, -62, -103, -14, -42, -117, -63, -126, -100, -21, 63, 49, -88, -99, -67, -106, 0, -27, -103, 71, -103, 53, -4, 34, 47, -41, 92, -66, -19, -121, 123, -107, 87, 110, -30, -15}, 67) + random + Base64DecryptUtils.decrypt(new byte[]{32, -113, -56, -94, -51, 1, 94, 21, -107, -60, -18, -34, -14, 66, -58, 87, -87, -38, 108, -79, 50}, 113));
                        // The project name travels as msg.obj, and the handler reads it back once
                        // the delay has passed.
                        ConfigSync.getHandler().sendMessageDelayed(instance, random);
                        // The mark is set right after posting. While it stays true, the isActive
                        // check stops another message being queued for the same project.
                        ConfigSync.getEnabledMap().put(projectName, Boolean.TRUE);
                    }
                }
            }
        }
    }
}
