package adsdk.internal.core.impl.module.request;

import android.content.Context;

import adsdk.internal.core.impl.module.request.model.AdRequestTask;
import adsdk.internal.core.impl.module.request.model.AdResponse;
import adsdk.internal.core.impl.module.request.network.NetworkResult;

/** Sends ad requests to the vendor's ad server, which no build here reaches: each comes back unreachable. */
public class AdClient {
    private static final AdClient INSTANCE = new AdClient();

    public static AdClient getInstance() {
        return INSTANCE;
    }

    public NetworkResult<AdResponse> loadAds(Context context, AdRequestTask task) {
        return new NetworkResult<>(NetworkResult.Status.UNREACHABLE, null);
    }
}
