/*
 * Starts the handler's background task and then, when the network is connected, queues flush
 * messages for batch codes 0, 1 and 2 on the RetryHandler reached through the stored
 * ConnectionReceiver. Each code uses its TrackConfig interval, and any exception is logged rather
 * than propagated.
 */
package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.config.TrackConfig;

public class StartupTask implements Runnable {
    public final ConnectionReceiver receiver;

    public StartupTask(ConnectionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.retryHandler.runInBackground();
        try {
            boolean networkConnected = NetworkUtils.isNetworkConnected();
            Logger.log(HexDecryptUtils.decrypt(
                            new byte[]{-24, -104, -12, -101, -6, -98, -54, -93, -50, -85, -39}, 189),
                    Base64DecryptUtils.decrypt(new byte[]{}, 122) + networkConnected);
            if (networkConnected) {
                for (int appTrackType : new int[]{0, 1, 2}) {
                    int interval = TrackConfig.getInterval(appTrackType);
                    // A code that already has a pending message keeps its existing timer, whereas
                    // postDelayedMessage replaces it. This path also skips the pending-retry check
                    // in scheduleMessage.
                    if (!receiver.retryHandler.hasMessages(appTrackType)) {
                        receiver.retryHandler.sendEmptyMessageDelayed(appTrackType, interval);
                    }
                }
            }

        } catch (Exception e) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 168),
                    Base64DecryptUtils.decrypt(new byte[]{}, 118) + e);
        }
    }
}
