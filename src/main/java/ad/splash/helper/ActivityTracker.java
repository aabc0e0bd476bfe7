/*
 * Wraps the mediation SDK's full-screen interstitial ads behind a load, show and release cycle
 * driven by AdSlot. loadAd builds a config sized to the game's orientation. On a successful load
 * it stores the returned ad in interstitialAds, keyed by the slot's ad id. showAd later finds the
 * ad by that same id, attaches interaction callbacks and shows it after a short delay, while
 * close, render failure, destroyAd and release tear entries down. The shown flag is one field per
 * tracker, reset before each show and read when the ad closes, and showAd finds nothing for an id
 * until a load for it has succeeded.
 */
package ad.splash.helper;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.lib.core.base.util.TaskRunner;
import ad.lib.core.base.util.Logger;

public class ActivityTracker {
    /**
     * Maps ad id to loaded ad; entries are added only in the load-success callback and removed on
     * close, render failure or destroyAd.
     */
    public SparseArray<MMFullScreenInterstitialAd> interstitialAds = new SparseArray<>();
    /**
     * Set true when the SDK reports the current ad shown; showAd resets it, so it reflects only
     * the most recent show on this tracker, whichever slot that was.
     */
    public boolean shown;

    /**
     * If no ad is stored for the id, get returns null and onDestroy throws, which the empty catch
     * absorbs, so calling this for an unknown or already removed slot has no effect.
     */
    public void destroyAd(ad.lib.mediation.model.AdSlot context) {
        try {
            int id = context.getAdId();
            MMFullScreenInterstitialAd mm = this.interstitialAds.get(id);
            // Removed before onDestroy so the map stops holding the ad even if destroying it
            // throws.
            this.interstitialAds.remove(id);
            mm.onDestroy();
        } catch (Exception ignored) {
        }

    }

    public void loadAd(ad.lib.mediation.model.AdSlot slot) {
        String prefix = HexDecryptUtils.decrypt(new byte[]{}, 112);
        int id = slot.getAdId();
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 55), prefix + id);
        // A current activity is required because it goes into the config; without one the slot
        // gets an error report and no SDK ad object is created.
        Activity activity = ad.lib.core.app.context.AppHolder.getInstance().getCurrentActivity();
        if (activity == null) {
            Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 143));
            slot.reportError(HexDecryptUtils.decrypt(new byte[]{}, 208), HexDecryptUtils.decrypt(new byte[]{}, 181), "", "");
        } else {
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.setInsertActivity(activity);
            // orientation 0 means landscape
            if ((ad.lib.core.app.config.GameConfig.getInstance().getOrientation() != 0 ? 0 : 1) != 0) {
                adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                adConfig.imageHeight = 1080;
                adConfig.imageWidth = 1920;
                adConfig.viewWidth = 1920;
                adConfig.viewHeight = 1080;
            } else {
                adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.viewWidth = 1080;
                adConfig.viewHeight = 1920;
            }

            // The ad object is built on the application context with the slot's tag id, and the
            // activity reaches the SDK only through the config; onCreate is called before load.
            MMAdFullScreenInterstitial fullScreenInterstitialAd = new MMAdFullScreenInterstitial(ad.lib.core.app.context.AppHolder.getInstance().getApplication(), slot.getTagId());
            fullScreenInterstitialAd.onCreate();
            fullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    String prefix = HexDecryptUtils.decrypt(new byte[]{}, 223);
                    int id = slot.getAdId();
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 42), prefix + id);
                    // Stored under getAdId so showAd and destroyAd can find this ad, then success
                    // and finished are reported to the slot in that order.
                    ActivityTracker.this.interstitialAds.put(slot.getAdId(), mmFullScreenInterstitialAd);
                    slot.onLoadSuccess();
                    slot.onLoadFinished();
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    String prefix = HexDecryptUtils.decrypt(new byte[]{}, 156);
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 208), prefix + mmAdError.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 151) + mmAdError.toString() + Base64DecryptUtils.decrypt(new byte[]{}, 103) + mmAdError.errorMessage);
                    // The slot receives the SDK error code converted to a string, plus a message
                    // joining the external error code and the error message.
                    slot.onLoadFailed(HexDecryptUtils.decrypt(new byte[]{}, 195), "", mmAdError.errorCode + "", HexDecryptUtils.decrypt(new byte[]{}, 102) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 144) + mmAdError.errorMessage);
                }
            });
        }
    }

    public void showAd(ad.lib.mediation.model.AdSlot slot, ad.lib.mediation.model.AdHost activity) {
        String prefix = HexDecryptUtils.decrypt(new byte[]{}, 50);
        int id = slot.getAdId();
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 158), prefix + id);
        // Looked up before the activity check; null here means no successful load is stored for
        // this id, which sends the call to the final else branch.
        MMFullScreenInterstitialAd mm = this.interstitialAds.get(slot.getAdId());
        if (activity.getActivity() == null) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 61));
            slot.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 216), "", "");
        } else if (mm != null && activity.getActivity() != null) {
            // Cleared so onAdClosed can tell whether this particular show ever reached onAdShown.
            this.shown = false;
            mm.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 54));
                    slot.onClicked();
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    String prefix = HexDecryptUtils.decrypt(new byte[]{}, 142);
                    int id = slot.getAdId();
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 84), prefix + id);
                    ActivityTracker.this.shown = true;
                    slot.onShown();
                    ad.lib.mediation.report.stats.ShowRecorder.record(slot);
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                    String prefix = Base64DecryptUtils.decrypt(new byte[]{}, 146);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 21), prefix + i + HexDecryptUtils.decrypt(new byte[]{}, 109) + s);
                    // After a render failure the ad is reported, dropped from the map and
                    // destroyed, so a later showAd for this id falls into the no-ad branch until
                    // loadAd succeeds again.
                    slot.reportError(HexDecryptUtils.decrypt(new byte[]{}, 132), "", i + "", s);
                    ActivityTracker.this.interstitialAds.remove(slot.getAdId());
                    mmFullScreenInterstitialAd.onDestroy();
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 34));
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 58));
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 156));
                    // onAdFinished is reported only if onAdShown ran for this show; onClosed is
                    // reported either way, and then the ad is removed and destroyed.
                    if (ActivityTracker.this.shown) {
                        slot.onAdFinished();
                    }

                    slot.onClosed();
                    ActivityTracker.this.interstitialAds.remove(slot.getAdId());
                    mmFullScreenInterstitialAd.onDestroy();
                }
            });
            // The show runs 500 ms later through TaskRunner, and getActivity() is read again at
            // that moment instead of reusing the instance checked above.
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mm.showAd(activity.getActivity());
                }
            }, 500L);
        } else {
            // Reached only when the host has an activity but no loaded ad is stored for this id.
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 189));
            slot.reportError(HexDecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 65), "", "");
        }
    }

    /**
     * A null slot is ignored; otherwise the slot gets onClosed, any ad stored for its id is
     * destroyed, and the slot is removed from AdManager by its slot key.
     */
    public void release(ad.lib.mediation.model.AdSlot slot) {
        if (slot != null) {
            slot.onClosed();
            MMFullScreenInterstitialAd mm = this.interstitialAds.get(slot.getAdId());
            if (mm != null) {
                mm.onDestroy();
            }

            ad.lib.mediation.model.AdManager.getInstance().removeSlot(slot.getSlotKey());
        }

    }

    /**
     * Returns true whatever arguments are passed, including none.
     */
    public boolean isEnabled(String... arg) {
        return true;
    }

    /**
     * These static helpers read or write the fields of the given tracker; setShown returns the
     * value it has just assigned.
     */
    public static boolean isShown(ActivityTracker activityTracker) {
        return activityTracker.shown;
    }

    public static SparseArray getInterstitialAds(ActivityTracker activityTracker) {
        return activityTracker.interstitialAds;
    }

    public static boolean setShown(ActivityTracker activityTracker, boolean value) {
        return activityTracker.shown = value;
    }
}
