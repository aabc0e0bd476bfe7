package AlriLia.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.ad;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import adsdk.sdk.core.base.common.download.AdManager;
import sdk.ads.common.base.runtime.util.AppContext;

/** The ads whose apps were downloaded, for their installs. */
public class HttpResponse {
    private static final HttpResponse INSTANCE = new HttpResponse();

    public static HttpResponse getInstance() {
        return INSTANCE;
    }

    /** The ad whose app download (adsdk.sdk.core.base.common.download.AdManager) is of the package, if any. */
    public BaseAdInfo queryInfo(String packageName) {
        for (Object adInfo : AdManager.getInstance().adMap.keySet()) {
            if (packageName.equals(((BaseAdInfo) adInfo).getPackageName())) {
                return (BaseAdInfo) adInfo;
            }
        }
        return null;
    }

    /** Tells the vendor's analytics that the ad's app was installed. */
    public void reportInstall(BaseAdInfo adInfo, long time) {
        AdAction action = new AdAction("INSTALL");
        action.addParam("id", adInfo.getId()).addParam("package", adInfo.getPackageName()).addParam("time", time);
        Analytics.getInstance(AppContext.getContext()).getTracker("install").track(action);
    }
}
