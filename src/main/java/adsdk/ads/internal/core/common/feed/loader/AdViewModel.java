/*
 * Loads one feed ad, caches its image and video assets and reports progress to a FeedLoadListener.
 * loadAd sends a request through AdRequestManager, and the first ad returned is stored.
 * onAdRequestSuccess then fires, and cacheAssets either reuses local cache paths or starts
 * downloads through the shared AdHolder2. Two flags record image and video readiness, and
 * whichever path sets the last one, cacheAssets or the HttpResponse callback, calls tryFinish,
 * which posts onAdResourceCached to the main thread. A failed download of either asset posts
 * onAdLoadFailed instead. The banner methods hand the stored ad to DeviceInfoJson, and that ad is
 * null until a load succeeds.
 */
package adsdk.ads.internal.core.common.feed.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import adsdk.ads.internal.core.common.server.AdHolder;
import app.sdk.core.ads.feed.cache.disk.Placeholder;
import adsdk.core.internal.impl.base.cache.download.AdHolder2;
import adsdk.ads.internal.core.common.server.model.AdRequest;
import adsdk.ads.internal.core.common.server.request.AdRequestManager;
import adsdk.ads.internal.core.common.util.Logger;
import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;
import renbezo.sdk.internal.core.module.template.feed.DeviceInfoJson;
import adsdk.ads.internal.core.common.util.error.AdError;

public class AdViewModel {
    /**
     * Download and cache holder from Placeholder.getInstance(), used both to look up local paths
     * and to start downloads.
     */
    public AdHolder2 defaultUrl;

    /**
     * Ad currently being cached, set by setInfo; the listener callbacks compare URLs against it.
     */
    public BaseAdInfo dialog;

    public DeviceInfoJson timer;

    public FeedAd.FeedLoadListener application;

    /**
     * Listener registered on defaultUrl while a download is pending; null when none is registered,
     * so at most one is added per load.
     */
    public HttpResponse cacheListener;

    /**
     * True once the image is available locally or the ad has no image URL.
     */
    public boolean deviceUuid = false;

    /**
     * True once the video is available locally or the ad is not a video ad.
     */
    public boolean bannerView = false;

    public class HttpResponse implements AdHolder2.Listener {
        @Override
        public void onFailed(String urlStr) {
            String content = HexDecryptUtils.decrypt(new byte[]{}, 133) + urlStr;
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 52), content);
            if (dialog != null) {
                // The holder reports every URL it loads, so failures for URLs that are not this
                // ad's image or video are ignored.
                if (TextUtils.equals(urlStr, dialog.getAssetImageUrl()) || TextUtils.equals(urlStr, dialog.getVideoUrl())) {
                    setLoadError(new AdError(MimoAdError.ERROR_3000));
                    // Detaching here keeps a later callback from reporting the same load again.
                    defaultUrl.removeListener(this);
                    cacheListener = null;
                }
            }
        }

        @Override
        public void onLoaded(String urlStr) {
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 31), new Object[]{});
            // A load for a URL that is neither asset changes no flag, and the tryFinish call below
            // then does nothing unless both flags were already set.
            if (dialog != null) {
                if (TextUtils.equals(urlStr, dialog.getAssetImageUrl())) {
                    deviceUuid = true;
                    dialog.setImgLocalPath(defaultUrl.getLocalPath(urlStr, dialog.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(urlStr, dialog.getVideoUrl())) {
                    bannerView = true;
                    dialog.setVideoLocalPath(defaultUrl.getLocalPath(urlStr, dialog.isUseMsaDiskLruCache()));
                }
            }
            tryFinish();
        }
    }

    public AdViewModel() {
        this.defaultUrl = Placeholder.getInstance();
        this.timer = new DeviceInfoJson();
    }

    /**
     * 加载广告数据
     * */
    public void loadAd(String adUnitId, FeedAd.FeedLoadListener listener) {
        Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 91), new Object[]{});
        application = listener;
        // Both readiness flags are reset so that a previous ad's state cannot complete this load
        // early.
        deviceUuid = false;
        bannerView = false;

        final AdRequest model = new AdRequest();
        model.flags = 1;
        model.timer = adUnitId;
        model.dialog = String.valueOf(0);
        model.cacheListener = new AdHolder() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> infos) {
                // 处理 AD 数据
                if (infos != null && infos.size() > 0) {
                    // Only the first ad in the list is used; an empty list and a null first entry
                    // are both reported as ERROR_2001.
                    BaseAdInfo info = infos.get(0);
                    if (info == null) {
                        // 广告数据为空
                        notifyFailed(new AdError(MimoAdError.ERROR_2001));
                    } else {
                        Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 134));
                        setInfo(info);
                    }
                } else {
                    // fail here
                    notifyFailed(new AdError(MimoAdError.ERROR_2001));
                }
            }

            @Override
            public void onError(AdError error) {
                String json = Base64DecryptUtils.decrypt(new byte[]{}, 219) + error.getCode();
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 32), json);

                notifyFailed(error);
            }
        };
        // The result arrives later through the AdHolder callback above; loadAd itself returns at
        // once.
        AdRequestManager.getInstance().request(model);
    }

    /**
     * 设置 banner
     * */
    public void showBanner(Activity activity, ViewGroup bannerContainer,
                           FeedAd.FeedInteractionListener listener) {
        // Uses the ad stored by setInfo, so calling this before a successful load passes null.
        timer.bannerView(activity, bannerContainer, dialog, listener);
    }

    /**
     * 清除 banner
     * */
    public void destroyBanner() {
        if (this.timer != null) {
            this.timer.destroy();
        }
    }

    /**
     * 获取 Banner
     * */
    public View bannerView() {
        if (timer != null) {
            return timer.createView(dialog);
        }
        return null;
    }

    public void setBannerDisplayed(boolean bannerDisplayed) {
        timer.addPageCallback(bannerDisplayed);
    }

    public final void setInfo(BaseAdInfo info) {
        dialog = info;
        // The request success is reported on the calling thread before any asset work, while the
        // cached event is always posted to the main thread.
        postCacheTaskLocal();
        cacheAssets(info);
    }

    /**
     * 下载任务
     * */
    public final void cacheAssets(BaseAdInfo info) {
        // Download assetImageUrl
        String assetImageUrl = info.getAssetImageUrl();
        // An empty image URL counts as ready at once, since there is nothing to download.
        if (!TextUtils.isEmpty(assetImageUrl)) {
            String asset_localPath = defaultUrl.getLocalPath(assetImageUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(asset_localPath)) {
                Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 27), new Object[]{});
                downloadAsset(assetImageUrl, info.isUseMsaDiskLruCache());
            } else {
                Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 146), new Object[]{});
                info.setImgLocalPath(asset_localPath);
                deviceUuid = true;
            }
        } else {
            // With a cached image, the flag is set here and no listener is registered for it.
            deviceUuid = true;
        }

        // Download Video
        if (info.isVideoAd()) {
            // Same lookup as for the image; a non-video ad marks the video as ready without a
            // lookup.
            String videoUrl = info.getVideoUrl();
            String asset_adv = defaultUrl.getLocalPath(videoUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(asset_adv)) {
                Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 173), new Object[]{});
                downloadAsset(videoUrl, info.isUseMsaDiskLruCache());
            } else {
                Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 80), new Object[]{});
                info.setVideoLocalPath(asset_adv);
                bannerView = true;
            }
        } else {
            bannerView = true;
        }

        // For example, an image-only ad whose image is already cached sets both flags in this
        // method, so this call posts the cached event directly. If the image still has to be
        // downloaded, this call does nothing and onLoaded finishes later.
        tryFinish();
    }

    public final void postCacheTask() {
        final AdViewModel model = this;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                model.notifyCached();
            }
        });
    }

    public final void postCacheTaskLocal() {
        if (application != null) {
            application.onAdRequestSuccess();
        }
    }

    public final void downloadAsset(String url, boolean allow) {
        // The image and the video share one listener, so a second download does not add another
        // one.
        if (cacheListener == null) {
            cacheListener = new HttpResponse();
            defaultUrl.addListener(cacheListener);
        }

        defaultUrl.load(url, allow);
    }

    // Reports the resources as cached once both the image and the video are ready.
    public final void tryFinish() {
        // Both flags must be true, so an ad needing two downloads completes only after the second
        // onLoaded.
        if (deviceUuid && bannerView) {
            postCacheTask();
            // The listener is removed once both assets are ready, so later loads on the shared
            // holder do not call back into this model.
            defaultUrl.removeListener(cacheListener);
            cacheListener = null;
        }
    }

    public final void setLoadError(AdError error) {
        // Failures from download callbacks are moved to the main thread, which matches the
        // delivery of the cached event.
        final AdError model = error;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyFailed(model);
            }
        });
    }

    public final void notifyFailed(AdError error) {
        // Callbacks are skipped when no listener was given to loadAd.
        if (application != null) {
            application.onAdLoadFailed(error.getCode(), error.getMessage());
        }
    }

    public final void notifyCached() {
        if (application != null) {
            application.onAdResourceCached();
        }
    }
}
