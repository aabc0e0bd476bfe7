/*
 * Subclasses get a request's outcome through onLoaded with the ad list or onFailed with an AdError
 * wrapping the vendor error.
 */
package sdk.ad.core.internal.impl.request;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import sdk.ad.core.internal.impl.util.error.AdError;

/** Where a template-ad request's answer goes. */
public abstract class AdLoadCallback {
    public abstract void onLoaded(List<BaseAdInfo> ads);

    public abstract void onFailed(AdError error);
}
