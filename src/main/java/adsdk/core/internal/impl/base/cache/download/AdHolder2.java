/*
 * Tracks downloads of ad resources by key, tying a disk-cache editor (feedLoader) to a downloader
 * (adLoader) and notifying registered listeners of each outcome. requestAd marks a key as in
 * flight, opens a cache edit with beginEdit and passes the result to download. The downloader
 * reports back through downloadListener, which clears the key, commits or aborts the edit and
 * dispatches a loaded or failed event. getLocalPath reads the cached value for a key and can first
 * ask a proxy service to restore the entry. loadedKeys is a plain ArrayList shared by the request
 * path and the download callbacks.
 */
package adsdk.core.internal.impl.base.cache.download;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import adsdk.core.internal.impl.base.util.Logger2;
import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;
import app.sdk.core.ads.feed.cache.disk.AdFeedLoader;
import app.sdk.core.common.lib.net.download.AdManager;
import app.sdk.core.common.lib.net.download.HttpResponse;
import sdk.ads.common.base.runtime.util.AppContext;

public class AdHolder2 {
    public AdFeedLoader feedLoader;
    public AdManager adLoader;
    public CopyOnWriteArraySet<Listener> listeners;
    // Keys whose download is currently in progress
    public List<String> loadedKeys;

    /**
     * The constructor registers this callback on adLoader. Every outcome removes the key from
     * loadedKeys, so a later requestAd for that key is not skipped.
     */
    public HttpResponse downloadListener = new HttpResponse() {
        @Override
        public void onDownloadSuccess(String keyAdInfo, boolean isCache) {
            // prefetch only queues work on an executor, so the edit below is committed without
            // waiting for it.
            if (isCache) {
                prefetch(keyAdInfo);
            }
            loadedKeys.remove(keyAdInfo);
            // A false result from committing the edit is reported as a failure, even though the
            // download itself succeeded.
            if (feedLoader.completeEdit(keyAdInfo, true)) {
                dispatchLoaded(keyAdInfo);
            } else {
                dispatchFailed(keyAdInfo);
            }
        }

        @Override
        public void onDownloadFailed(String key, int reason) {
            loadedKeys.remove(key);
            // Passing false ends the edit begun in requestAd without committing it; the return
            // value is ignored.
            feedLoader.completeEdit(key, false);
            dispatchFailed(key);
        }
    };


    public AdHolder2(AdFeedLoader feedLoader, AdManager adLoader) {
        this.feedLoader = feedLoader;
        this.adLoader = adLoader;
        this.loadedKeys = new ArrayList<>();
        this.listeners = new CopyOnWriteArraySet<>();
        this.adLoader.setListener(this.downloadListener);
    }

    /**
     * Returns null for an empty key, otherwise the cached value. With force and no cached value,
     * the proxy service's b call is tried; a 0 result begins and at once commits an edit for the
     * key before the value is read again. Any other result or exception is only logged, and the
     * final getValue may still return null.
     */
    public String getLocalPath(String k, boolean force) {
        if (TextUtils.isEmpty(k)) {
            return null;
        }
        String result = feedLoader.getValue(k);
        if (result != null) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 86));
            return result;
        }
        if (force) {
            try {
                MsaDiskLruCacheProxyService msaDiskLruCacheProxyService = new MsaDiskLruCacheProxyService(AppContext.getContext());
                int ret = msaDiskLruCacheProxyService.b(feedLoader.getEntryName(k));
                if (ret == 0) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 31));
                    feedLoader.beginEdit(k);
                    feedLoader.completeEdit(k, true);
                } else {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 200) + ret);
                }
            } catch (Throwable e) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 9) + e.getMessage());
            }
        }
        return feedLoader.getValue(k);
    }

    /**
     * Same as requestAd with exp set to false.
     */
    public void load(String key, boolean force) {
        requestAd(key, force, false);
    }

    public synchronized void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }


    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }


    public final synchronized void dispatchLoaded(String k) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 112));
        // Null entries are skipped. The set is iterated as a snapshot, so a listener that removes
        // itself during the callback does not break the loop.
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onLoaded(k);
            }
        }
    }

    public final synchronized void dispatchFailed(String k) {
        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 77) + k);
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onFailed(k);
            }
        }
    }

    /**
     * Returns at once because the work runs on ThreadUtils.executor; a nonzero result or any
     * exception from the proxy service is only logged.
     */
    public final void prefetch(final String k) {
        ThreadUtils.executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    MsaDiskLruCacheProxyService msaDiskLruCacheProxyService = new MsaDiskLruCacheProxyService(AppContext.getContext());
                    int ret = msaDiskLruCacheProxyService.a(feedLoader.getEntryName(k));
                    if (ret == 0) {
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 134));
                    } else {
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 211) + ret);
                    }
                } catch (Throwable e) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 96) + e.getMessage());
                }
            }
        });
    }

    public void requestAd(String k, boolean force, boolean exp) {
        if (TextUtils.isEmpty(k)) {
            return;
        }
        // Duplicate guard: two calls for the same key before the first finishes produce a single
        // download.
        if (this.loadedKeys.contains(k)) {
            return;
        }
        // The key is recorded before download starts, so a callback can remove it even if it
        // arrives synchronously.
        this.loadedKeys.add(k);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 121));
        adLoader.download(k, feedLoader.beginEdit(k), force, exp);
    }


    /**
     * Callbacks receive the same key that was passed to requestAd.
     */
    public interface Listener {
        void onFailed(String key);

        void onLoaded(String key);
    }
}
