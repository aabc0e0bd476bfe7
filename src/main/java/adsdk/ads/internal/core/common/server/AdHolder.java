package adsdk.ads.internal.core.common.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.ads.internal.core.common.util.error.AdError;

/** Told the ads that a feed request got, or why it got none. */
public interface AdHolder {
    void onAdLoaded(List<BaseAdInfo> ads);

    void onError(AdError error);
}
