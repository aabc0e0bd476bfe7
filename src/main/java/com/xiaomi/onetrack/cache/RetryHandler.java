/*
 * Drives upload flushes on a caller-supplied Looper. Each message code other than the retry code
 * asks CloudConfig to flush that batch, and a failed flush starts a single retry chain with
 * exponential backoff. scheduleMessage and StartupTask queue flush messages, and scheduleRetry
 * runs the retry chain. Both paths share currentDelay, which grows on each failed retry and
 * returns to baseDelay after a successful one. The constructor registers a ConnectionReceiver
 * whose callbacks run on this handler's thread.
 */
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryHandler extends Handler {
    private static final String tag = null;
    private static final int initialDelay = 5000;
    private static final int fastDelay = 15000;
    // 20 minutes
    private static final int maxDelay = 20 * 60 * 1000;
    /**
     * Message code reserved for the retry chain; it must stay distinct from the batch codes passed
     * to flushBatch, such as the 0, 1 and 2 queued by StartupTask.
     */
    private final int retryMessage = 1000;
    private final int baseDelay = 10000;
    private final int backoffCap = maxDelay;
    /**
     * Starts at 10000 ms and doubles on each failed retry, capped at backoffCap: 10000, 20000,
     * 40000, up to 640000, then 1280000 is clamped to 1200000.
     */
    private int currentDelay = baseDelay;
    private BroadcastReceiver receiver;
    /**
     * Returned by reference from getReceiverRegistered, so other classes read and change this same
     * instance.
     */
    private AtomicBoolean receiverRegistered = new AtomicBoolean(false);

    public RetryHandler(Looper looper) {
        super(looper);
        receiver = new ConnectionReceiver(this);
        registerReceiver(AppContext.getContext());
    }

    public static AtomicBoolean getReceiverRegistered(RetryHandler handler) {
        return handler.receiverRegistered;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Skips all work when uploading or tracking is off, or when getEnabled reports true. The
        // message is dropped, not requeued, so nothing fires again until something schedules a new
        // message.
        if (!TrackConfig.canUpload() || !TrackConfig.canTrack() || TrackConfig.getEnabled()) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 207),
                    HexDecryptUtils.decrypt(new byte[]{}, 89) + TrackConfig.canUpload()
                            + HexDecryptUtils.decrypt(new byte[]{}, 37) + TrackConfig.canTrack()
                            + HexDecryptUtils.decrypt(new byte[]{}, 1) + TrackConfig.getEnabled());
            return;
        }
        int what = msg.what;
        // The retry code bypasses the normal flush and goes through scheduleRetry, which flushes
        // batch 2 and reschedules itself.
        if (what == retryMessage) {
            scheduleRetry();
            return;
        }
        boolean flushBatch = CloudConfig.getInstance().flushBatch(what);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 52),
                Base64DecryptUtils.decrypt(new byte[]{}, 97) + flushBatch +
                        HexDecryptUtils.decrypt(new byte[]{}, 237) + what);
        // A failed flush starts the retry chain only if none is pending, so failures from several
        // batch codes share one retry timer at the current backoff delay.
        if (!flushBatch) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 62),
                    HexDecryptUtils.decrypt(new byte[]{}, 7));
            if (!hasMessages(retryMessage)) {
                sendEmptyMessageDelayed(retryMessage, currentDelay);
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 34),
                        Base64DecryptUtils.decrypt(new byte[]{}, 158) + currentDelay);
            }
        }
    }

    public void scheduleMessage(int what, boolean fastFlush) {
        // While a retry is pending, new flush requests are dropped, and the retry chain is the
        // only path that uploads.
        if (hasMessages(retryMessage)) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 177),
                    HexDecryptUtils.decrypt(new byte[]{}, 179) + what);
            return;
        }
        // A fast flush cancels any pending message of this code and reposts it with zero delay.
        // Otherwise an existing timer is left alone, so repeated calls cannot keep pushing the
        // flush back.
        if (fastFlush) {
            removeMessages(what);
        }
        if (!hasMessages(what)) {
            long interval;
            if (fastFlush) {
                interval = 0l;
            } else {
                interval = TrackConfig.getInterval(what);
            }
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 203),
                    Base64DecryptUtils.decrypt(new byte[]{}, 194) + what +
                            Base64DecryptUtils.decrypt(new byte[]{}, 76) + interval);
            postDelayedMessage(what, interval);
        }
    }

    // Doubles the retry delay up to the cap while the flush keeps failing
    private void scheduleRetry() {
        // Retries batch code 2 whichever code failed. On success the delay resets to 10000 ms and
        // no new retry is posted, which ends the chain.
        boolean flushBatch = CloudConfig.getInstance().flushBatch(2);
        if (!flushBatch) {
            // Keeps at most one retry message queued.
            removeMessages(retryMessage);
            currentDelay *= 2;
            if (currentDelay > backoffCap) {
                currentDelay = backoffCap;
            }
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 30),
                    Base64DecryptUtils.decrypt(new byte[]{}, 73) + currentDelay);
            sendEmptyMessageDelayed(retryMessage, currentDelay);
        } else {
            currentDelay = baseDelay;
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 243),
                    Base64DecryptUtils.decrypt(new byte[]{}, 188));
        }
    }

    public void runInBackground() {
        // The task runs on TaskExecutor rather than on this handler's Looper.
        TaskExecutor.execute(new RetryHandlerTask(this));
    }

    private void postDelayedMessage(int what, long delay) {
        // Replaces any pending message with the same code, so each code has at most one timer.
        removeMessages(what);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 162),
                Base64DecryptUtils.decrypt(new byte[]{}, 48) + what +
                        Base64DecryptUtils.decrypt(new byte[]{}, 65) + delay);
        sendEmptyMessageDelayed(what, delay);
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 74));
            // Passing this handler as the scheduler delivers onReceive on this handler's Looper,
            // and the null permission places no permission requirement on broadcasters. Failures
            // are only logged, so construction still completes without a receiver.
            context.registerReceiver(receiver, filter, null, this);
        } catch (Exception e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 24),
                    HexDecryptUtils.decrypt(new byte[]{}, 38) + e);
        }
    }

}
