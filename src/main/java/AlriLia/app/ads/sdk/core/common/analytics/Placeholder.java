/*
 * Builds custom analytics actions for ad events and hands them to the analytics tracker on a
 * background executor. buildAction records the caller's event name, url, producer, type, id and
 * error text plus the time elapsed since a start timestamp, then addCommonParams appends package,
 * version and SDK fields. trackAdEvent and trackEvent feed buildAction into track, which checks
 * the static exitApp switch and its inputs before queueing. The Analytics instance is created once
 * in the static initializer from AdSdk's context, so that context must exist before this class is
 * first used.
 */
package AlriLia.app.ads.sdk.core.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;

import AlriLia.app.ads.sdk.core.common.AdSdk;
import AlriLia.app.ads.sdk.core.common.AnalyticsConfig;
import AlriLia.app.ads.sdk.core.common.LogUtil;
import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;
import AlriLia.app.ads.sdk.core.common.task.SafeRunnable;
import sdk.core.internal.common.support.utils.device.DeviceUtils;

public final class Placeholder {

    /**
     * When false, events are not reported.
     */
    public static boolean exitApp = true;

    /**
     * Returns the id type chosen by resolveIdType, not the exitApp flag; track's runnable passes
     * it with each report.
     */
    public static LogEvent.IdType exitApp() {
        return resolveIdType();
    }

    /**
     * Setting false makes later track calls return at once; runnables already queued do not
     * recheck the flag.
     */
    public static void setExitApp(boolean exitApp) {
        Placeholder.exitApp = exitApp;
    }

    public static Action buildAction(String eventName, String url, long s, Context context, String producer, String type, String apiId, String errMsg) {

        // Elapsed milliseconds, so s should be an earlier System.currentTimeMillis value: with s =
        // 1000 and now = 1250, consume is 250.
        long consume = System.currentTimeMillis() - s;
        Action action = Actions.newCustomAction()
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 105), producer)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 67), eventName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 106), url)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 56), consume)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 195), type)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 145), apiId)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 218), errMsg);

        // Common fields go onto the same Action after the event fields, and that Action is
        // returned for the caller to track.
        addCommonParams(context, action);

        return action;
    }

    /**
     * Public and non-final, so reassigning it changes which instance logger() hands to runnables
     * that run afterwards.
     */
    public static Analytics analytics;

    public static Analytics logger() {
        return analytics;
    }

    public static LogEvent.IdType resolveIdType() {
        // GUID ids when AnalyticsConfig enables them, otherwise the library's default id type.
        if (AnalyticsConfig.isGuidEnabled()) {
            return LogEvent.IdType.TYPE_GUID;
        } else {
            return LogEvent.IdType.TYPE_DEFAULT;
        }
    }

    static {
        analytics = Analytics.getInstance(AdSdk.getContext());
        // The debug setting is read once at class load; later changes to AdSdk.isDebug() are not
        // applied here.
        analytics.setDebugOn(AdSdk.isDebug());
    }

    public static void addCommonParams(Context context, Action action) {

        // Package name and version code come from the passed context, so they describe that
        // context's app; the other values are SDK-wide.
        String packageName = context.getPackageName();
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 236), packageName)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 70))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 68), DeviceUtils.getVersionCodeOfSelf(context))
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 202), AdSdk.getSdkVersion())
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 191));
    }

    public static void trackAdEvent(String eventName, BaseAdInfo adInfo, String producer, String adId, long s, String errMsg) {
        Context context = AdSdk.getContext();
        // adInfo must be non-null; its first asset url and id fill the url and apiId slots, while
        // adId goes into the type slot.
        String url = adInfo.getFirstAssetUrl();
        String adInfoId = String.valueOf(adInfo.getId());
        Action action = buildAction(eventName, url, s, context, producer, adId, adInfoId, errMsg);
        track(HexDecryptUtils.decrypt(new byte[]{}, 156), action);
    }

    public static void trackEvent(String eventName, String producer, String adId, long s, String errMsg) {
        // Without ad info, url and apiId are sent as empty strings, and a different tracker key is
        // used than in trackAdEvent.
        Action action = buildAction(eventName, "", s, AdSdk.getContext(), producer, adId, "", errMsg);
        track(HexDecryptUtils.decrypt(new byte[]{}, 0), action);
    }

    public static void track(String eventKey, Action action) {
        // Checked before validation, so a disabled switch drops events silently without the log
        // call below.
        if (!exitApp) {
            return;
        }
        // A null action or a null or empty key is logged and dropped instead of queued.
        if (action == null || TextUtils.isEmpty(eventKey)) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 228));
            return;
        }
        // report on a background thread
        ThreadUtils.executor.execute(new SafeRunnable(Base64DecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 70)) {
            @Override
            public void runSafely() throws Exception {
                // Runs later on the executor with eventKey and action captured from the enclosing
                // call; exceptions leave runSafely into SafeRunnable.
                logger().getTracker(eventKey).track(Base64DecryptUtils.decrypt(new byte[]{}, 76), action, exitApp());
            }
        });
    }

}
