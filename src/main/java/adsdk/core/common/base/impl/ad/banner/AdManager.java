/*
 * Manages one banner ad slot inside a host container. onRenderStart stores the activity, ad,
 * container, scale and listener, then posts creation of a BannerAdView2 to a main-looper handler.
 * The view reports back through the BannerViewListener methods: on onShow the view is attached,
 * scaled and sized for landscape, and a VisibilityWatcherView plus a ViewExposureChecker are set
 * up so exposure reports a VIEW event and calls the listener. onLoadBanner swaps in a new ad with
 * a slide animation and needs addPageCallback and bannerView from an earlier onRenderStart.
 * Closing reports CLOSE, notifies and drops the listener, and clears the container.
 */
package adsdk.core.common.base.impl.ad.banner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.banner.BannerAdView2;
import widget.ad.base.core.impl.visibility.VisibilityWatcherView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.core.common.base.impl.analytics.AdEntry;
import adsdk.internal.core.base.common.model.HttpResponse;
import renbezo.sdk.internal.core.module.click.ClickHandler;
import renbezo.sdk.internal.core.module.exposure.ViewExposureChecker;
import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.AdHolder2;
import adsdk.core.common.base.impl.utils.Logger2;
import sdk.core.internal.common.support.utils.device.DeviceUtils;
import renbezo.sdk.internal.core.module.util.analytics.AdReporter;

public class AdManager implements BannerAdView2.BannerViewListener, VisibilityWatcherView.VisibilityListener {

    public Activity application; //展示广告的 Activity
    public Context appContext;
    public Handler handler;
    /**
     * Reporter for the CLICK, CLOSE and VIEW events of the current ad.
     */
    public AdEntry<BaseAdInfo> allowedKeys;
    public BannerAdView2 bannerView;/*当前展示的横幅广告视图*/
    public BaseAdInfo adInfo;
    /**
     * Exposure check runnable that onPause, onResume and onCloseInternal take off or put back on
     * the handler; a new one is built on each onShow.
     */
    public ViewExposureChecker closeButton;/*曝光检测任务*/
    public BannerAd.BannerInteractionListener listener;
    public VisibilityWatcherView adView;/*可见性监听视图*/
    /**
     * Host container, null until onRenderStart gets a non-null ad.
     */
    public ViewGroup addPageCallback;
    /**
     * Scale factor applied to the banner root; onBannerAttached clamps it to the range 0.01 to 1.
     */
    public float iconView;
    /**
     * Set when rendering starts and passed to AdReporter with the show and failure reports.
     */
    public long startTime = 0;
    /**
     * Decides whether a click is accepted and handles it; onCloseInternal releases it.
     */
    public ClickHandler<BaseAdInfo> ConfigDecoder;
    /**
     * False for the first render. onLoadBanner sets it to true, so every later attach slides the
     * new view in instead of replacing the old one at once.
     */
    public boolean backgroundView;

    public AdManager(Context context, AdEntry<BaseAdInfo> entry) {
        this.appContext = context.getApplicationContext();
        this.allowedKeys = entry;
        // Handler bound to the main looper, so posted view work runs on the UI thread whatever
        // thread calls in.
        this.handler = new Handler(Looper.getMainLooper());
        this.ConfigDecoder = new ClickHandler<>(this.appContext, entry);
    }

    /**
     * 在已有的横幅视图上加载新的广告
     */
    public void onLoadBanner(BaseAdInfo ad) {
        Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 219));
        // 验证 addPageCallback、ad 和 bannerView 是否有效
        if (addPageCallback == null || ad == null || bannerView == null) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 248), new StringBuilder().append(HexDecryptUtils.decrypt(new byte[]{}, 19)).append(addPageCallback == null).append(Base64DecryptUtils.decrypt(new byte[]{}, 185)).append(ad == null).append(Base64DecryptUtils.decrypt(new byte[]{}, 44)).append(bannerView == null).toString());
            // Returns without telling the listener; onRenderStart must have stored the container
            // and its posted runnable must have created bannerView first.
            return;
        }
        // 在主线程执行UI操作
        handler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    // Set before bind, so when this view reports onShow, onBannerAttached takes
                    // the animated path.
                    backgroundView = true;
                    // bannerView still points to the old view here; it is replaced only when the
                    // slide animation ends or is cancelled.
                    BannerAdView2 bannerAdView = new BannerAdView2(appContext);
                    bannerAdView.setViewListener(AdManager.this);
                    bannerAdView.bind(application,ad);

                    // adInfo changes only after bind returns; if bind throws, onLoadFailed reports
                    // against the previous ad.
                    adInfo = ad;
                }catch (Exception e) {
                    Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 130), e);
                    onLoadFailed();

                }
            }
        });
    }

    // 广告加载失败
    @Override
    public void onLoadFailed() {
        Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 132));
        AdReporter.report(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 95), startTime, Base64DecryptUtils.decrypt(new byte[]{}, 66));

        // Every failure routed here is reported as ERROR_3000, and the listener is kept, unlike in
        // notifyRenderFailed.
        if (listener != null) {
            listener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    // 广告渲染成功
    @Override
    public void onShow(BannerAdView2 bannerAd) {
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 16));
        // Reports the render before the view is attached, using the startTime from onRenderStart.
        AdReporter.report(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 39), startTime, "");

        if (addPageCallback != null) {
            onBannerAttached(bannerAd);
            // Any watcher already in the container is removed, so only the fresh one below stays.
            adView = getAdView(addPageCallback);
            if (adView != null) {
                addPageCallback.removeView(adView);
            }
            adView = new VisibilityWatcherView(addPageCallback);
            // The checker is not posted here; exposure checking starts only when onResume posts
            // it.
            closeButton = new ViewExposureChecker(handler, addPageCallback, new ViewExposureChecker.Listener() {
                @Override
                public void onAdShow() {
                    onViewed();
                }
            });
            // Registers this manager as the watcher's listener.
            adView.setOnShownListener(this);
            addPageCallback.addView(adView);
        }

        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    // 渲染失败通知
    public final void notifyRenderFailed(int code, String message) {
        String msg = new StringBuilder().append(HexDecryptUtils.decrypt(new byte[]{}, 12)).append(code).append(Base64DecryptUtils.decrypt(new byte[]{}, 108)).append(message).toString();
        Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 255), msg);
        if (listener != null) {
            listener.onRenderFail(code, message);
            // Cleared so the failed render gets no further callbacks such as onAdDismiss.
            listener = null;
        }
    }

    // 点击广告
    @Override
    public void onClick(View view, HttpResponse clickInfo) {
        ClickAreaType clickAreaType = AdHolder2.getClickArea(view);
        // A rejected click is dropped without any report or listener call.
        if (!ConfigDecoder.canClick(adInfo, clickAreaType)) return;
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 18));
        allowedKeys.report(AdEvent.CLICK, adInfo, clickInfo);
        ConfigDecoder.onClick(adInfo, clickAreaType);
        onAdClickInternal();
    }

    // 关闭广告
    @Override
    public void onClose() {
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 165));
        // Close is reported with no click info; dismissal runs before cleanup, so the listener
        // gets onAdDismiss before the views are removed.
        allowedKeys.report(AdEvent.CLOSE, adInfo, null);
        onDismissInternal();
        onCloseInternal();
    }

    // 暂停曝光检测
    @Override
    public void onPause() {
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 22));
        if (closeButton != null) {
            // Takes the pending exposure check off the handler while the ad is not visible.
            handler.removeCallbacks(closeButton);
        }
    }

    // 恢复曝光检测
    @Override
    public void onResume() {
        Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 244));
        if (closeButton != null) {
            // Removing before posting keeps at most one copy of the check queued.
            handler.removeCallbacks(closeButton);
            handler.post(closeButton);
        }
    }

    // 新旧广告视图的切换平移动画
    public final void onBannerViewReady(BannerAdView2 bannerAdView) {
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 251), Base64DecryptUtils.decrypt(new byte[]{}, 51));
        if(bannerView == null){
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 93));
            // With no old view there is nothing to animate away, so the new view keeps the offset
            // set in onBannerAttached.
            return;
        }
        int screenWidth = DeviceUtils.getScreenWidth(this.appContext);
        // The old view moves from its current offset to the left edge minus one screen width, and
        // the new one from one screen width to 0; with a 1080 px screen the old goes 0 to -1080
        // while the new goes 1080 to 0.
        float[] f = {bannerView.getTranslationX(), -screenWidth};
        final ObjectAnimator animatorLeftView = ObjectAnimator.ofFloat(bannerView, Base64DecryptUtils.decrypt(new byte[]{}, 215), f);

        float[] f1 = {screenWidth, 0};
        final ObjectAnimator animatorRightView = ObjectAnimator.ofFloat(bannerAdView, HexDecryptUtils.decrypt(new byte[]{}, 184), f1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorLeftView, animatorRightView);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the slide ends the old view is released and the new one becomes
                // bannerView.
                if (bannerView != null) {
                    bannerView.release();
                }
                bannerView = bannerAdView;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel the new view is adopted, but the old view is not released.
                bannerView = bannerAdView;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    // 获取渲染容器
    public ViewGroup getContainer() {
        return addPageCallback;
    }

    // 开始渲染广告
    public void onRenderStart(Activity application, final BaseAdInfo adInfo, ViewGroup addPageCallback, float iconView, BannerAd.BannerInteractionListener listener) {
        // Timed from before the null check, so a failure is also measured from this call.
        startTime = System.currentTimeMillis();
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 204));
        this.adInfo = adInfo;
        this.application = application;
        this.listener = listener;
        // A null ad fails with ERROR_2001, clears the listener and leaves the container unset.
        if (adInfo == null) {
            notifyRenderFailed(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 244));
            return;
        }
        adInfo.setLaunchActivity(application);
        this.iconView = iconView;
        this.addPageCallback = addPageCallback;
        // bannerView is assigned inside this posted runnable, so it stays null until the main
        // thread runs it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 76));
                    bannerView = new BannerAdView2(appContext);
                    bannerView.setViewListener(AdManager.this);
                    bannerView.bind(application, adInfo);
                } catch (Exception e) {
                    Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 123), Base64DecryptUtils.decrypt(new byte[]{}, 222), e);
                    onLoadFailed();
                }
            }
        });
    }

    public final void onBannerAttached(BannerAdView2 bannerAdView) {
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 244));
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl.gravity = Gravity.CENTER_HORIZONTAL;

        // On the first render the container is emptied and the view is added with no animation.
        if (!backgroundView) {
            addPageCallback.removeAllViews();
            addPageCallback.addView(bannerAdView, fl);
        } else {
            // 新视图先放在屏幕右侧, 再平移进入
            bannerAdView.setTranslationX(DeviceUtils.getScreenWidth(this.appContext));
            addPageCallback.removeAllViews();
            addPageCallback.addView(bannerAdView,fl);
            onBannerViewReady(bannerAdView);
        }
        onBannerScale(bannerAdView);
        // Clamps the scale: -0.5 becomes 0.01, 1.5 becomes 1.0, and 0.8 or 0 stays as it is.
        BigDecimal scale = BigDecimal.valueOf(this.iconView);
        BigDecimal min = BigDecimal.valueOf(0.0);
        BigDecimal max = BigDecimal.valueOf(1.0);
        if(scale.compareTo(min) < 0) {
            this.iconView = 0.01f;
        }

        if(scale.compareTo(max) > 0) {
            this.iconView = 1.0f;
        }

        if(bannerAdView.getBannerRoot() != null) {
            bannerAdView.getBannerRoot().setScaleX(this.iconView);
            bannerAdView.getBannerRoot().setScaleY(this.iconView);
        }
    }

    /**
     * 横屏时调整广告宽度和下载按钮边距
     */
    public final void onBannerScale(BannerAdView2 bannerAdView) {
        // The landscape sizing applies only to templates other than TEMPLATE_1.
        if (BannerAdTemplateType.typeOf(adInfo) != BannerAdTemplateType.TEMPLATE_1) {
            if (this.application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Hidden until the posted runnable runs after layout, when getWidth returns the
                // measured width.
                bannerAdView.setVisibility(View.INVISIBLE);
                bannerAdView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The width limits are 1560/2340 and 1080/2340 of the screen width; a 2340
                        // px screen gives a maximum of 1560 and a minimum of 1080 (integer
                        // division).
                        int maxWidth = (1560 * DeviceUtils.getScreenWidth(application)) / 2340;
                        int minWidth = (1080 * DeviceUtils.getScreenWidth(application)) / 2340;
                        TextView downLoadView = bannerAdView.getDownLoadView();
                        if (downLoadView != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downLoadView.getLayoutParams();
                            // The left margin is interpolated from 7.3dp at minWidth to 12.4dp at
                            // maxWidth, using the width before clamping; with a 2340 px screen and
                            // a width of 1320 it is 7.3dp plus half of 5.1dp, in integer pixels.
                            layoutParams.leftMargin = DeviceUtils.dipToPx(bannerAdView.getContext(), 7.3f) + (DeviceUtils.dipToPx(bannerAdView.getContext(), 5.1f) * (bannerAdView.getWidth() - minWidth) / (maxWidth - minWidth));
                            layoutParams.rightMargin = DeviceUtils.dipToPx(bannerAdView.getContext(), 10.9f);
                            downLoadView.setLayoutParams(layoutParams);
                        }

                        ViewGroup.LayoutParams layoutParams = bannerAdView.getLayoutParams();
                        // Width is clamped into [minWidth, maxWidth]; a width already inside that
                        // range keeps its layout width.
                        if (bannerAdView.getWidth() > maxWidth) {
                            layoutParams.width = maxWidth;
                        } else if (bannerAdView.getWidth() < minWidth) {
                            layoutParams.width = minWidth;
                        }
                        bannerAdView.setLayoutParams(layoutParams);
                        bannerAdView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * 在容器中查找可见性监听视图
     */
    public VisibilityWatcherView getAdView(ViewGroup addPageCallback) {
        // Returns the first VisibilityWatcherView child, or null if the container has none.
        for (int index = 0; index < addPageCallback.getChildCount(); index++) {
            View child = addPageCallback.getChildAt(index);
            if (child instanceof VisibilityWatcherView) {
                return (VisibilityWatcherView) child;
            }
        }
        return null;
    }

    // 广告曝光
    public final void onViewed() {
        Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 65), Base64DecryptUtils.decrypt(new byte[]{}, 151));
        // Reports VIEW each time the exposure checker fires, then notifies the listener, which is
        // kept.
        allowedKeys.report(AdEvent.VIEW, adInfo);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * 用户点击广告
     */
    public final void onAdClickInternal() {
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 155));
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * 释放广告视图
     */
    public void onCloseInternal() {
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 67), HexDecryptUtils.decrypt(new byte[]{}, 92));
        // Stops exposure checks, empties the container and releases the click handler; bannerView
        // becomes null, so onLoadBanner returns early until onRenderStart runs again.
        if(closeButton != null) {
            handler.removeCallbacks(closeButton);
        }

        if (addPageCallback != null) {
            addPageCallback.removeAllViews();
        }

        ConfigDecoder.release();
        bannerView = null;
    }

    /**
     * 广告被关闭
     */
    public final void onDismissInternal() {
        Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 35));
        if (listener != null) {
            listener.onAdDismiss();
            // Dropped after dismissal, so later callbacks on this manager reach no listener.
            listener = null;
        }
    }
}
