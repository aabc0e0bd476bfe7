/*
 * Receives one broadcast action about app download and install events, reads the package name and
 * the state, progress and message-code extras, and hands the work to a background executor that
 * calls one handler per event. Each handler logs, tells every DownloadListener in the shared list,
 * and for start, pause, progress and cancel events records a status code and progress in
 * DownloadManager2's statuses map. A failed download clears that entry, and a successful install
 * removes the package from installedPackages. DownloadManager2 creates and registers this receiver
 * and fills its listener list.
 */
package app.download.receiver;

import app.download.state.DownloadManager2;
import app.download.state.DownloadStatus;
import app.link.Logger;
import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write, so listeners added or removed from other threads do not disturb the handler
     * loops, which iterate a snapshot on the executor thread.
     */
    public List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are dropped before the comparison below.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        // Only the single action compared here is handled; any other action returns without
        // reading extras.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 104).equals(action)) {
            return;
        }
        // Read on the delivering thread and may be null if the extra is absent; it is then passed
        // unchanged to listeners and used as a map key.
        final String packageName = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 165));
        String message = HexDecryptUtils.decrypt(new byte[]{}, 138) + packageName;
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 174), message);
        // Everything after this runs on the shared executor, so listeners and the statuses map are
        // touched off the thread that delivered the broadcast.
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A missing extra reads as Integer.MIN_VALUE, so a missing state matches no case
                // below and the broadcast is ignored.
                int state = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 223), Integer.MIN_VALUE);
                int progress = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 40), Integer.MIN_VALUE);
                int msgCode = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 57), Integer.MIN_VALUE);
                Object[] args = {};
                Logger.debugObjects(Base64DecryptUtils.decrypt(new byte[]{}, 134), args);
                // State codes map to events: 1 start, 2 download finished, 3 install start, 4
                // install success, 5 pause or progress, -8 cancel, -2 download failed, -3 install
                // failed; any other value does nothing.
                switch (state) {
                    case 1:
                        onDownloadStart(packageName);
                        break;
                    case 2:
                        onDownloadFinished(packageName);
                        break;
                    case 3:
                        onInstallStart(packageName);
                        break;
                    case 4:
                        onInstallSuccess(packageName);
                        break;
                    case 5:
                        // state 5 carries either a pause or a progress update, told apart by the message code
                        switch (msgCode) {
                            // For example, state 5 with code -3 and progress 40 records a pause at
                            // 40, while code -2 reports 40 as new progress; any other code,
                            // including a missing one, is ignored.
                            case -3:
                                onDownloadPaused(packageName, progress);
                                break;
                            case -2:
                                onDownloadProgressUpdated(packageName, progress);
                                break;
                            default:
                                break;
                        }
                        break;
                    case -8:
                        onCancelDownload(packageName, progress);
                        break;
                    case -2:
                        onDownloadFailed(packageName, msgCode);
                        break;
                    case -3:
                        onInstallFailed(packageName, msgCode);
                        break;
                }
            }
        });
    }

    /**
     * Notifies listeners, then stores status 5 with the given progress, creating the entry if the
     * package has none; both branches end with the same values.
     */
    private void onCancelDownload(String packageName, int progress) {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 58) + packageName;
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 119), message);

        for (DownloadListener l : listeners) {
            l.onCancelDownload(packageName);
        }

        DownloadStatus status = DownloadManager2.getInstance().statuses.get(packageName);
        if (status == null) {
            DownloadManager2.getInstance().statuses.put(packageName, new DownloadStatus(5, progress));
            return;
        } else {
            status.status = 5;
        }
        status.progress = progress;
    }

    /**
     * Only notifies listeners; the statuses map is left as it was.
     */
    private void onInstallStart(String packageName) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 225) + packageName;
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 114), message);

        for (DownloadListener l : listeners) {
            l.onInstallStart(packageName);
        }
    }

    /**
     * Notifies listeners, then drops the package from the static installedPackages map; its
     * statuses entry is not changed.
     */
    private void onInstallSuccess(String packageName) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 134) + packageName;
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 244), message);

        for (DownloadListener l : listeners) {
            l.onInstallSuccess(packageName);
        }

        DownloadManager2.getInstance().installedPackages.remove(packageName);
    }

    /**
     * Only notifies listeners; the stored status keeps its last value until another event changes
     * it.
     */
    private void onDownloadFinished(String packageName) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 180) + packageName;
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 254), message);

        for (DownloadListener l : listeners) {
            l.onDownloadFinished(packageName);
        }
    }

    /**
     * Sets status 1 and progress 0 whether or not an entry existed, so a restarted download does
     * not keep the old progress.
     */
    private void onDownloadStart(String packageName) {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 235) + packageName;
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 193), message);

        for (DownloadListener l : listeners) {
            l.onDownloadStarted(packageName);
        }
        DownloadStatus status = DownloadManager2.getInstance().statuses.get(packageName);
        if (status == null) {
            DownloadManager2.getInstance().statuses.put(packageName, new DownloadStatus(1, 0));
        } else {
            status.status = 1;
            status.progress = 0;
        }
    }

    /**
     * Records status 3 with the latest progress; an update without a progress extra stores
     * Integer.MIN_VALUE.
     */
    private void onDownloadProgressUpdated(String packageName, int progress) {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 193) + packageName + Base64DecryptUtils.decrypt(new byte[]{}, 216) + progress;
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 41), message);

        for (DownloadListener l : listeners) {
            l.onDownloadProgressUpdated(packageName, progress);
        }
        DownloadStatus status = DownloadManager2.getInstance().statuses.get(packageName);
        if (status == null) {
            DownloadManager2.getInstance().statuses.put(packageName, new DownloadStatus(3, progress));
            return;
        } else {
            status.status = 3;
        }
        status.progress = progress;
    }

    /**
     * Records status 2 and the progress reached when the pause arrived.
     */
    private void onDownloadPaused(String packageName, int progress) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 64) + packageName;
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 142), message);

        for (DownloadListener l : listeners) {
            l.onDownloadPaused(packageName);
        }

        DownloadStatus status = DownloadManager2.getInstance().statuses.get(packageName);
        if (status == null) {
            DownloadManager2.getInstance().statuses.put(packageName, new DownloadStatus(2, progress));
            return;
        } else {
            status.status = 2;
        }
        status.progress = progress;
    }

    /**
     * Removes the entry instead of marking it, so after a failure the package has no stored
     * status; the message code goes only to listeners and the log.
     */
    private void onDownloadFailed(String packageName, int msgCode) {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 50) + packageName + Base64DecryptUtils.decrypt(new byte[]{}, 176) + msgCode;
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 228), message);

        for (DownloadListener l : listeners) {
            l.onDownloadFailed(packageName, msgCode);
        }
        DownloadManager2.getInstance().statuses.remove(packageName);
    }

    /**
     * Only notifies listeners with the message code; neither map is touched.
     */
    private void onInstallFailed(String packageName, int msgCode) {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 74) + packageName + Base64DecryptUtils.decrypt(new byte[]{}, 181) + msgCode;
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 58), message);

        for (DownloadListener l : listeners) {
            l.onInstallFailed(packageName, msgCode);
        }
    }
}
