/*
 * Callback interface for an ad load: one method receives the loaded ad info list, the other a load
 * error.
 */
package AlriLia.lib.ads.core.base.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AlriLia.lib.ads.core.base.common.model.AdLoadError;

public interface Placeholder {
    void onAdsLoaded(List<BaseAdInfo> ads);
    void onAdsFailed(AdLoadError error);
}
