/*
 * Shows a single HTML-template ad inside a caller-supplied container and relays its lifecycle to a
 * listener. show stores the ad, container and listener, then on the main thread builds a fresh
 * template view, loads the ad's H5 template and attaches it, which leads to onAdShown or
 * failRender. The StatusCallback made by createCallback is what the template view calls on close,
 * click and the two info links; these feed trackEvent, the click handler and openWebView. All of
 * these read the fields that show sets, so show must run before any callback fires, and release
 * tears down the click handler and the container's children.
 */
package AlriLia.core.internal.impl.base.ad.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import c.a.a.a.a.c.g.b;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.lantadex.WebViewActivity;

import app.sdk.core.internal.common.utils.HttpResponse;
import AlriLia.core.internal.impl.base.utils.Logger2;
import sdk.ads.common.base.runtime.util.AppContext;
import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;
import renbezo.sdk.internal.core.module.util.analytics.AdReporter;
import app.sdk.core.common.base.state.ActivityTracker;
import AlriLia.core.internal.impl.base.common.AdInfoCache;
import renbezo.sdk.internal.core.module.event.AdEventTracker;
import renbezo.sdk.internal.core.module.click.ClickHandler;

public class AdManager {
    /**
     * Built once in the constructor and handed to the click handler too, so both work through the
     * same tracker instance.
     */
    public AdEventTracker<BaseAdInfo> eventTracker;
    public ClickHandler<BaseAdInfo> clickHandler;
    public ViewGroup container;
    public TemplateAd.TemplateAdInteractionListener interactionListener;
    /**
     * Replaced with a new instance on every render and set to null by the close callback.
     */
    public b templateView;

    public BaseAdInfo adInfo;
    /**
     * 开始加载的时间
     */
    public long startTime;

    public AdManager() {
        Context context = AppContext.getContext();
        this.eventTracker = new AdEventTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 7));
        this.clickHandler = new ClickHandler<>(context, eventTracker);
    }

    /**
     * Saves state synchronously, then does all view work in a posted runnable, since Android views
     * must be touched on the main thread.
     */
    public void show(BaseAdInfo adInfo, ViewGroup group, TemplateAd.TemplateAdInteractionListener listener) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 226), Base64DecryptUtils.decrypt(new byte[]{}, 173));
        startTime = System.currentTimeMillis();
        this.container = group;
        this.adInfo = adInfo;
        adInfo.setLaunchActivity(ActivityTracker.getInstance().getActivity());
        this.interactionListener = listener;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing first leaves the container holding at most this one template view
                    // after a successful render.
                    container.removeAllViews();
                    templateView = new b(AppContext.getContext());
                    if (adInfo == null) {
                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 48));
                        failRender(MimoAdError.ERROR_3008);
                        return;
                    }
                    // TextUtils.isEmpty also counts null as empty, so a missing template fails
                    // with ERROR_3008 just like an empty one.
                    if (TextUtils.isEmpty(adInfo.getH5Template())) {
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 222));
                        failRender(MimoAdError.ERROR_3008);
                        return;
                    }
                    // The callback is registered before the template is loaded and the view
                    // attached.
                    templateView.setTemplateUIControllerAdListener(createCallback());
                    templateView.a(adInfo.getH5Template());
                    container.addView(templateView);
                    onAdShown();
                } catch (Exception e) {
                    // Any exception while rendering goes straight to the listener as ERROR_3001,
                    // skipping the reporting that failRender does.
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 175), e);
                    if (interactionListener != null) {
                        interactionListener.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }

    /**
     * Runs after the view is added: it first tracks the VIEW event, then reports with the load
     * start time, and only then notifies the listener.
     */
    public final void onAdShown() {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 147));

        // 监测
        trackEvent(AdEvent.VIEW);
        AdReporter.report(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 240), startTime, "");

        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public final void failRender(MimoAdError mimoAdError) {
        // The failure text joins the error code and the error message, the same values the
        // listener receives.
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 206) + mimoAdError.ERROR_CODE + HexDecryptUtils.decrypt(new byte[]{}, 22) + mimoAdError.ERROR_MSG;
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 95), msg);
        AdReporter.report(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 217), startTime, Base64DecryptUtils.decrypt(new byte[]{}, 158));
        if (interactionListener != null) {
            interactionListener.onAdRenderFailed(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
        }
    }

    /**
     * A null tracker turns every event into a no-op.
     */
    public final void trackEvent(AdEvent eventAction) {
        if (eventTracker == null) {
            return;
        }
        if (eventAction == AdEvent.CLICK) {
            // Only clicks carry the template view's event info, which requires templateView to
            // still be set.
            eventTracker.track(eventAction, adInfo, templateView.getViewEventInfo());
        } else {
            eventTracker.track(eventAction, adInfo);
        }
    }

    /**
     * Only frees the click handler and empties the container; the ad info, listener and tracker
     * stay in place.
     */
    public void release() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 168));
        if (clickHandler != null) {
            clickHandler.release();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    // UI 交互
    public final StatusCallback createCallback() {
        // The four methods map to close, click (with an area string), privacy link and permission
        // link.
        return new StatusCallback() {
            @Override
            public void a() { // 关闭
                // Removing the view and tracking CLOSE run on the main thread; the dismissal
                // callback below is invoked directly from the calling thread.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(templateView);
                        templateView = null;
                        trackEvent(AdEvent.CLOSE);
                    }
                });
                if (interactionListener != null) {
                    interactionListener.onAdDismissed();
                }
            }

            @Override
            public void a(String s) { // 点击
                // The area string picks a ClickAreaType; if canClick refuses it, nothing is
                // handled, tracked or sent to the listener.
                ClickAreaType clickAreaType = ClickAreaType.typeOf(s);
                if (!clickHandler.canClick(adInfo, clickAreaType)) {
                    return;
                }
                // The handler acts first, then the CLICK event is tracked, then the listener is
                // told.
                clickHandler.onClick(adInfo, clickAreaType);
                trackEvent(AdEvent.CLICK);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void b() { // 隐私协议
                openWebView(adInfo.getAppPrivacy());
            }

            @Override
            public void c() { // 应用权限
                openWebView(adInfo.getAppPermission());
            }
        };
    }



    /**
     * Implemented by createCallback and given to the template view, which calls it as the user
     * interacts.
     */
    public interface StatusCallback {
        void a(String s);

        void a();

        void b();

        void c();
    }



    /**
     * Returns quietly if the URL is empty, there is no container, or the container's activity is
     * gone or finishing.
     */
    public final void openWebView(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (container == null) {
                return;
            }
            Activity activity = HttpResponse.getActivity(container);
            if (activity == null || HttpResponse.isFinishingOrDestroyed(activity)) {
                return;
            }

            // The ad is cached under its id, and the same id goes into the intent, so both name
            // the same ad.
            AdInfoCache.put(adInfo.getId(), adInfo);

            Intent intent = new Intent(activity, WebViewActivity.class);
            // NEW_TASK lets the web activity be started no matter what kind of activity it is
            // launched from.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 243), adInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 177), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 19));

            activity.startActivity(intent);
            Logger2.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 216));
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 176), e);
        }
    }
}
