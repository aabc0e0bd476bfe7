package adsdk.core.ad.base.common.nativead.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.ad.base.common.AdActionHandler;
import adsdk.core.ad.base.common.analytics.AdEventTracker;
import adsdk.core.ad.base.common.lifecycle.ActivityTracker;
import adsdk.core.ad.base.common.utils.ContextHolder;
import adsdk.core.ad.base.common.utils.Logger;
import adsdk.core.ad.base.common.view.ViewExposureChecker;

public class AdManager {
    public ViewExposureChecker exposureChecker;
    public View adView;
    public BaseAdInfo adInfo;
    public NativeAd.NativeAdInteractionListener interactionListener;
    public AdEventTracker<BaseAdInfo> eventTracker;
    public AdActionHandler<BaseAdInfo> actionHandler;
    public Handler handler;

    public AdManager() {
        Context context = ContextHolder.getContext();
        AdEventTracker<BaseAdInfo> tracker = eventTracker = new AdEventTracker<>(context,
                Base64DecryptUtils.decrypt(new byte[]{}, 87));
        actionHandler = new AdActionHandler<>(context, tracker);
        handler = new Handler(Looper.getMainLooper());
    }

    public final void bindClickListener() {
        View view = adView;
        if (view == null) {
            return;
        }
        view.requestFocus();
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackAdEvent(AdEvent.CLICK);
                actionHandler.handleClick(adInfo);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });
    }

    public void destroy() {
        AdActionHandler<BaseAdInfo> clickHandler = actionHandler;
        if (clickHandler != null) {
            clickHandler.release();
        }
        ViewExposureChecker checker = exposureChecker;
        if (checker != null) {
            handler.removeCallbacks(checker);
        }
    }

    public void load(View adContainer, NativeAd.NativeAdInteractionListener listener) {
        this.adView = adContainer;
        this.interactionListener = listener;
        bindClickListener();
        // Runs on the main thread and reports once the ad view has been shown
        ViewExposureChecker checker = exposureChecker = new ViewExposureChecker(handler, adContainer,
                new ViewExposureChecker.ExposureListener() {
            @Override
            public void onAdShow() {
                if (adInfo != null) {
                    adInfo.setLaunchActivity(ActivityTracker.getInstance().getCurrentActivity());
                }
                notifyAdShow();
            }
        });
        handler.removeCallbacks(checker);
        handler.post(exposureChecker);
    }

    public final void notifyAdShow() {
        trackAdEvent(AdEvent.VIEW);
        NativeAd.NativeAdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public final void trackAdEvent(AdEvent adEvent) {
        Object[] args = {};
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 192), args);
        eventTracker.track(adEvent, adInfo);
    }

    public void setAdInfo(BaseAdInfo baseInfo) {
        this.adInfo = baseInfo;
    }
}
