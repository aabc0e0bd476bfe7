/*
 * Keeps one process-wide instance that owns the DownloadReceiver, the per-package statuses map
 * that receiver updates, and a static installedPackages map. The first addListener call registers
 * that receiver for one action on the app context. It then registers the receiver held by
 * ReceiverHolder for another action limited to one data scheme, delivered on a shared
 * HandlerThread kept in AppState. Later calls only add listeners, and removeListener takes a
 * listener out of the receiver's list but leaves both registrations in place.
 */
package app.download.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import app.download.receiver.DownloadReceiver;
import app.link.AppState;
import app.link.Logger;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager2 {
    public Context context;
    public DownloadReceiver receiver;
    public boolean registered = false;
    /**
     * Keyed by package name and written by DownloadReceiver on its executor thread; a missing key
     * means no event was recorded or the last download failed.
     */
    public HashMap<String, DownloadStatus> statuses = new HashMap<>();

    public static DownloadManager2 instance = null;

    /**
     * Double-checked creation under the class lock, so that concurrent first calls create one
     * instance between them.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    public DownloadManager2() {
        // Captures the application context once; addListener registers the download receiver on
        // it.
        context = AppState.getAppContext();
    }

    public void addListener(DownloadListener listener) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 249));
        // Registration runs once per instance, guarded by this flag, and even a null listener
        // triggers it.
        if (!registered) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 5));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 40));
            receiver = new DownloadReceiver();
            context.registerReceiver(receiver, intentFilter);
            registered = true;

            if (ReceiverHolder.instance == null) {
                synchronized (ReceiverHolder.class) {
                    if (ReceiverHolder.instance == null) {
                        ReceiverHolder.instance = new ReceiverHolder();
                    }
                }
            }
            ReceiverHolder holder = ReceiverHolder.instance;
            IntentFilter schemeFilter = new IntentFilter();
            schemeFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 25));
            schemeFilter.addDataScheme(Base64DecryptUtils.decrypt(new byte[]{}, 162));
            Context appContext = AppState.getAppContext();
            BroadcastReceiver holderReceiver = holder.receiver;
            // The handler thread's name uses the package name, so a null app context stops here;
            // registered is already true by this point.
            if (AppState.appContext == null) {
                throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 66));
            }
            // lazily start the shared background thread that delivers these broadcasts
            if (AppState.handler == null) {
                synchronized (AppState.class) {
                    if (AppState.handler == null) {
                        HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 217)
                                + AppState.appContext.getPackageName());
                        if (!thread.isAlive()) {
                            thread.start();
                        }
                        // getLooper waits until the started thread has prepared its looper, so the
                        // handler can be built at once.
                        AppState.handler = new Handler(thread.getLooper());
                    }
                }
            }
            // Passing the handler makes this receiver's onReceive run on the background thread
            // rather than the main thread; the null permission places no sender restriction.
            appContext.registerReceiver(holderReceiver, schemeFilter, null, AppState.handler);
        }

        // The receiver exists once the block above has run, so the add needs no null check.
        if (listener != null) {
            receiver.listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 136));
        try {
            // receiver stays null until the first addListener, so a removal before then does
            // nothing.
            if (receiver != null) {
                receiver.listeners.remove(listener);
            }
        } catch (Exception e) {
            Logger.logException(HexDecryptUtils.decrypt(new byte[]{}, 107), Base64DecryptUtils.decrypt(new byte[]{}, 96), e);
        }

    }

    /**
     * Static and shared by every caller; DownloadReceiver removes a package from it when that
     * package's install succeeds.
     */
    public static ConcurrentHashMap<String, String> installedPackages = new ConcurrentHashMap<>();
}
