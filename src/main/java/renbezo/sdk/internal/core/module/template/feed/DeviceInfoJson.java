/*
 * Renders a feed video ad into a host container and reports its lifecycle both to the caller's
 * interaction listener and to an event tracker. createView stores the ad info, inflates the
 * layout, binds the video view and tracks a view event. bannerView then attaches the host
 * activity, container and listener, registers activity lifecycle callbacks and posts an exposure
 * checker on a main-thread handler, which later calls onAdShown. Clicks from the video view pass
 * the click handler's canClick gate before they are tracked and forwarded. Closing notifies the
 * listener, empties the container, tracks a close event and calls destroy, which releases the
 * click handler, cancels the exposure check and unregisters the callbacks.
 */
package renbezo.sdk.internal.core.module.template.feed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import renbezo.sdk.internal.core.module.activity.ActivityTracker;
import renbezo.sdk.internal.core.module.click.ClickHandler;
import renbezo.sdk.internal.core.module.event.AdEventTracker;
import renbezo.sdk.internal.core.module.exposure.ViewExposureChecker;
import renbezo.sdk.internal.core.module.util.Logger;
import renbezo.sdk.internal.core.module.util.ResourceUtils;
import renbezo.sdk.internal.core.module.util.SdkContext;
import renbezo.sdk.internal.core.module.util.ViewUtils;
import renbezo.sdk.internal.core.module.util.analytics.AdReporter;

public class DeviceInfoJson {
    public ClickHandler<BaseAdInfo> animator;
    public EventRecordFrameLayout addPageCallback;
    public Handler listener;
    public View adInfo;
    public AdEventTracker<BaseAdInfo> application;
    public ViewExposureChecker allowedKeys;
    public FeedAd.FeedInteractionListener bannerView;
    public ViewGroup iconView;
    public BaseAdInfo dialog;
    public Activity backgroundView;
    public Application.ActivityLifecycleCallbacks adTagText;
    public FeedVideoView adInfo2;
    /**
     * Set on the first registerLifecycleCallbacks call that passes its ad check, so callbacks
     * register at most once per instance; destroy never resets it.
     */
    public boolean adView = false;
    /**
     * Mute state, starting muted; application() copies it to each newly inflated video view.
     */
    public boolean closeButton = true;

    /**
     * The click handler is built around the same event tracker, and the handler uses the main
     * looper so the posted exposure checker runs on the UI thread.
     */
    public DeviceInfoJson() {
        Context context = SdkContext.getContext();
        this.application = new AdEventTracker<>(context, HexDecryptUtils.decrypt(new byte[]{}, 21));
        this.animator = new ClickHandler<>(context, this.application);
        listener = new Handler(Looper.getMainLooper());
    }

    public static FeedVideoView getVideoView(DeviceInfoJson template) {
        return template.adInfo2;
    }

    public static BaseAdInfo getAdInfo(DeviceInfoJson template) {
        return template.dialog;
    }

    public static FeedAd.FeedInteractionListener getInteractionListener(DeviceInfoJson template) {
        return template.bannerView;
    }

    /**
     * Runs the full close sequence in iconView, including destroy.
     */
    public static void close(DeviceInfoJson template) {
        template.iconView();
    }

    public static void notifyAdShown(DeviceInfoJson template) {
        template.onAdShown();
    }

    public static ClickHandler<BaseAdInfo> getClickHandler(DeviceInfoJson template) {
        return template.animator;
    }

    public static void trackEvent(DeviceInfoJson template, AdEvent event) {
        template.addPageCallback(event);
    }

    /**
     * Called before createView, only the stored flag changes, and the video view picks it up when
     * application() inflates it.
     */
    public void addPageCallback(boolean z) {
        if (this.adInfo2 != null) {
            this.adInfo2.setVideoMute(z);
        }
        this.closeButton = z;
    }

    /**
     * A null ad reports a render failure through backgroundView and returns null. dialog is
     * assigned before application() because the video view is bound to it there. If any step
     * throws, the failure is reported but adInfo is still returned, which is null if inflation
     * itself failed.
     */
    public View createView(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            Logger.warn(
                    HexDecryptUtils.decrypt(new byte[]{}, 159),
                    HexDecryptUtils.decrypt(new byte[]{}, 99));
            backgroundView();
            return null;
        }
        try {
            this.dialog = baseAdInfo;
            baseAdInfo.setLaunchActivity(ActivityTracker.getInstance().getActivity());
            application();
            addPageCallback(AdEvent.VIEW);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 161), e);
            backgroundView();
        }
        return this.adInfo;
    }

    /**
     * allowedKeys is null until bannerView runs, so the handler is touched only after an exposure
     * check was posted.
     */
    public void destroy() {
        if (this.animator != null) {
            this.animator.release();
        }
        if (this.allowedKeys != null) {
            this.listener.removeCallbacks(this.allowedKeys);
        }
        removeLifecycleCallbacks();
        this.backgroundView = null;
    }

    // Pauses and resumes the video together with the host activity and releases everything when it is destroyed.
    public final void registerLifecycleCallbacks() {
        // Registers only when no ad is set yet or the ad is a video ad. adView is set before the
        // application lookup, so a missing application is not retried on later calls.
        if (!this.adView && (this.dialog == null || this.dialog.isVideoAd())) {
            this.adView = true;
            final Application backgroundView = SdkContext.getApplication();
            if (backgroundView == null) {
                Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 19));
                return;
            }
            // backgroundView must already be set, as bannerView does before calling here. Matching
            // uses this canonical class name, so any activity of that class triggers the hooks,
            // not only the one passed in.
            final String canonicalName = this.backgroundView.getClass().getCanonicalName();
            // The callback object is built once and reused until removeLifecycleCallbacks clears
            // it.
            if (this.adTagText == null) {
                this.adTagText = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // The resume and pause hooks reach the video view only for a video ad
                        // whose activity class matches the captured name.
                        if (DeviceInfoJson.this.adInfo2 != null && DeviceInfoJson.this.dialog.isVideoAd() && TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                            DeviceInfoJson.this.adInfo2.l();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (DeviceInfoJson.this.adInfo2 != null && DeviceInfoJson.this.dialog.isVideoAd() && TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                            DeviceInfoJson.this.adInfo2.i();
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // destroy unregisters this same callback object from inside its own
                        // callback.
                        if (TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                            DeviceInfoJson.this.destroy();
                        }
                    }
                };
            }
            backgroundView.registerActivityLifecycleCallbacks(this.adTagText);
        }
    }

    /**
     * Clearing adTagText means a repeat call does nothing more, and any later registration builds
     * a fresh callback object.
     */
    public void removeLifecycleCallbacks() {
        Application backgroundView = SdkContext.getApplication();
        if (backgroundView == null) {
            Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 246));
            return;
        }
        if (this.adTagText != null) {
            backgroundView.unregisterActivityLifecycleCallbacks(this.adTagText);
            this.adTagText = null;
        }
    }

    /**
     * Reached from the exposure checker or the static notifyAdShown helper. With no ad info the
     * report uses an empty up id; the timestamp is taken once and passed along.
     */
    public final void onAdShown() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 86));
        if (this.bannerView != null) {
            this.bannerView.onAdShow();
        }
        String upId = this.dialog == null ? "" : this.dialog.getUpId();
        long currentTimeMillis = System.currentTimeMillis();
        AdReporter.report(upId, this.dialog, HexDecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 172), currentTimeMillis, "");
    }

    /**
     * Needs dialog set first. Layout and view ids are looked up by resource name, and the casts
     * assume those ids resolve to a frame layout and a feed video view.
     */
    public final void application() {
        this.adInfo = ViewUtils.inflate(SdkContext.getContext(), ResourceUtils.layoutId(Base64DecryptUtils.decrypt(new byte[]{}, 125)));
        // This frame layout records the touch data that addPageCallback(AdEvent) attaches to click
        // events.
        this.addPageCallback = (EventRecordFrameLayout) ViewUtils.findView(this.adInfo, ResourceUtils.viewId(HexDecryptUtils.decrypt(new byte[]{}, 47)));
        this.adInfo2 = (FeedVideoView) ViewUtils.findView(this.adInfo, ResourceUtils.viewId(HexDecryptUtils.decrypt(new byte[]{}, 155)));
        this.adInfo2.setVideoMute(this.closeButton);
        this.adInfo2.a(this.dialog);
        // The no-argument a() closes the ad; a(View) handles clicks; the video callbacks are
        // forwarded to the listener when one is set.
        this.adInfo2.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void a() {
                DeviceInfoJson.this.iconView();
            }

            @Override
            public void a(View view) {
                ClickAreaType clickAreaType = ViewUtils.getClickArea(view);
                // A rejected click returns early, so nothing is recorded, tracked or forwarded. An
                // accepted one goes to the click handler first, then the CLICK event is tracked,
                // then the listener is told.
                if (!DeviceInfoJson.this.animator.canClick(DeviceInfoJson.this.dialog, clickAreaType)) {
                    return;
                }
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 253));
                DeviceInfoJson.this.animator.onClick(DeviceInfoJson.this.dialog, clickAreaType);
                DeviceInfoJson.this.addPageCallback(AdEvent.CLICK);
                if (DeviceInfoJson.this.bannerView != null) {
                    DeviceInfoJson.this.bannerView.onAdClick();
                }
            }

            @Override
            public void onVideoStart() {
                if (DeviceInfoJson.this.bannerView != null) {
                    DeviceInfoJson.this.bannerView.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (DeviceInfoJson.this.bannerView != null) {
                    DeviceInfoJson.this.bannerView.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (DeviceInfoJson.this.bannerView != null) {
                    DeviceInfoJson.this.bannerView.onVideoResume();
                }
            }
        });
    }

    /**
     * CLICK events also carry the frame layout's recorded event info, so they need application()
     * to have run; every other event is tracked with the ad info alone.
     */
    public final void addPageCallback(AdEvent adEvent) {
        Logger.debugValues(Base64DecryptUtils.decrypt(new byte[]{}, 127), new Object[0]);
        if (adEvent == AdEvent.CLICK) {
            this.application.track(adEvent, this.dialog, this.addPageCallback.getViewEventInfo());
        } else {
            this.application.track(adEvent, this.dialog);
        }
    }

    /**
     * The listener hears onAdClosed before the container is emptied, and CLOSE is tracked before
     * destroy releases the click handler and callbacks.
     */
    public final void iconView() {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 219));
        if (this.bannerView != null) {
            this.bannerView.onAdClosed();
        }
        if (this.iconView != null) {
            this.iconView.removeAllViews();
        }
        addPageCallback(AdEvent.CLOSE);
        destroy();
    }

    /**
     * The ad info, activity and container are stored before registerLifecycleCallbacks, which
     * reads the ad type and the activity's class name.
     */
    public void bannerView(Activity activity, ViewGroup viewGroup, BaseAdInfo baseAdInfo, FeedAd.FeedInteractionListener feedInteractionListener) {
        Logger.debugValues(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 231), baseAdInfo == null ? "" : baseAdInfo.getUpId());
        this.dialog = baseAdInfo;
        this.backgroundView = activity;
        this.iconView = viewGroup;
        this.bannerView = feedInteractionListener;
        registerLifecycleCallbacks();
        // The checker watches the container through the shared main-thread handler and calls
        // onAdShown once exposure is detected; destroy cancels it through the same handler.
        this.allowedKeys = new ViewExposureChecker(this.listener, viewGroup, new ViewExposureChecker.Listener() {
            @Override
            public void onAdShow() {
                DeviceInfoJson.this.onAdShown();
            }
        });
        this.listener.removeCallbacks(this.allowedKeys);
        this.listener.post(this.allowedKeys);
    }

    /**
     * Reports a render failure with the ERROR_3001 code and message; with no listener set yet, as
     * when createView runs before bannerView, only the warning is logged.
     */
    public final void backgroundView() {
        Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 212));
        if (this.bannerView != null) {
            MimoAdError error = MimoAdError.ERROR_3001;
            this.bannerView.onRenderFail(error.ERROR_CODE, error.ERROR_MSG);
        }
    }
}
