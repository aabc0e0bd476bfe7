package adsdk.internal.core.impl.module.request.model;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.internal.core.impl.module.common.error.AdError;

/** One ad request: the placement, the ad type and who is told the answer. */
public class AdRequestTask {
    public final String positionId;
    public final String adType;
    public final Listener listener;

    public AdRequestTask(String positionId, String adType, Listener listener) {
        this.positionId = positionId;
        this.adType = adType;
        this.listener = listener;
    }

    /** Told the ads that a request got, or why it got none. */
    public interface Listener {
        void onLoaded(List<BaseAdInfo> ads);

        void onFailed(AdError error);
    }
}
