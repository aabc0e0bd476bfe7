/*
 * Copies an ad's id, position and tag id into the shared static map from BaseAdInfo, logs that map
 * and sends it to ReportUtils. It also keeps a pair of daily integer counters in Prefs, logging
 * and zeroing them when the stored date string differs from today's.
 */
package app.core.ad.stats.ad;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.core.common.common.ad.AppHolder;
import app.core.common.ad.util.ReportUtils;
import app.core.common.ad.util.Prefs;
import app.sdk.core.common.util.Logger;
import app.core.ad.common.AdData;

public class AdInfoReporter {
    public static void reportAdInfo(AdData adData) {
        // The map is shared and changed in place, so earlier entries stay and each call overwrites
        // the same three keys; if it is null, nothing is logged or reported and adData is never
        // read.
        HashMap adInfoMap = BaseAdInfo.adInfoMap;
        if (adInfoMap != null) {
            // adData must be non-null whenever the map exists.
            String adId = adData.getAdId();
            adInfoMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 29), adId);
            // Position is turned into a String, so all three values put here are strings.
            String position = String.valueOf(adData.getPosition());
            adInfoMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 81), position);
            String tagId = adData.getTagId();
            adInfoMap.put(HexDecryptUtils.decrypt(new byte[]{}, 87), tagId);
            // Appending the map uses its toString, so the log shows every entry, not just the
            // three added here.
            String message = HexDecryptUtils.decrypt(new byte[]{}, 72) + adInfoMap;
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 58), message);
            ReportUtils.report(AppHolder.getInstance()
                    .getContext(), HexDecryptUtils.decrypt(new byte[]{}, 44), adInfoMap);
        }
    }

    // Once per day: log the stored counters, reset them to 0 and store today's date.
    public static void resetDailyCounters() {
        // One formatter produces both today's value for the comparison and the value stored below,
        // so they share a pattern.
        SimpleDateFormat format = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 146));
        if (!format.format(new Date())
                .equals(Prefs.getString(Base64DecryptUtils.decrypt(new byte[]{}, 237), ""))) {
            // A missing counter reads as 0.
            String counterMessage = HexDecryptUtils.decrypt(new byte[]{},
                    83) + Prefs.getInt(HexDecryptUtils.decrypt(new byte[]{}, 217), 0) + HexDecryptUtils.decrypt(new byte[]{}, 140)
                    + Prefs.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 148), 0);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 11), counterMessage);
            Prefs.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 200), 0);
            Prefs.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 198), 0);
            String today = format.format(new Date());
            Prefs.putString(HexDecryptUtils.decrypt(new byte[]{}, 167), today);
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 182),
                    Base64DecryptUtils.decrypt(new byte[]{}, 171));
        }
    }
}
