/*
 * Wires a native ad view to click and exposure tracking: load stores the container and listener,
 * attaches a click handler, and posts a ViewExposureChecker to a main-looper Handler. When the
 * checker reports the view shown, the ad's launch activity is recorded and notifyAdShow tracks a
 * VIEW event before forwarding onAdShow. Clicks track CLICK, pass adInfo to the ClickHandler, then
 * call onAdClick. adInfo is read when each event fires, so setAdInfo must have run by then or
 * events are tracked with a null adInfo. destroy releases the click handler and removes the
 * pending checker.
 */
package adsdk.core.ad.base.common.nativead.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import app.link.Logger;
import app.sdk.core.common.base.state.ActivityTracker;
import renbezo.sdk.internal.core.module.click.ClickHandler;
import renbezo.sdk.internal.core.module.event.AdEventTracker;
import renbezo.sdk.internal.core.module.exposure.ViewExposureChecker;
import sdk.ads.common.base.runtime.util.AppContext;

public class AdManager {
    public ViewExposureChecker exposureChecker;
    public View adView;
    public BaseAdInfo adInfo;
    public NativeAd.NativeAdInteractionListener interactionListener;
    public AdEventTracker<BaseAdInfo> eventTracker;
    public ClickHandler<BaseAdInfo> actionHandler;
    public Handler handler;

    public AdManager() {
        Context context = AppContext.getContext();
        // The click handler below is given this same tracker instance, so click and view events
        // share one tracker.
        AdEventTracker<BaseAdInfo> tracker = eventTracker = new AdEventTracker<>(context,
                Base64DecryptUtils.decrypt(new byte[]{}, 87));
        actionHandler = new ClickHandler<>(context, tracker);
        // The exposure checker is posted to this handler, so it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public final void bindClickListener() {
        View view = adView;
        // Before load sets adView there is nothing to bind, so the call is skipped.
        if (view == null) {
            return;
        }
        view.requestFocus();
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackAdEvent(AdEvent.CLICK);
                actionHandler.onClick(adInfo, ClickAreaType.TYPE_OTHER);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });
    }

    public void destroy() {
        ClickHandler<BaseAdInfo> clickHandler = actionHandler;
        if (clickHandler != null) {
            clickHandler.release();
        }
        ViewExposureChecker checker = exposureChecker;
        if (checker != null) {
            // Only the checker held in the field is removed; each load replaces that field.
            handler.removeCallbacks(checker);
        }
    }

    public void load(View adContainer, NativeAd.NativeAdInteractionListener listener) {
        this.adView = adContainer;
        this.interactionListener = listener;
        bindClickListener();
        // Runs on the main thread and reports once the ad view has been shown
        ViewExposureChecker checker = exposureChecker = new ViewExposureChecker(handler, adContainer,
                new ViewExposureChecker.Listener() {
            @Override
            public void onAdShow() {
                if (adInfo != null) {
                    // Records whichever activity the tracker holds at the moment of exposure.
                    adInfo.setLaunchActivity(ActivityTracker.getInstance().getActivity());
                }
                notifyAdShow();
            }
        });
        handler.removeCallbacks(checker);
        // Exposure checking starts when the main loop runs this post, not synchronously inside
        // load.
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
        // The debug log gets an empty argument array; the event and current adInfo then go to the
        // tracker.
        Logger.debugObjects(Base64DecryptUtils.decrypt(new byte[]{}, 192), args);
        eventTracker.track(adEvent, adInfo);
    }

    public void setAdInfo(BaseAdInfo baseInfo) {
        this.adInfo = baseInfo;
    }
}
