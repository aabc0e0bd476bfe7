/*
 * Keeps one shared download task per ad info and lets callers attach a listener to it. getInstance
 * lazily builds a single manager. load looks up the HttpResponse for the ad info in adMap,
 * creating and storing one on the first request. It then wraps the caller's listener in an
 * AdHolder and installs it on the task. Finally it starts the task with the ad's action URL and
 * package name, unless the task reports itself loaded.
 */
package adsdk.sdk.core.base.common.download;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import adsdk.sdk.core.base.common.log.Logger2;

public class AdManager<T extends BaseAdInfo> {
    /**
     * Raw-typed single instance, volatile so that a thread seeing it non-null also sees it fully
     * constructed under double-checked locking.
     */
    public static volatile AdManager instance;
    /**
     * Keyed by the ad info's equals and hashCode, so equal ad infos share one task; nothing in
     * this class removes entries.
     */
    public Map<T, HttpResponse> adMap = new HashMap<>();

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                // Second check inside the lock stops two racing threads from each creating a
                // manager.
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    // Reuses one task per ad info, hands its callbacks to the given listener and starts it if it is not loaded yet.
    public HttpResponse load(Context context, T adInfo, DeviceInfoJson listener) {
        AdHolder adHolder = null;
        // With a null listener no holder is made and setListener is skipped, so the task keeps
        // whatever listener it already had.
        if (listener != null) {
            adHolder = new AdHolder(listener);
        }
        HttpResponse nativeAdParser = adMap.get(adInfo);
        if (nativeAdParser == null) {
            // On the first request for this ad info, the new task is stored before starting so
            // later calls reuse it.
            nativeAdParser = new HttpResponse(context);
            adMap.put(adInfo, nativeAdParser);
        }
        if (adHolder != null) {
            nativeAdParser.setListener(adHolder);
        }

        // While loaded is false, every call to load calls start again; once it is true, the cached
        // task is returned untouched.
        if (!nativeAdParser.loaded) {
            nativeAdParser.start(adInfo.getActionUrl(), adInfo.getPackageName());
        }
        return nativeAdParser;
    }

    // Logs each callback; the task callbacks are also passed on to the wrapped listener.
    public static class AdHolder implements DeviceInfoJson {
        public DeviceInfoJson listener;

        /**
         * load only builds a holder around a non-null listener, which the forwarding callbacks
         * rely on.
         */
        public AdHolder(DeviceInfoJson listener) {
            this.listener = listener;
        }

        /**
         * This callback and the other three without a task argument only log and never reach the
         * wrapped listener.
         */
        @Override
        public void onAdShow() {
            Logger2.log(
                    HexDecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 200)
            );
        }

        @Override
        public void onProgress(int progress) {
            // The progress number is appended to the logged message; for example, 40 appears right
            // after the message text.
            Logger2.logWithValue(
                    Base64DecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 153) + progress
            );
        }

        @Override
        public void onInstallStart() {
            Logger2.log(
                    Base64DecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 247)
            );
        }

        @Override
        public void onInstallSuccess() {
            Logger2.log(
                    Base64DecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 247)
            );
        }

        @Override
        public void application(HttpResponse holder, int hashCode) {
            // Logs before forwarding, then passes both arguments on unchanged.
            Logger2.logWithArgs(
                    Base64DecryptUtils.decrypt(new byte[]{}, 217), new Object[]{});

            listener.application(holder, hashCode);
        }

        @Override
        public void onDownloaded(HttpResponse holder) {
            Logger2.log(
                    HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 244)
            );

            listener.onDownloaded(holder);
        }

        @Override
        public void onClick(HttpResponse holder) {
            Logger2.log(
                    HexDecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 210)
            );

            listener.onClick(holder);
        }

        @Override
        public void onDownloadProgress(HttpResponse holder, int progress) {
            Logger2.logWithArgs(
                    HexDecryptUtils.decrypt(new byte[]{}, 0), new Object[]{});

            listener.onDownloadProgress(holder, progress);
        }

        @Override
        public void onError(HttpResponse holder, String msg) {
            Logger2.logWithArgs(
                    HexDecryptUtils.decrypt(new byte[]{}, 13), new Object[]{});

            listener.onError(holder, msg);
        }
    }


}
