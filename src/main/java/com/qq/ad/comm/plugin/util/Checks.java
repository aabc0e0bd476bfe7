/*
 * Runs an ad through an ordered chain of Check objects, built once in the static initializer, and
 * rejects it at the first check that refuses it. Later checks run only when earlier ones accepted,
 * so NonNullCheck comes first and the others can call getSpec() without testing for null.
 * BudgetCheck, ReportCheck and ExposureCheck each act only when a per-placement setting for the
 * ad's position id is non-zero; otherwise they accept. ExposureCheck may also send exposure
 * reports while it decides.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.exposure.ExposureCache;
import com.qq.e.comm.plugin.exposure.ExposureReporter;
import com.qq.e.comm.plugin.item.ExtendedAdItem;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdSpec;

import java.util.ArrayList;
import java.util.List;

public class Checks {
    /**
     * The order of this list is the order of evaluation in passesAllChecks.
     */
    public static final List<Check> checks;

    public static final String tag;

    static {
        checks = new ArrayList<Check>();
        checks.add(new NonNullCheck());
        checks.add(new BudgetCheck());
        checks.add(new ReportCheck());
        checks.add(new ExposureCheck());
        // Used as the log tag by ReportCheck through getTag().
        tag = Base64DecryptUtils.decrypt(new byte[]{},162);
    }

    /**
     * Short-circuits: returns false at the first refusing check and true only when every check
     * accepts.
     */
    public static boolean passesAllChecks(AdInfo ad) {
        for (Check check : checks) {
            if (!check.accepts(ad)) {
                return false;
            }
        }
        return true;
    }

    public static class NonNullCheck implements Check {

        @Override
        public boolean accepts(AdInfo ad) {
            // Only a missing spec is rejected; a null ad itself would throw here.
            return ad.getSpec() != null;
        }
    }

    public static class BudgetCheck implements Check {

        @Override
        public boolean accepts(AdInfo ad) {
            // The setting defaults to 0, so this check is off unless turned on for the position.
            // When on, the SDK version must satisfy min <= used and, if max > 0, used <= max.
            // Example: min 100, max 0, used 150 is accepted because max 0 means no upper bound;
            // with max 120 it is rejected.
            if (SdkContext.getInstance().getSettings().getPlacementInt(Base64DecryptUtils.decrypt(new byte[]{},117), ad.getPosId(), 0) != 0) {
                AdSpec spec = ad.getSpec();
                int max = spec.getMaxVersion();
                int min = spec.getMinVersion();
                int used = SdkContext.getInstance().getSdkInfo().getVersionCode();
                if (used < min || (max > 0 && used > max)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static class ReportCheck implements Check {

        @Override
        public boolean accepts(AdInfo ad) {
            // All three conditions must hold before anything is checked, so ads that are not
            // ExtendedAdItem always pass.
            if (SdkContext.getInstance().getSettings().getPlacementInt(HexDecryptUtils.decrypt(new byte[]{},58), ad.getPosId(), 0) != 0 && ad.getSpec().isReportCheckEnabled() && ad instanceof ExtendedAdItem) {
                ExtendedAdItem adItem = (ExtendedAdItem) ad;
                String extMap = adItem.getExtMap();
                // An empty extMap rejects the ad outright.
                if (!TextUtils.isEmpty(extMap)) {
                    String ctaExtraInfo = adItem.getCtaExtraInfo();
                    int clickType = adItem.getClickType();
                    boolean isNonDownloadApp = !adItem.isDownloadApp();
                    boolean isMiniGameApp = PluginAdUtils.isSpecialAd(adItem.getAdData());
                    boolean isBiddingMiniGameAd = adItem.getAdData() == null ? false : adItem.getAdData().isBiddingMiniGame();
                    LogUtil.logWithTag(Checks.getTag(), HexDecryptUtils.decrypt(new byte[]{},234) + extMap + HexDecryptUtils.decrypt(new byte[]{},216) + clickType + Base64DecryptUtils.decrypt(new byte[]{},83) + ctaExtraInfo + HexDecryptUtils.decrypt(new byte[]{},164)
                            + isNonDownloadApp + HexDecryptUtils.decrypt(new byte[]{},192) + isMiniGameApp);
                    // The ad passes only when clickType is 30 or 1000, ctaExtraInfo is empty, it
                    // is a download app, and neither mini-game flag is set. Example: clickType 30,
                    // empty ctaExtraInfo, download app, both flags false, accepted; clickType 5 is
                    // rejected.
                    if ((clickType != 30 && clickType != 1000) || !TextUtils.isEmpty(ctaExtraInfo) || isNonDownloadApp
                            || isMiniGameApp || isBiddingMiniGameAd) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }
    }

    public static class ExposureCheck implements Check {

        @Override
        public boolean accepts(AdInfo ad) {
            // Unlike the other checks this one defaults to 1, so it is on unless the position's
            // setting is 0.
            if (SdkContext.getInstance().getSettings().getPlacementInt(Base64DecryptUtils.decrypt(new byte[]{},212), ad.getPosId(), 1) != 0) {
                AdSpec spec = ad.getSpec();
                String exposureSign = spec.getExposureSign();
                if (!TextUtils.isEmpty(exposureSign)) {
                    // A non-empty sign rejects only when it equals this fixed value; any other
                    // sign accepts without sending reports.
                    if (HexDecryptUtils.decrypt(new byte[]{},228).equals(exposureSign)) {
                        return false;
                    }
                } else {
                    // With no sign, event 0 is reported on every call; a missing cache entry for
                    // the spec then also reports event 1 and rejects.
                    ExposureReporter.report(0, ad.getAdType(), spec);
                    if (ExposureCache.getInstance().get(spec) == null) {
                        ExposureReporter.report(1, ad.getAdType(), spec);
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Returning false stops the chain and rejects the ad.
     */
    public interface Check {
        boolean accepts(AdInfo ad);
    }

    public static String getTag() {
        return tag;
    }
}
