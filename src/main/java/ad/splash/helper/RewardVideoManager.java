/*
 * Wraps the mediation SDK's rewarded-video ads. loadAd builds an MMAdConfig sized for the current
 * orientation, loads an ad and caches it under the AdInfo id. showAd later looks that ad up,
 * attaches an interaction listener and shows it on the top activity. The shared rewarded flag is
 * cleared when a show starts and set by the reward or completion callbacks; removeAd reads it on
 * close to record success or a show error, saves the AdInfo and drops the cache entry. A load for
 * an id must therefore complete before showAd is called for it.
 */
package ad.splash.helper;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.core.common.base.activity.ActivityManager;
import ad.core.common.base.config.AspectRatioConfig;
import ad.core.common.util.log.Logger;
import ad.core.slot.model.AdInfo;
import ad.core.slot.model.IVideoSlotHolder;
import ad.core.slot.show.watch.AdShowWatcher;

public class RewardVideoManager {
    public String tag = HexDecryptUtils.decrypt(new byte[]{}, 1);
    /**
     * Shared by every ad this manager shows: reset to false in showAd before each show and read by
     * removeAd when the ad closes.
     */
    public boolean rewarded;
    /**
     * Loaded ads keyed by AdInfo.getId(). destroyAd can leave an id mapped to null, which showAd
     * handles the same way as a missing ad.
     */
    public HashMap<Integer, MMRewardVideoAd> adCache = new HashMap<>();

    /**
     * Starts an asynchronous load whose result arrives only through the listener, which either
     * caches the ad and notifies adInfo or records a load error. Without a current activity it
     * records a show error and returns without loading.
     */
    public void loadAd(AdInfo adInfo) {
        final Activity activity = ActivityManager.getInstance().getActivity();
        if (activity == null) {
            String err = tag + Base64DecryptUtils.decrypt(new byte[]{}, 180);
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 58), err);
            adInfo.setShowError(Base64DecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 199), "", "");
            return;
        }
        // The SDK object is built on the application context, while the activity itself is passed
        // to the config as the reward video activity.
        final MMAdRewardVideo adRewardVideo = new MMAdRewardVideo(activity.getApplication(), adInfo.getAppId());
        String log = tag + Base64DecryptUtils.decrypt(new byte[]{}, 74);
        Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 153), log);
        // These portrait defaults are overwritten by the orientation branch below, which sets both
        // image and view sizes in each case.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.setRewardVideoActivity(activity);
        adConfig.rewardCount = 5;
        adConfig.rewardName = HexDecryptUtils.decrypt(new byte[]{}, 238);
        adConfig.userId = HexDecryptUtils.decrypt(new byte[]{}, 185);
        // Orientation 0 selects landscape. For example, 0 gives a horizontal video with 1920x1080
        // image and view sizes, and any other value gives a vertical video with 1080x1920.
        boolean isHorizontalScreen = AspectRatioConfig.getInstance().getOrientation() == 0;
        if (isHorizontalScreen) {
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
        adRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            /**
             * @param mmAdError     Load error
             */
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                String err = tag + Base64DecryptUtils.decrypt(new byte[]{}, 148) + mmAdError.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 148) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 245) + mmAdError.errorMessage;
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 124), err);
                // The SDK error code is passed as the code argument, and the external code and
                // message are joined into the detail argument.
                adInfo.setLoadError(Base64DecryptUtils.decrypt(new byte[]{}, 28), "", mmAdError.errorCode + "", Base64DecryptUtils.decrypt(new byte[]{}, 171) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 26) + mmAdError.errorMessage);
            }

            /**
             * @param rewardVideoAd Load successful ad objects
             */
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                String log = tag + Base64DecryptUtils.decrypt(new byte[]{}, 90);
                Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 65), log);
                // The ad is cached before onLoadSuccess and notifyLoaded run, so anything started
                // from those calls already finds it. A second load for the same id replaces the
                // earlier map entry.
                adCache.put(adInfo.getId(), rewardVideoAd);
                adInfo.onLoadSuccess();
                adInfo.notifyLoaded();
            }
        });
    }

    /**
     * Uses the top activity, not the one from load time. The activity check comes before the
     * null-ad check, so a missing activity is reported even when no ad is cached.
     */
    public void showAd(AdInfo adInfo, final IVideoSlotHolder holder) {
        MMRewardVideoAd ad = adCache.get(adInfo.getId());
        final Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity == null) {
            String err = tag + Base64DecryptUtils.decrypt(new byte[]{}, 55);
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 206), err);
            adInfo.setShowError(Base64DecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 44), "", "");
            return;
        }
        if (ad != null) {
            // Cleared before the listener is attached so that a reward from an earlier show is not
            // counted for this one.
            rewarded = false;
            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    String log = tag + Base64DecryptUtils.decrypt(new byte[]{}, 102);
                    Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 160), log);
                    adInfo.onShow();
                    // AdShowWatcher receives the AdInfo only once the SDK confirms the ad is on
                    // screen.
                    AdShowWatcher.watch(adInfo);
                }

                /**
                 * @param mmAdError     Show error
                 */
                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    String err = tag + Base64DecryptUtils.decrypt(new byte[]{}, 113) + mmAdError.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 115) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 111) + mmAdError.errorMessage;
                    Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 145), err);
                    adInfo.setShowError(HexDecryptUtils.decrypt(new byte[]{}, 139), "", mmAdError.errorCode + "", HexDecryptUtils.decrypt(new byte[]{}, 252) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 164) + mmAdError.errorMessage);
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    String log = tag + HexDecryptUtils.decrypt(new byte[]{}, 5);
                    Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 134), log);
                    // Closing is where the outcome is settled: removeAd reads rewarded, saves
                    // adInfo and drops the cache entry. The skip and error callbacks do not touch
                    // the cache.
                    removeAd(adInfo);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    String log = tag + HexDecryptUtils.decrypt(new byte[]{}, 62);
                    Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 4), log);
                    adInfo.onClick();
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    String log = tag + Base64DecryptUtils.decrypt(new byte[]{}, 112);
                    Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 156), log);
                    // Either this reward callback or full completion sets rewarded. A skip sets
                    // nothing, so the flag stays false unless a reward already arrived.
                    rewarded = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    String log = tag + Base64DecryptUtils.decrypt(new byte[]{}, 195);
                    Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 58), log);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    String log = tag + Base64DecryptUtils.decrypt(new byte[]{}, 187);
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 166), log);
                    rewarded = true;
                }
            });
            // The outcome is reported later through the listener above, not by this call.
            ad.showAd(activity);
        } else {
            String err = tag + Base64DecryptUtils.decrypt(new byte[]{}, 126);
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 204), err);
            adInfo.setShowError(Base64DecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 86), "", "");
        }
    }

    /**
     * Releases the SDK ad for adInfo's id. The key is set to null rather than removed, so a later
     * showAd finds null and records a show error. Any exception, including one from destroy or a
     * null adInfo, is caught and ignored.
     */
    public void destroyAd(AdInfo adInfo) {
        try {
            int key = adInfo.getId();
            MMRewardVideoAd ad = adCache.get(key);
            if (ad != null) {
                adCache.put(key, null);
                ad.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Settles a finished show. If rewarded is true, adInfo is marked successful; otherwise a show
     * error is recorded. For example, a user who skips before any reward callback closes with
     * rewarded false. In both cases adInfo is saved and its entry is removed. A null adInfo is
     * ignored.
     */
    public void removeAd(AdInfo adInfo) {
        if (adInfo != null) {
            if (rewarded) {
                adInfo.setSuccess();
            } else {
                adInfo.setShowError(HexDecryptUtils.decrypt(new byte[]{}, 234), Base64DecryptUtils.decrypt(new byte[]{}, 198), "", "");
            }
            String log = tag + HexDecryptUtils.decrypt(new byte[]{}, 5) + rewarded;
            Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 11), log);
            adInfo.save();
            if (adCache != null && adCache.size() > 0) {
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> it = adCache.entrySet().iterator();
                while (it.hasNext()) {
                    // Matching entries are removed through the iterator, which allows deleting
                    // from the HashMap while walking it without a ConcurrentModificationException.
                    if (it.next().getKey() == adInfo.getId()) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Reports support for any arguments; the parameters are never inspected.
     */
    public boolean isSupported(String... params) {
        return true;
    }
}
