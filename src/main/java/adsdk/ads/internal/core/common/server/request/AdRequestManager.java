/*
 * Turns a feed AdRequest into an AdRequestTask on one shared queue, passing the request's timer as
 * the position id and its dialog as the ad type. The task's listener relays the outcome to the
 * request's cacheListener, rebuilding a failure as a MimoAdError-backed AdError with the same code
 * and message.
 */
package adsdk.ads.internal.core.common.server.request;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import adsdk.ads.internal.core.common.server.model.AdRequest;
import adsdk.ads.internal.core.common.util.error.AdError;
import adsdk.internal.core.impl.module.request.DeviceInfoJson;
import adsdk.internal.core.impl.module.request.model.AdRequestTask;

/** Sends feed ad requests through the SDK's request queue. */
public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();
    private final DeviceInfoJson queue = new DeviceInfoJson();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    /** Queues the request (adsdk.internal.core.impl.module.request.DeviceInfoJson) and hands its answer on. */
    public void request(final AdRequest request) {
        queue.addTask(new AdRequestTask(request.timer, request.dialog, new AdRequestTask.Listener() {
            @Override
            public void onLoaded(List<BaseAdInfo> ads) {
                // cacheListener is read when the answer arrives, not when the task is queued, so
                // it must be set by then.
                request.cacheListener.onAdLoaded(ads);
            }

            @Override
            public void onFailed(adsdk.internal.core.impl.module.common.error.AdError error) {
                request.cacheListener.onError(new AdError(new MimoAdError(error.getCode(), error.getMessage())));
            }
        }));
    }
}
